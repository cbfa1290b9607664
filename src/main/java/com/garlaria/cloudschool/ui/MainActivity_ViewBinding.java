/*
 * Binds MainActivity's view fields to views found by id in source, and clears them again in
 * unbind; no listeners are attached. The constructor expects the activity's layout to be in place
 * already, and unbind may run only once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated type, so
    // a mismatched layout fails while binding instead of leaving a null field.
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.unreadMsgNumber2 = Utils.findRequiredViewAsType(source, R.id.unread_msg_number2, "field 'unreadMsgNumber2'", TextView.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpager'", ViewPager.class);
    target.btnSquareList = Utils.findRequiredViewAsType(source, R.id.btn_square_list, "field 'btnSquareList'", Button.class);
    target.btnConversation = Utils.findRequiredViewAsType(source, R.id.btn_conversation, "field 'btnConversation'", Button.class);
    target.btnConversationMy = Utils.findRequiredViewAsType(source, R.id.btn_conversation_my, "field 'btnConversationMy'", Button.class);
    target.btnContainerAddressSquare = Utils.findRequiredViewAsType(source, R.id.btn_container_address_square, "field 'btnContainerAddressSquare'", RelativeLayout.class);
    target.btnContainerConversation = Utils.findRequiredViewAsType(source, R.id.btn_container_conversation, "field 'btnContainerConversation'", RelativeLayout.class);
    target.btnContainerMy = Utils.findRequiredViewAsType(source, R.id.btn_container_my, "field 'btnContainerMy'", RelativeLayout.class);
    target.btnNewMqa = Utils.findRequiredViewAsType(source, R.id.btn_new_mqa, "field 'btnNewMqa'", Button.class);
    target.btnNewQa = Utils.findRequiredViewAsType(source, R.id.btn_new_qa, "field 'btnNewQa'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.mainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", LinearLayout.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", RelativeLayout.class);
    // Looked up without a type, so this field accepts whatever View the layout declares under that
    // id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views, so after unbind every one of these fields
    // reads null.
    target.unreadMsgNumber = null;
    target.unreadMsgNumber2 = null;
    target.vpager = null;
    target.btnSquareList = null;
    target.btnConversation = null;
    target.btnConversationMy = null;
    target.btnContainerAddressSquare = null;
    target.btnContainerConversation = null;
    target.btnContainerMy = null;
    target.btnNewMqa = null;
    target.btnNewQa = null;
    target.fragmentContainer = null;
    target.mainBottom = null;
    target.dl = null;
    target.line = null;

    // Done last, after the fields have been cleared through the local copy, so the guard above
    // trips on any later call.
    this.target = null;
  }
}
