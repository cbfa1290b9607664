/*
 * Binds the question-list detail screen's views to fields on QuestionListDetailActivity and sends
 * clicks on the back image, the add label and the lin_get_out_qs row to the activity's single
 * onViewClicked(View). The constructor finds each id in the source view, casts it and stores it on
 * the target. It keeps the three clickable views privately so unbind can later detach their
 * listeners, and unbind may run only once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.garlaria.cloudschool.R;

public class QuestionListDetailActivity_ViewBinding<T extends QuestionListDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener after the target's own field has been set to null.
   */
  private View imgBackView;

  private View tvAddView;

  private View linGetOutQsView;

  @UiThread
  public QuestionListDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message quotes this description, naming
    // the missing field and method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops later clicks until the next main-thread frame, across all
    // such listeners, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method with the clicked view, so the activity must
        // tell them apart by id.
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
    target.lrcData = Utils.findRequiredViewAsType(source, R.id.lrc_data, "field 'lrcData'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_get_out_qs, "field 'linGetOutQs' and method 'onViewClicked'");
    target.linGetOutQs = Utils.castView(view, R.id.lin_get_out_qs, "field 'linGetOutQs'", LinearLayout.class);
    linGetOutQsView = view;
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
    // A second unbind finds target null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.lrcData = null;
    target.linGetOutQs = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so the views no
    // longer hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    linGetOutQsView.setOnClickListener(null);
    linGetOutQsView = null;

    this.target = null;
  }
}
