/*
 * Connects RankMonthPersonActivity's annotated fields to views in the given layout, and routes
 * clicks on the back icon and the month toggle to onViewClicked. The constructor looks up every
 * view by id and casts it to the field's type. unbind later clears those fields and removes the
 * click listeners, using the two view references kept for that purpose. Binding happens once and
 * unbinding once, in that order.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.CircleImageView;

public class RankMonthPersonActivity_ViewBinding<T extends RankMonthPersonActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view, like tvMineCourseView
   * below.
   */
  private View imgBackView;

  private View tvMineCourseView;

  @UiThread
  public RankMonthPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type fails here with a message
    // naming the field, not later as a null field.
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "field 'tvMineCourse' and method 'onViewClicked'");
    target.tvMineCourse = Utils.castView(view, R.id.tv_mine_course, "field 'tvMineCourse'", TextView.class);
    tvMineCourseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // re-enabled, which limits rapid double taps on the month toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.hb_chat, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvHead = null;
    target.tvUsername = null;
    target.tvDayTime = null;
    target.tvAllTime = null;
    target.tvMineCourse = null;
    target.mHorizontalBarChart = null;
    target.imgBack = null;
    target.imgIcon = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tvMonth = null;
    target.tv03 = null;
    target.tv04 = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold this
    // binding or its target.
    tvMineCourseView.setOnClickListener(null);
    tvMineCourseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    this.target = null;
  }
}
