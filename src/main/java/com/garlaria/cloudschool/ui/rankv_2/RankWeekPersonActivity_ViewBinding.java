/*
 * Binds the weekly person-ranking layout into the fields of a RankWeekPersonActivity and routes
 * taps on four views to its onViewClicked. The constructor fills the target's fields and attaches
 * debounced listeners. unbind() clears them and works only once.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.HelpView;

public class RankWeekPersonActivity_ViewBinding<T extends RankWeekPersonActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() completes; the guard in unbind() uses this to reject
   * a second call.
   */
  protected T target;

  /**
   * These references let unbind() remove listeners from the clickable views independently of the
   * target's fields.
   */
  private View tvMineCourseView;

  private View tvWeekView;

  private View tvPreWeekView;

  private View imgBackView;

  /**
   * Each required lookup throws if the id is missing or the view has another type, so the layout
   * must contain all seventeen bound ids.
   */
  @UiThread
  public RankWeekPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "field 'tvMineCourse' and method 'onViewClicked'");
    target.tvMineCourse = Utils.castView(view, R.id.tv_mine_course, "field 'tvMineCourse'", TextView.class);
    tvMineCourseView = view;
    // Debounced so that a burst of taps delivers one onViewClicked. This matters for the week
    // buttons, which each start a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.helpView = Utils.findRequiredViewAsType(source, R.id.help_view, "field 'helpView'", HelpView.class);
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_week, "field 'tvPreWeek' and method 'onViewClicked'");
    target.tvPreWeek = Utils.castView(view, R.id.tv_pre_week, "field 'tvPreWeek'", TextView.class);
    tvPreWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // relBottom and imgIcon are bound but have no listener here; imgIcon is the one recoloured for
    // the points variant.
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv01 through tv06 (there is no tv05) are bound only for relabelling; none is clickable.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here rather than dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cvHead = null;
    target.tvUsername = null;
    target.tvDayTime = null;
    target.tvAllTime = null;
    target.tvMineCourse = null;
    target.helpView = null;
    target.tvWeek = null;
    target.tvPreWeek = null;
    target.relBottom = null;
    target.imgIcon = null;
    target.imgBack = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tvMonth = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv06 = null;

    // The listeners capture target, so they are detached before the binding lets go of it.
    tvMineCourseView.setOnClickListener(null);
    tvMineCourseView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvPreWeekView.setOnClickListener(null);
    tvPreWeekView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
