/*
 * Binds the six views of a RemindTemp_pActivity, the text, button and container of each of its two
 * layouts, onto the activity's fields; unbind clears the same set before dropping the target.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class RemindTemp_pActivity_ViewBinding<T extends RemindTemp_pActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemindTemp_pActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class, so the layout must contain both templates at once.
    target.tvRemindContent = Utils.findRequiredViewAsType(source, R.id.tv_remind_content, "field 'tvRemindContent'", TextView.class);
    target.tvSee01 = Utils.findRequiredViewAsType(source, R.id.tv_see_01, "field 'tvSee01'", TextView.class);
    target.relTemp01 = Utils.findRequiredViewAsType(source, R.id.lin_temp_01, "field 'relTemp01'", RelativeLayout.class);
    target.tvRemindContent02 = Utils.findRequiredViewAsType(source, R.id.tv_remind_content02, "field 'tvRemindContent02'", TextView.class);
    target.tvSee02 = Utils.findRequiredViewAsType(source, R.id.tv_see_02, "field 'tvSee02'", TextView.class);
    target.relTemp02 = Utils.findRequiredViewAsType(source, R.id.rel_temp_02, "field 'relTemp02'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: the null target left by an earlier call triggers this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemindContent = null;
    target.tvSee01 = null;
    target.relTemp01 = null;
    target.tvRemindContent02 = null;
    target.tvSee02 = null;
    target.relTemp02 = null;

    this.target = null;
  }
}
