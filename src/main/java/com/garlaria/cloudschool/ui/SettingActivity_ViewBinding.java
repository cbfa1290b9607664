/*
 * Connects SettingActivity's view fields to the views in a layout and routes their clicks to its
 * onViewClicked. The constructor looks up each id in source, stores the view on target, and fails
 * if an id is missing or has the wrong type. For the eight clickable views it also keeps a private
 * reference, so unbind can detach each listener later. unbind reverses all of this and may run
 * only once: it clears target's fields, removes each listener and drops target.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

/**
 * The bound on T lets a subclass of SettingActivity use these bindings; target stays set from the
 * constructor until unbind.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views only so unbind can clear their listeners; tvName, tvAdd,
   * imgAn and tvCache get no listener and need no such field.
   */
  private View btnExitView;

  private View reView;

  private View relAboutSchoolView;

  private View relMPwdView;

  private View relSeeQixiView;

  private View relSeeWifiView;

  private View imgBackView;

  private View relSuggestionView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method for the error raised if the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // A view with no click handler is found and cast in one step, and no reference to it is kept
    // here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_see_wifi, "field 'relSeeWifi' and method 'onViewClicked'");
    target.relSeeWifi = Utils.castView(view, R.id.rel_see_wifi, "field 'relSeeWifi'", RelativeLayout.class);
    relSeeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_see_qixi, "field 'relSeeQixi' and method 'onViewClicked'");
    target.relSeeQixi = Utils.castView(view, R.id.rel_see_qixi, "field 'relSeeQixi'", RelativeLayout.class);
    relSeeQixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_m_pwd, "field 'relMPwd' and method 'onViewClicked'");
    target.relMPwd = Utils.castView(view, R.id.rel_m_pwd, "field 'relMPwd'", RelativeLayout.class);
    relMPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_suggestion, "field 'relSuggestion' and method 'onViewClicked'");
    target.relSuggestion = Utils.castView(view, R.id.rel_suggestion, "field 'relSuggestion'", RelativeLayout.class);
    relSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_school, "field 'relAboutSchool' and method 'onViewClicked'");
    target.relAboutSchool = Utils.castView(view, R.id.rel_about_school, "field 'relAboutSchool'", RelativeLayout.class);
    relAboutSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A click on this view reaches the clear-cache case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onViewClicked'");
    target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
    reView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.imgAn = Utils.findRequiredViewAsType(source, R.id.img_an, "field 'imgAn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the layout's views.
    target.imgBack = null;
    target.tvName = null;
    target.relSeeWifi = null;
    target.relSeeQixi = null;
    target.relMPwd = null;
    target.relSuggestion = null;
    target.relAboutSchool = null;
    target.re = null;
    target.tvAdd = null;
    target.imgAn = null;
    target.btnExit = null;
    target.tvCache = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    reView.setOnClickListener(null);
    reView = null;
    relAboutSchoolView.setOnClickListener(null);
    relAboutSchoolView = null;
    relMPwdView.setOnClickListener(null);
    relMPwdView = null;
    relSeeQixiView.setOnClickListener(null);
    relSeeQixiView = null;
    relSeeWifiView.setOnClickListener(null);
    relSeeWifiView = null;
    relSuggestionView.setOnClickListener(null);
    relSuggestionView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    // Clearing target last is what the null check above detects on a repeated call.
    this.target = null;
  }
}
