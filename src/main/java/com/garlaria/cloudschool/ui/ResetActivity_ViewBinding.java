/*
 * Binds a ResetActivity's back image, title and add texts, two password entries and modify button,
 * and routes clicks on the image and the button to onViewClicked. The two clickable views are kept
 * so unbind can detach their listeners before nulling the fields and the target.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class ResetActivity_ViewBinding<T extends ResetActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener installed on this view.
   */
  private View imgBackView;

  private View btnModifyView;

  @UiThread
  public ResetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so one reference both gets cast into the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a second click that arrives before the re-enable it posts has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.edtNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtNewPwdAgain'", TextInputEditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.edtNewPwdAgain = null;
    target.edtNewPwd = null;
    target.btnModify = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;

    this.target = null;
  }
}
