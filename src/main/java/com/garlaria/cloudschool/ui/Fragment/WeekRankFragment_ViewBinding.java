/*
 * Binds the views a WeekRankFragment uses. The constructor looks up each id in the root view,
 * checks its type and writes it into the fragment's matching field, and unbind sets those fields
 * back to null. No listeners are attached here, so unbind has only fields to clear.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.CircleImageView;

public class WeekRankFragment_ViewBinding<T extends WeekRankFragment> implements Unbinder {
  /**
   * Held until unbind, which nulls it so a second call can be detected.
   */
  protected T target;

  @UiThread
  public WeekRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the message names the field.
    target.rclData = Utils.findRequiredViewAsType(source, R.id.rcl_data, "field 'rclData'", RecyclerView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.cvUserHead = Utils.findRequiredViewAsType(source, R.id.cv_user_head, "field 'cvUserHead'", CircleImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind, such as a second onDestroyView without a new bind in between, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rclData = null;
    target.tvMine = null;
    target.cvUserHead = null;
    target.tvNumber = null;
    target.tvMinutes = null;
    target.relBottom = null;
    target.tvX = null;

    this.target = null;
  }
}
