/*
 * Connects three image views in the rank screen's layout to fields of the target activity and
 * sends all their clicks to its single onViewClicked handler. The constructor finds each view by
 * id, casts it, stores it on the target and keeps its own reference so that unbind can later
 * detach the listener. unbind reverses all of this and may run only once.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class Rankv2Activity_ViewBinding<T extends Rankv2Activity> implements Unbinder {
  protected T target;

  private View imgTimeView;

  private View imgIntegrationView;

  private View imgPersonView;

  @UiThread
  public Rankv2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a renamed id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_time, "field 'imgTime' and method 'onViewClicked'");
    target.imgTime = Utils.castView(view, R.id.img_time, "field 'imgTime'", ImageView.class);
    imgTimeView = view;
    // The debouncing listener drops further clicks until the current one has been posted back, so
    // a quick double tap on one image calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_integration, "field 'imgIntegration' and method 'onViewClicked'");
    target.imgIntegration = Utils.castView(view, R.id.img_integration, "field 'imgIntegration'", ImageView.class);
    imgIntegrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_person, "field 'imgPerson' and method 'onViewClicked'");
    target.imgPerson = Utils.castView(view, R.id.img_person, "field 'imgPerson'", ImageView.class);
    imgPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.imgTime = null;
    target.imgIntegration = null;
    target.imgPerson = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous class that references the activity.
    imgTimeView.setOnClickListener(null);
    imgTimeView = null;
    imgIntegrationView.setOnClickListener(null);
    imgIntegrationView = null;
    imgPersonView.setOnClickListener(null);
    imgPersonView = null;

    this.target = null;
  }
}
