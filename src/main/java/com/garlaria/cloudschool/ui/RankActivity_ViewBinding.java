/*
 * Binds RankActivity's header, tab and pager views and wires its clicks. The back image calls the
 * no-argument onViewClicked, while both tab containers call onViewClicked(View), which switches on
 * the view id. The three clickable views are kept privately so unbind can detach their listeners
 * after clearing the activity's fields, and a second unbind throws.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View relWeekView;

  private View relAllView;

  @UiThread
  public RankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back image uses the overload without parameters, which only finishes the activity.
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // vWeek and vAll stay plain View with no cast, because changeButtonState only sets their
    // background colour.
    target.vWeek = Utils.findRequiredView(source, R.id.v_week, "field 'vWeek'");
    view = Utils.findRequiredView(source, R.id.rel_week, "field 'relWeek' and method 'onViewClicked'");
    target.relWeek = Utils.castView(view, R.id.rel_week, "field 'relWeek'", RelativeLayout.class);
    relWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both tab listeners pass the clicked view, and the activity picks week or all from its
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    view = Utils.findRequiredView(source, R.id.rel_all, "field 'relAll' and method 'onViewClicked'");
    target.relAll = Utils.castView(view, R.id.rel_all, "field 'relAll'", RelativeLayout.class);
    relAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewpager must be bound here because onCreate sets its adapter right after bind returns.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvWeek = null;
    target.vWeek = null;
    target.relWeek = null;
    target.tvAll = null;
    target.vAll = null;
    target.relAll = null;
    target.viewpager = null;

    // The listeners are removed after the fields are cleared; these private copies are the last
    // references the binding holds.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relWeekView.setOnClickListener(null);
    relWeekView = null;
    relAllView.setOnClickListener(null);
    relAllView = null;

    this.target = null;
  }
}
