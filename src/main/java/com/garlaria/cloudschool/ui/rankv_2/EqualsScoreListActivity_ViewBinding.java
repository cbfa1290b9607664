/*
 * Connects EqualsScoreListActivity's annotated fields to views under the given root, and sends
 * back-button clicks to onViewClicked. The constructor fails fast through the required-view
 * helpers if any id is missing or has the wrong type. unbind clears every field and the click
 * listener, and it may run only once.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

/**
 * The generic target lets a subclass of the activity reuse this binding.
 */
public class EqualsScoreListActivity_ViewBinding<T extends EqualsScoreListActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public EqualsScoreListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    imgBackView = view;
    // ButterKnife's debouncing listener ignores further taps until the current click has been
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rc_data, "field 'rcData'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvPos = null;
    target.tvSize = null;
    target.tvMinutes = null;
    target.rcData = null;
    target.tvName = null;
    target.imgIcon = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvDate = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
