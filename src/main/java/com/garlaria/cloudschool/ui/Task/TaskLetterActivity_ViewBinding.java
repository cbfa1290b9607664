/*
 * Wires TaskLetterActivity's three view fields and its back-button click from an inflated view
 * tree, and clears them again in unbind. The constructor looks up each id as required, so a layout
 * missing one fails there instead of leaving a null field.
 */
package com.garlaria.cloudschool.ui.Task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class TaskLetterActivity_ViewBinding<T extends TaskLetterActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public TaskLetterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onViewClicked runs once for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.lvText = Utils.findRequiredViewAsType(source, R.id.lv_text, "field 'lvText'", ListView.class);
    target.llLetter = Utils.findRequiredViewAsType(source, R.id.ll_letter, "field 'llLetter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.lvText = null;
    target.llLetter = null;

    // The listener is removed from the saved view so it no longer holds the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
