/*
 * Wires a ReminTemp_LActivity to its layout: the constructor finds two required text views in the
 * source view and stores them on the target, and unbind nulls them and drops the target.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class ReminTemp_LActivity_ViewBinding<T extends ReminTemp_LActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReminTemp_LActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRemindContent = Utils.findRequiredViewAsType(source, R.id.tv_remind_content, "field 'tvRemindContent'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemindContent = null;
    target.tvSee = null;

    this.target = null;
  }
}
