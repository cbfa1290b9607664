/*
 * Connects SignActivity's annotated fields to the views in its layout and routes clicks on
 * img_back, img_add and img_sign to onViewClicked. The constructor looks up each view by id,
 * requires it to exist and have the declared type, and keeps the three clickable views so unbind
 * can detach their listeners. unbind nulls every bound field and the target, so it can run only
 * once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.DateView;
import com.garlaria.cloudschool.view.MyListView;

/**
 * target is the activity being bound, and unbind clears it.
 */
public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View imgBackView;

  private View imgAddView;

  private View imgSignView;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    // castView then checks that the view is an ImageView before assigning it.
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'"), R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first is handled,
    // then passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.imgAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'"), R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", DateView.class);
    target.tvSignTimes = Utils.findRequiredViewAsType(source, R.id.tv_sign_times, "field 'tvSignTimes'", TextView.class);
    target.tvSignDates = Utils.findRequiredViewAsType(source, R.id.tv_sign_dates, "field 'tvSignDates'", TextView.class);
    target.imgSign = Utils.castView(view = Utils.findRequiredView(source, R.id.img_sign, "field 'imgSign' and method 'onViewClicked'"), R.id.img_sign, "field 'imgSign'", ImageView.class);
    imgSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvDate = Utils.findRequiredViewAsType(source, R.id.lv_date, "field 'lvDate'", MyListView.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.relParent = null;
    target.dateView = null;
    target.tvSignTimes = null;
    target.tvSignDates = null;
    target.imgSign = null;
    target.lvDate = null;
    target.ll_point = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgSignView.setOnClickListener(null);
    imgSignView = null;

    this.target = null;
  }
}
