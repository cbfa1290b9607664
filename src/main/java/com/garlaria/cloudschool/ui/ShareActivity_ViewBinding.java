/*
 * Connects ShareActivity's view fields to the views in its layout, routes clicks on the cancel and
 * share rows to onViewClicked, and releases all of it on unbind. The constructor looks up each id
 * in source and fails with a message naming the field if a view is missing or has the wrong type.
 * unbind clears the fields and listeners that the constructor set.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View linCancleView;

  private View linShareView;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_cancle, "field 'linCancle' and method 'onViewClicked'");
    target.linCancle = Utils.castView(view, R.id.lin_cancle, "field 'linCancle'", LinearLayout.class);
    linCancleView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap starts only one
    // share or finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "field 'linShare' and method 'onViewClicked'");
    target.linShare = Utils.castView(view, R.id.lin_share, "field 'linShare'", LinearLayout.class);
    linShareView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgContent = null;
    target.linBottom = null;
    target.linCancle = null;
    target.linShare = null;

    // Removing the listeners stops these views from holding the activity through the listeners'
    // captured target.
    linCancleView.setOnClickListener(null);
    linCancleView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;

    this.target = null;
  }
}
