/*
 * Binds LoginActivity's two input fields and its three clickable views, and routes every click to
 * the single onViewClicked handler, which switches on the view id. The constructor keeps each
 * clickable view in a private field so unbind can later detach its listener. unbind clears the
 * activity's fields, the listeners and the target, and throws if called a second time.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View tvForgetPwdView;

  private View btnLoginView;

  private View linGetBackView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", TextInputEditText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputPwd'", TextInputEditText.class);
    // One local is reused for each clickable view: find it without a cast, cast it into the
    // activity field, remember it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so quick double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_get_back, "field 'linGetBack' and method 'onViewClicked'");
    target.linGetBack = Utils.castView(view, R.id.lin_get_back, "field 'linGetBack'", LinearLayout.class);
    linGetBackView = view;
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

    target.inputPhone = null;
    target.inputPwd = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.linGetBack = null;

    // The listeners are removed before the references are dropped. The anonymous listeners hold
    // the target, so leaving them attached would keep the activity reachable from its views.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    linGetBackView.setOnClickListener(null);
    linGetBackView = null;

    this.target = null;
  }
}
