/*
 * Connects SignDetailActivity's annotated fields and its click method to the views under a given
 * root view, and releases them again. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it. For the back, sign and money-record views it also keeps the
 * view and sets a debounced click listener that forwards to onViewClicked. unbind reverses all of
 * this by nulling every field, removing the three listeners and dropping the target, so it can
 * succeed only once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class SignDetailActivity_ViewBinding<T extends SignDetailActivity> implements Unbinder {
  /**
   * Kept until unbind and set to null at its end, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These three views are held apart from the target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View imgBackView;

  private View btnSignView;

  private View imgMoneyRecordView;

  /**
   * Runs on the UI thread. If an id is missing or a view has the wrong type, the Utils lookup
   * throws with a message naming the field or method involved.
   */
  @UiThread
  public SignDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid taps
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.relPrice = Utils.findRequiredViewAsType(source, R.id.rel_price, "field 'relPrice'", RelativeLayout.class);
    // The same view variable is reused for each clickable view; its value is copied into
    // btnSignView before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relUnFinish = Utils.findRequiredViewAsType(source, R.id.rel_un_finish, "field 'relUnFinish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_money_record, "field 'imgMoneyRecord' and method 'onViewClicked'");
    target.imgMoneyRecord = Utils.castView(view, R.id.img_money_record, "field 'imgMoneyRecord'", ImageView.class);
    imgMoneyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tvChangeMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
    target.lvSignRecord = Utils.findRequiredViewAsType(source, R.id.lv_sign_record, "field 'lvSignRecord'", ListView.class);
    target.relSignFinish = Utils.findRequiredViewAsType(source, R.id.rel_sign_finish, "field 'relSignFinish'", RelativeLayout.class);
    target.tvJoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_join_number, "field 'tvJoinNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgPlanState = Utils.findRequiredViewAsType(source, R.id.img_plan_state, "field 'imgPlanState'", ImageView.class);
    target.imgAllBack = Utils.findRequiredViewAsType(source, R.id.img_all_back, "field 'imgAllBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer refers to views after unbinding; any later use
    // of them would hit null.
    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.tvPrice = null;
    target.relPrice = null;
    target.btnSign = null;
    target.relUnFinish = null;
    target.imgMoneyRecord = null;
    target.tvChangeMoney = null;
    target.tvAllMoney = null;
    target.tvDay = null;
    target.relHead = null;
    target.lvSignRecord = null;
    target.relSignFinish = null;
    target.tvJoinNumber = null;
    target.tvContent = null;
    target.imgPlanState = null;
    target.imgAllBack = null;

    // The listeners are removed because each one captures the target and would otherwise keep the
    // activity reachable from its view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    imgMoneyRecordView.setOnClickListener(null);
    imgMoneyRecordView = null;

    this.target = null;
  }
}
