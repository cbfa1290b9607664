/*
 * Connects PopularityActivity's annotated fields to views under the given root, and sends clicks
 * on both the back image and the course text to the same onViewClicked method. The required-view
 * helpers throw if an id is missing or has the wrong type, so the layout must contain every view
 * listed here. unbind sets each field to null, detaches both listeners and may be called only
 * once.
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
import com.garlaria.cloudschool.view.CircleImageView;

/**
 * The generic target lets a subclass of PopularityActivity reuse this binding.
 */
public class PopularityActivity_ViewBinding<T extends PopularityActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept in fields so unbind can remove their listeners.
   */
  private View tvMineCourseView;

  private View imgBackView;

  @UiThread
  public PopularityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for the two views that need a click listener as well as a field.
    View view;
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDayCourse = Utils.findRequiredViewAsType(source, R.id.tv_day_course, "field 'tvDayCourse'", TextView.class);
    target.tvCommentTimes = Utils.findRequiredViewAsType(source, R.id.tv_comment_times, "field 'tvCommentTimes'", TextView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    // Found as a plain View first so the same reference can get the listener, then cast into the
    // TextView field.
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "field 'tvMineCourse' and method 'onViewClicked'");
    target.tvMineCourse = Utils.castView(view, R.id.tv_mine_course, "field 'tvMineCourse'", TextView.class);
    tvMineCourseView = view;
    // The clicked view is passed on so onViewClicked can switch on its id. The debouncing listener
    // ignores a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvPopularityNum = Utils.findRequiredViewAsType(source, R.id.tv_popularity_num, "field 'tvPopularityNum'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rc_data, "field 'rcData'", RecyclerView.class);
    // Bound to the same onViewClicked method as the course text; that method's id switch calls
    // finish for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvHead = null;
    target.tvUsername = null;
    target.tvDayCourse = null;
    target.tvCommentTimes = null;
    target.tvPopularity = null;
    target.tvMineCourse = null;
    target.tvTaskNum = null;
    target.tvPeopleNum = null;
    target.tvCommentNum = null;
    target.tvPopularityNum = null;
    target.rcData = null;
    target.imgBack = null;
    target.tvLable = null;

    // Both listeners are removed so the retained views no longer reference the activity through
    // the anonymous classes.
    tvMineCourseView.setOnClickListener(null);
    tvMineCourseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
