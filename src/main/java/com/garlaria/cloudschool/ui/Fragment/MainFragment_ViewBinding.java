/*
 * Binds MainFragment's view fields to the views in its layout and routes clicks on six of them
 * into the fragment's single onViewClicked method, using ButterKnife's helpers. The constructor
 * must run after the layout is inflated, with that layout passed as source. unbind reverses every
 * field assignment, detaches the listeners, and may be called only once.
 */
package com.garlaria.cloudschool.ui.Fragment;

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
import com.garlaria.cloudschool.view.DialView;
import com.garlaria.cloudschool.view.TopShowView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields. It becomes null once unbound, which is
   * how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here, apart from the fragment's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View lin01View;
  private View lin02View;
  private View lin03View;
  private View lin04View;
  private View lin05View;
  private View imgUploadView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dv = Utils.findRequiredViewAsType(source, R.id.dv, "field 'dv'", DialView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvDayMinutes = Utils.findRequiredViewAsType(source, R.id.tv_day_minutes, "field 'tvDayMinutes'", TextView.class);
    target.tvTargetContent = Utils.findRequiredViewAsType(source, R.id.tv_target_content, "field 'tvTargetContent'", TextView.class);
    target.imgWeek = Utils.findRequiredViewAsType(source, R.id.img_week, "field 'imgWeek'", ImageView.class);
    target.imgTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_time_icon, "field 'imgTimeIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tsvView = Utils.findRequiredViewAsType(source, R.id.tsv_view, "field 'tsvView'", TopShowView.class);
    target.bLin = Utils.findRequiredViewAsType(source, R.id.b_lin, "field 'bLin'", LinearLayout.class);
    // The view is looked up once and then cast, so one lookup serves both the field and the
    // listener. That is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.lin_01, "field 'lin01' and method 'onViewClicked'");
    target.lin01 = Utils.castView(view, R.id.lin_01, "field 'lin01'", LinearLayout.class);
    lin01View = view;
    // The debouncing listener drops a click that comes before it re-enables itself on the next
    // main-loop pass, so a fast double tap does not call onViewClicked twice. All six listeners
    // forward the clicked view, so onViewClicked has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_02, "field 'lin02' and method 'onViewClicked'");
    target.lin02 = Utils.castView(view, R.id.lin_02, "field 'lin02'", LinearLayout.class);
    lin02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_03, "field 'lin03' and method 'onViewClicked'");
    target.lin03 = Utils.castView(view, R.id.lin_03, "field 'lin03'", LinearLayout.class);
    lin03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_04, "field 'lin04' and method 'onViewClicked'");
    target.lin04 = Utils.castView(view, R.id.lin_04, "field 'lin04'", LinearLayout.class);
    lin04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_05, "field 'lin05' and method 'onViewClicked'");
    target.lin05 = Utils.castView(view, R.id.lin_05, "field 'lin05'", LinearLayout.class);
    lin05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
    target.imgUpload = Utils.castView(view, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    imgUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relGoldFact = Utils.findRequiredViewAsType(source, R.id.rel_gold_fact, "field 'relGoldFact'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of running into the nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dv = null;
    target.tvIntroduce = null;
    target.tvDayMinutes = null;
    target.tvTargetContent = null;
    target.imgWeek = null;
    target.imgTimeIcon = null;
    target.tvTime = null;
    target.tvUsername = null;
    target.tsvView = null;
    target.bLin = null;
    target.lin01 = null;
    target.lin02 = null;
    target.lin03 = null;
    target.lin04 = null;
    target.lin05 = null;
    target.tv_04 = null;
    target.imgUpload = null;
    target.relGoldFact = null;

    // Removing the listeners drops their captured references to target, so the clickable views no
    // longer keep the fragment reachable through them.
    lin01View.setOnClickListener(null);
    lin01View = null;
    lin02View.setOnClickListener(null);
    lin02View = null;
    lin03View.setOnClickListener(null);
    lin03View = null;
    lin04View.setOnClickListener(null);
    lin04View = null;
    lin05View.setOnClickListener(null);
    lin05View = null;
    imgUploadView.setOnClickListener(null);
    imgUploadView = null;

    // Cleared last, after the listeners, so the guard above trips on any later call.
    this.target = null;
  }
}
