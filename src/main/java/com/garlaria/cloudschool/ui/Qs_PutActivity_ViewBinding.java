/*
 * Connects Qs_PutActivity's view fields and click handler to a layout. The constructor looks up
 * each view by id in source, casts it to the field's type and assigns it to target; five of the
 * views route their clicks to target.onViewClicked. Those five are also kept in private fields so
 * that unbind can detach their listeners. unbind nulls every target field and listener and then
 * clears target, so the binding can be undone only once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.MyGridView;

/**
 * target is the activity that receives the fields; it is null once unbind has run.
 */
public class Qs_PutActivity_ViewBinding<T extends Qs_PutActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View imgBackView;
  private View relChooseSubjectView;
  private View relChooseKnowView;
  private View tvAddView;
  private View linNickHideView;

  @UiThread
  public Qs_PutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source;
    // castView then checks the type, here TextView for img_back.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this one handler, which has to tell them apart by the
        // clicked view.
        target.onViewClicked(clicked);
      }
    });
    // Views that are only read get no listener and are not kept in a field here.
    target.tvChooseSubject = Utils.findRequiredViewAsType(source, R.id.tv_choose_subject, "field 'tvChooseSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_choose_subject, "field 'relChooseSubject' and method 'onViewClicked'");
    target.relChooseSubject = Utils.castView(view, R.id.rel_choose_subject, "field 'relChooseSubject'", RelativeLayout.class);
    relChooseSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose_know, "field 'relChooseKnow' and method 'onViewClicked'");
    target.relChooseKnow = Utils.castView(view, R.id.rel_choose_know, "field 'relChooseKnow'", RelativeLayout.class);
    relChooseKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChooseKnow = Utils.findRequiredViewAsType(source, R.id.tv_choose_know, "field 'tvChooseKnow'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.lin_nick_hide, "field 'linNickHide' and method 'onViewClicked'");
    target.linNickHide = Utils.castView(view, R.id.lin_nick_hide, "field 'linNickHide'", LinearLayout.class);
    linNickHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgNickName = Utils.findRequiredViewAsType(source, R.id.img_nick_name, "field 'imgNickName'", ImageView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.relPro = Utils.findRequiredViewAsType(source, R.id.rel_pro, "field 'relPro'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvChooseSubject = null;
    target.relChooseSubject = null;
    target.relChooseKnow = null;
    target.tvChooseKnow = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.tvAdd = null;
    target.gvData = null;
    target.linNickHide = null;
    target.imgNickName = null;
    target.progressBar2 = null;
    target.tvProgress = null;
    target.relPro = null;

    // Listeners are removed through the saved views, not through target, whose fields were just
    // cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relChooseSubjectView.setOnClickListener(null);
    relChooseSubjectView = null;
    relChooseKnowView.setOnClickListener(null);
    relChooseKnowView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    linNickHideView.setOnClickListener(null);
    linNickHideView = null;

    // Cleared last; this is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
