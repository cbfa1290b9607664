/*
 * Wires a QuestionFragment's views. The constructor looks up four views in the given root, stores
 * them in the fragment's fields, and sends clicks on three of them to the fragment's single
 * onViewClicked method. unbind reverses all of this. The constructor runs first, and unbind may
 * run only once per instance.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * second call.
   */
  protected T target;

  /**
   * The clickable views are also kept here, not only on the fragment, so unbind can still detach
   * their listeners after it clears the fragment's fields.
   */
  private View imgBackView;

  private View imaTakeAnimView;

  private View tvQuestionLotsView;

  @UiThread
  public QuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws an exception that includes this
    // description string, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All three listeners forward to the same method, so onViewClicked has to tell the sources
    // apart from the clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ima_take_anim, "field 'imaTakeAnim' and method 'onViewClicked'");
    target.imaTakeAnim = Utils.castView(view, R.id.ima_take_anim, "field 'imaTakeAnim'", ImageView.class);
    imaTakeAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_lots, "field 'tvQuestionLots' and method 'onViewClicked'");
    target.tvQuestionLots = Utils.castView(view, R.id.tv_question_lots, "field 'tvQuestionLots'", TextView.class);
    tvQuestionLotsView = view;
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
    // A repeated unbind ends here, because the last step of the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.imaTakeAnim = null;
    target.tvQuestionLots = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imaTakeAnimView.setOnClickListener(null);
    imaTakeAnimView = null;
    tvQuestionLotsView.setOnClickListener(null);
    tvQuestionLotsView = null;

    this.target = null;
  }
}
