/*
 * Binds the detail screen's layout views into fields of a RankV2DetailActivity and routes taps on
 * five of them to its onViewClicked. The constructor looks up each required view in source, casts
 * it, stores it on the target and attaches a debounced click listener to the five clickable ones.
 * unbind() undoes this and must run at most once per instance. A second call finds target null and
 * throws.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.CircleImageView;

public class RankV2DetailActivity_ViewBinding<T extends RankV2DetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; set to null at the end of unbind(), which is
   * what the guard there checks.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as on the target, so unbind() can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View imgBackView;

  private View imgRuleView;

  private View tvShareView;

  private View linWeekView;

  private View linMonthView;

  /**
   * Every lookup is required: Butter Knife's Utils throws an IllegalStateException naming the
   * field if the id is absent from source or the view has the wrong type. One missing view in the
   * layout therefore aborts the whole binding.
   */
  @UiThread
  public RankV2DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled
    // and the main loop re-enables clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners share one handler; the activity must tell the buttons apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rule, "field 'imgRule' and method 'onViewClicked'");
    target.imgRule = Utils.castView(view, R.id.img_rule, "field 'imgRule'", ImageView.class);
    imgRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no extra reference here.
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvMinePosition = Utils.findRequiredViewAsType(source, R.id.tv_mine_position, "field 'tvMinePosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMinutes = Utils.findRequiredViewAsType(source, R.id.img_minutes, "field 'imgMinutes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    linWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    linMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rc_data, "field 'rcData'", RecyclerView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.imgDuration = Utils.findRequiredViewAsType(source, R.id.img_duration, "field 'imgDuration'", ImageView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.tvDanWei = Utils.findRequiredViewAsType(source, R.id.tv_dan_wei, "field 'tvDanWei'", TextView.class);
    // line is bound as a plain View, so it is not cast and can be any view type in the layout.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.imgRule = null;
    target.cvHead = null;
    target.tvMinePosition = null;
    target.tvShare = null;
    target.imgMinutes = null;
    target.linWeek = null;
    target.linMonth = null;
    target.rcData = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.imgDuration = null;
    target.relBack = null;
    target.tvDanWei = null;
    target.line = null;
    target.re = null;

    // Listeners are removed explicitly because each anonymous listener captures target; leaving
    // them on views that outlive unbind would keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRuleView.setOnClickListener(null);
    imgRuleView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    linWeekView.setOnClickListener(null);
    linWeekView = null;
    linMonthView.setOnClickListener(null);
    linMonthView = null;

    this.target = null;
  }
}
