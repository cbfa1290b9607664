/*
 * Connects the activity to its layout: it finds each required view in source, writes it into the
 * matching field of target, and attaches click listeners that forward to target.onViewClicked.
 * unbind reverses this by clearing the fields, detaching the listeners and dropping target, so a
 * second unbind fails.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class WatchOffLineListActivity_ViewBinding<T extends WatchOffLineListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners from these views later.
   */
  private View imgBackView, tvAddView, linUploadView;

  @UiThread
  public WatchOffLineListActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is missing from source; the description text is used in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.epvWatchData = Utils.findRequiredViewAsType(source, R.id.epv_watch_data, "field 'epvWatchData'", ExpandableListView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.linRemind = Utils.findRequiredViewAsType(source, R.id.lin_remind, "field 'linRemind'", LinearLayout.class);
    // The upload row gets a click listener but no field, since the activity never reads it
    // directly.
    view = Utils.findRequiredView(source, R.id.lin_upload, "method 'onViewClicked'");
    linUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.tvInfo = null;
    target.epvWatchData = null;
    target.tvAllTime = null;
    target.bottomLin = null;
    target.linNoData = null;
    target.linRemind = null;

    // Detaching the listeners stops them from keeping target reachable through the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    linUploadView.setOnClickListener(null);
    linUploadView = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
