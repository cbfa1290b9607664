/*
 * Binds RankDetailActivity's eight display views by id and type, with no click listeners, so
 * unbind only sets the fields to null and then clears the target. Binding throws if any id is
 * missing from the layout or has another type.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.HelpView;

public class RankDetailActivity_ViewBinding<T extends RankDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.imgTarget = Utils.findRequiredViewAsType(source, R.id.img_target, "field 'imgTarget'", ImageView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    // helpView must be bound before onCreate calls setData with the empty series.
    target.helpView = Utils.findRequiredViewAsType(source, R.id.help_view, "field 'helpView'", HelpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvHead = null;
    target.tvUsername = null;
    target.tvGrade = null;
    target.tvDayTime = null;
    target.tvAllTime = null;
    target.imgTarget = null;
    target.tvTarget = null;
    target.helpView = null;

    this.target = null;
  }
}
