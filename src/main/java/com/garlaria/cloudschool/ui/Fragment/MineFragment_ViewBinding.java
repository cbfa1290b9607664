/*
 * Binds MineFragment's layout for ButterKnife. The constructor finds each view id in the inflated
 * source, casts it into the matching field of the target, and gives the eight clickable views a
 * debounced listener that forwards to target.onViewClicked. It keeps its own references to those
 * eight views so that unbind can remove their listeners after the target's fields are nulled. Each
 * instance can be unbound only once: unbind clears target, and a second call throws
 * IllegalStateException.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.view.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound; the constructor sets it and unbind nulls it at the end, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Separate references to the clickable views, needed because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View tvEditInfoView;
  private View linMineFileView;
  private View linMineMessageView;
  private View rel01View;
  private View rel02View;
  private View rel03View;
  private View rel04View;
  private View rel12View;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, saved here, then given a
    // listener.
    View view;
    target.cvUserHead = Utils.findRequiredViewAsType(source, R.id.cv_user_head, "field 'cvUserHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onViewClicked'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", TextView.class);
    tvEditInfoView = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has finished
    // being handled, so a quick double tap does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_file, "field 'linMineFile' and method 'onViewClicked'");
    target.linMineFile = Utils.castView(view, R.id.lin_mine_file, "field 'linMineFile'", LinearLayout.class);
    linMineFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_message, "field 'linMineMessage' and method 'onViewClicked'");
    target.linMineMessage = Utils.castView(view, R.id.lin_mine_message, "field 'linMineMessage'", RelativeLayout.class);
    linMineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_01, "field 'rel01' and method 'onViewClicked'");
    target.rel01 = Utils.castView(view, R.id.rel_01, "field 'rel01'", RelativeLayout.class);
    rel01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_02, "field 'rel02' and method 'onViewClicked'");
    target.rel02 = Utils.castView(view, R.id.rel_02, "field 'rel02'", RelativeLayout.class);
    rel02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_03, "field 'rel03' and method 'onViewClicked'");
    target.rel03 = Utils.castView(view, R.id.rel_03, "field 'rel03'", RelativeLayout.class);
    rel03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_04, "field 'rel04' and method 'onViewClicked'");
    target.rel04 = Utils.castView(view, R.id.rel_04, "field 'rel04'", RelativeLayout.class);
    rel04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_12, "field 'rel12' and method 'onViewClicked'");
    target.rel12 = Utils.castView(view, R.id.rel_12, "field 'rel12'", RelativeLayout.class);
    rel12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_points and parentLin are bound after the clickable views and get no listener.
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.parentLin = Utils.findRequiredViewAsType(source, R.id.parent_lin, "field 'parentLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so that the null check and the clearing below use the same value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fragment's references are dropped here; the view hierarchy itself is left as it is.
    target.cvUserHead = null;
    target.tvUsername = null;
    target.tvEditInfo = null;
    target.linMineFile = null;
    target.linMineMessage = null;
    target.rel01 = null;
    target.rel02 = null;
    target.rel03 = null;
    target.rel04 = null;
    target.rel12 = null;
    target.tv_points = null;
    target.parentLin = null;

    // Removing each listener drops its reference to target, so the views no longer hold the
    // fragment.
    tvEditInfoView.setOnClickListener(null);
    tvEditInfoView = null;
    linMineFileView.setOnClickListener(null);
    linMineFileView = null;
    linMineMessageView.setOnClickListener(null);
    linMineMessageView = null;
    rel01View.setOnClickListener(null);
    rel01View = null;
    rel02View.setOnClickListener(null);
    rel02View = null;
    rel03View.setOnClickListener(null);
    rel03View = null;
    rel04View.setOnClickListener(null);
    rel04View = null;
    rel12View.setOnClickListener(null);
    rel12View = null;

    // Marks the binding as cleared; any later unbind call fails at the check above.
    this.target = null;
  }
}
