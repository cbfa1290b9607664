/*
 * Binds the views of a TaskNowActivity layout into the activity's fields and routes clicks on the
 * back, add and letter images to the activity's onViewClicked. The constructor looks up each id
 * under the given source view and stores the result on the target. Butter Knife's Utils raises an
 * error naming the field if an id is absent or has the wrong type. The three clickable views are
 * also kept here, so unbind can detach their listeners after nulling every bound field. A binding
 * is built once and unbound once; a second unbind throws.
 */
package com.garlaria.cloudschool.ui.Task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.MyListView;

public class TaskNowActivity_ViewBinding<T extends TaskNowActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are held separately from the target's fields only so unbind can remove
   * their listeners.
   */
  private View imgBackView;
  private View imgAddView;
  private View imgLetterView;
  @UiThread
  public TaskNowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing from the
    // source view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
     imgBackView = view;
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method; the clicked view is passed so that one handler
        // can tell the images apart.
        target.onViewClicked(clicked);
      }
    });
    // Lookup and cast in one call; a view of another class under this id fails here instead of at
    // first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
     imgAddView = view;
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgLv = Utils.findRequiredViewAsType(source, R.id.img_lv, "field 'imgLv'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_letter, "field 'imgLetter' and method 'onViewClicked'");
     imgLetterView = view;
    target.imgLetter = Utils.castView(view, R.id.img_letter, "field 'imgLetter'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tv_progressBar, "field 'tvProgressBar'", TextView.class);
    target.tvMidContent = Utils.findRequiredViewAsType(source, R.id.tv_mid_content, "field 'tvMidContent'", TextView.class);
    // The layout must declare this id as MyListView itself or a subclass; a plain ListView would
    // fail the cast.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
    target.tvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tvTopContent'", TextView.class);
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's hold on the view tree.
    target.imgBack = null;
    target.tvName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.imgBg = null;
    target.imgLv = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.imgLetter = null;
    target.progressBar = null;
    target.tvProgressBar = null;
    target.tvMidContent = null;
    target.lvList = null;
    target.tvTopContent = null;
    target.rcyData = null;
    target.llNull = null;
    target.sv_all = null;

    // The anonymous listeners capture the target, so they are detached as well as dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgLetterView.setOnClickListener(null);
    imgLetterView = null;
    // Cleared last so the guard above only trips once every other reference is gone.
    this.target = null;
  }
}
