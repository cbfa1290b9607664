/*
 * Connects the share screen's layout to ShareImageActivity: five views are looked up and assigned
 * to the activity's fields. Three of them also get click listeners that forward to onViewClicked.
 * imgShare and linBottom are plain fields with no listener. imgClose, linCancle and linShare keep
 * a second reference here so that unbind can detach their listeners.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class ShareImageActivity_ViewBinding<T extends ShareImageActivity> implements Unbinder {
  protected T target;

  private View imgCloseView;

  private View linCancleView;

  private View linShareView;

  @UiThread
  public ShareImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it in one step. A missing id or wrong
    // view type throws at bind time, with the quoted field name in the message.
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // All three clickable views get the same debounced forwarder, so onViewClicked must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cancle, "field 'linCancle' and method 'onViewClicked'");
    target.linCancle = Utils.castView(view, R.id.lin_cancle, "field 'linCancle'", LinearLayout.class);
    linCancleView = view;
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
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShare = null;
    target.imgClose = null;
    target.linCancle = null;
    target.linShare = null;
    target.linBottom = null;

    // Only the three clickable views received listeners, so only those three are detached here.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    linCancleView.setOnClickListener(null);
    linCancleView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;

    this.target = null;
  }
}
