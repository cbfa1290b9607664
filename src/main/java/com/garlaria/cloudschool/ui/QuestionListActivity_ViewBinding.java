/*
 * Binds the views of a QuestionListActivity layout to the activity's fields and routes clicks on
 * five of them to its onViewClicked method. The constructor looks up each view by id under the
 * given source view, casts it to the field's type and stores it on the target. For the clickable
 * ones it also keeps its own reference so a listener can be attached now and removed later. unbind
 * must be called at most once after construction; it clears the target's fields, detaches the
 * listeners and drops the target.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.garlaria.cloudschool.R;

public class QuestionListActivity_ViewBinding<T extends QuestionListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its marker that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener; the target's own field may have been
   * reassigned by then.
   */
  private View imgBackView;

  private View rel01View;

  private View rel02View;

  private View rel03View;

  private View rel04View;

  @UiThread
  public QuestionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the pending one has been dispatched, so
    // a double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this single handler, so the target must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rclSubject = Utils.findRequiredViewAsType(source, R.id.rcl_subject, "field 'rclSubject'", RecyclerView.class);
    target.lrlData = Utils.findRequiredViewAsType(source, R.id.lrl_data, "field 'lrlData'", LRecyclerView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.v01 = Utils.findRequiredView(source, R.id.v_01, "field 'v01'");
    view = Utils.findRequiredView(source, R.id.rel_01, "field 'rel01' and method 'onViewClicked'");
    target.rel01 = Utils.castView(view, R.id.rel_01, "field 'rel01'", RelativeLayout.class);
    rel01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.v02 = Utils.findRequiredView(source, R.id.v_02, "field 'v02'");
    view = Utils.findRequiredView(source, R.id.rel_02, "field 'rel02' and method 'onViewClicked'");
    target.rel02 = Utils.castView(view, R.id.rel_02, "field 'rel02'", RelativeLayout.class);
    rel02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.v03 = Utils.findRequiredView(source, R.id.v_03, "field 'v03'");
    view = Utils.findRequiredView(source, R.id.rel_03, "field 'rel03' and method 'onViewClicked'");
    target.rel03 = Utils.castView(view, R.id.rel_03, "field 'rel03'", RelativeLayout.class);
    rel03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.v04 = Utils.findRequiredView(source, R.id.v_04, "field 'v04'");
    view = Utils.findRequiredView(source, R.id.rel_04, "field 'rel04' and method 'onViewClicked'");
    target.rel04 = Utils.castView(view, R.id.rel_04, "field 'rel04'", RelativeLayout.class);
    rel04View = view;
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
    // A local copy lets the method finish its clearing even though the field is nulled only at the
    // very end.
    T target = this.target;
    // A second unbind always throws here, because the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the activity stops holding views once unbound, and any later use
    // of them in the activity sees null.
    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.rclSubject = null;
    target.lrlData = null;
    target.tv01 = null;
    target.v01 = null;
    target.rel01 = null;
    target.tv02 = null;
    target.v02 = null;
    target.rel02 = null;
    target.tv03 = null;
    target.v03 = null;
    target.rel03 = null;
    target.tv04 = null;
    target.v04 = null;
    target.rel04 = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rel01View.setOnClickListener(null);
    rel01View = null;
    rel02View.setOnClickListener(null);
    rel02View = null;
    rel03View.setOnClickListener(null);
    rel03View = null;
    rel04View.setOnClickListener(null);
    rel04View = null;

    this.target = null;
  }
}
