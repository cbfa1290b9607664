/*
 * Connects ChooseAddressActivity's annotated fields to views found under a root view and routes
 * clicks on the three region images to onViewClicked. The constructor fills six fields and keeps
 * the three clickable views so unbind can detach their listeners. unbind then clears every
 * reference and may be called only once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  protected T target;

  private View wenzhouView;
  private View zhejiangView;
  private View taiZhouView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw if the id is missing or the view has another type, naming the
    // field in the message.
    target.relParentCircle = Utils.findRequiredViewAsType(source, R.id.rel_parent_circle, "field 'relParentCircle'", RelativeLayout.class);
    target.imgTitleLogo = Utils.findRequiredViewAsType(source, R.id.img_title_logo, "field 'imgTitleLogo'", ImageView.class);
    target.imgReadyGo = Utils.findRequiredViewAsType(source, R.id.img_ready_go, "field 'imgReadyGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_wenzhou, "field 'imgWenzhou' and method 'onViewClicked'");
    target.imgWenzhou = Utils.castView(view, R.id.img_wenzhou, "field 'imgWenzhou'", ImageView.class);
    // Kept so unbind can remove the listener even after the activity's field has been cleared.
    wenzhouView = view;
    // DebouncingOnClickListener drops a repeated click that arrives in the same moment as the one
    // being handled, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhejiang, "field 'imgZhejiang' and method 'onViewClicked'");
    target.imgZhejiang = Utils.castView(view, R.id.img_zhejiang, "field 'imgZhejiang'", ImageView.class);
    zhejiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tai_zhou, "field 'imgTaiZhou' and method 'onViewClicked'");
    target.imgTaiZhou = Utils.castView(view, R.id.img_tai_zhou, "field 'imgTaiZhou'", ImageView.class);
    taiZhouView = view;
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
    // target is nulled at the end, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relParentCircle = null;
    target.imgTitleLogo = null;
    target.imgReadyGo = null;
    target.imgWenzhou = null;
    target.imgZhejiang = null;
    target.imgTaiZhou = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the activity
    // through them.
    wenzhouView.setOnClickListener(null);
    wenzhouView = null;
    zhejiangView.setOnClickListener(null);
    zhejiangView = null;
    taiZhouView.setOnClickListener(null);
    taiZhouView = null;

    this.target = null;
  }
}
