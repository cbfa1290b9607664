/*
 * Connects DiaChooseSubjectActivity's back image, title, add text, recycler list and confirm
 * button to its fields using their resource ids. Clicks on the back image and confirm button are
 * sent to onViewClicked, which tells them apart by view id. unbind must come after construction
 * and can succeed once: it nulls the fields and removes both click listeners.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class DiaChooseSubjectActivity_ViewBinding<T extends DiaChooseSubjectActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the clickable views independently of the target, so their listeners can still be
   * removed after the target fields are cleared.
   */
  private View imgBackView;

  private View btnSureView;

  @UiThread
  public DiaChooseSubjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener keeps rapid repeated clicks from reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rclData = Utils.findRequiredViewAsType(source, R.id.rcl_data, "field 'rclData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    // Calling unbind again throws here, before the null listener views below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.rclData = null;
    target.btnSure = null;

    // Clearing each listener releases the anonymous class that captured target, so the views stop
    // referencing the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
