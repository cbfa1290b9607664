/*
 * Binds the course detail screen's views into the fields of a CourseDetailActivity and routes
 * clicks on four of them (back, cache, award and close) to its onViewClicked method. The
 * constructor looks each view up by resource id in the given source view, checks its type and
 * stores it on the target. unbind reverses this by nulling those fields and removing the click
 * listeners. unbind may run only once after construction, because a second call finds target
 * already null and throws.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

/**
 * T allows a subclass of the activity to be bound by the same code. The target must expose every
 * bound field and onViewClicked(View) with at least package access.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still reach them
   * to remove their listeners after those fields are nulled.
   */
  private View imgBackView;

  private View tvCacheView;

  private View imgAwardView;

  private View imgCloseView;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class. The quoted description goes into that message, so a layout
    // mismatch shows up at bind time instead of as a later null.
    target.imgTeacherBack = Utils.findRequiredViewAsType(source, R.id.img_teacher_back, "field 'imgTeacherBack'", ImageView.class);
    target.tvStudyNumber = Utils.findRequiredViewAsType(source, R.id.tv_study_number, "field 'tvStudyNumber'", TextView.class);
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
    // Views that also take clicks are looked up untyped first, so the same instance can be cast
    // into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks. All four clickable views
    // forward to the same onViewClicked, which receives the clicked view and must tell them apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_course_number, "field 'tvCourseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onViewClicked'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    tvCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_award, "field 'imgAward' and method 'onViewClicked'");
    target.imgAward = Utils.castView(view, R.id.img_award, "field 'imgAward'", ImageView.class);
    imgAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relIntroduce = Utils.findRequiredViewAsType(source, R.id.rel_introduce, "field 'relIntroduce'", RelativeLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relTeacherinfoOnes = Utils.findRequiredViewAsType(source, R.id.rel_teacherinfo_ones, "field 'relTeacherinfoOnes'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity object no longer holds references to its views.
    target.imgTeacherBack = null;
    target.tvStudyNumber = null;
    target.expandList = null;
    target.imgBack = null;
    target.tvTeacherName = null;
    target.tvIntroduce = null;
    target.tvCourse = null;
    target.tvCourseNumber = null;
    target.tvCache = null;
    target.imgAward = null;
    target.relIntroduce = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.imgClose = null;
    target.relTeacherinfoOnes = null;
    target.vp = null;

    // Removing each listener drops the anonymous class, which captured target, so the views no
    // longer reference the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCacheView.setOnClickListener(null);
    tvCacheView = null;
    imgAwardView.setOnClickListener(null);
    imgAwardView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    this.target = null;
  }
}
