/*
 * Binds the layout's views into DownLoadActivity's ButterKnife-annotated fields and clears them
 * again on unbind. The constructor fills every field from the source view. unbind sets the same
 * fields and its own target reference to null, so it can succeed only once.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class DownLoadActivity_ViewBinding<T extends DownLoadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownLoadActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, naming the
    // quoted field in the error. The fields are package-private, which lets this class in the same
    // package assign them.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.tvFileNum = Utils.findRequiredViewAsType(source, R.id.tv_file_num, "field 'tvFileNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNetworkspeed = Utils.findRequiredViewAsType(source, R.id.tv_networkspeed, "field 'tvNetworkspeed'", TextView.class);
    target.relTask = Utils.findRequiredViewAsType(source, R.id.rel_task, "field 'relTask'", LinearLayout.class);
    target.lvMydown = Utils.findRequiredViewAsType(source, R.id.lv_mydown, "field 'lvMydown'", ListView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.videoImg = null;
    target.tvFileNum = null;
    target.tvTitle = null;
    target.tvNetworkspeed = null;
    target.relTask = null;
    target.lvMydown = null;
    target.linNoData = null;

    // Dropping the reference lets the activity be released even if this binding object stays
    // reachable.
    this.target = null;
  }
}
