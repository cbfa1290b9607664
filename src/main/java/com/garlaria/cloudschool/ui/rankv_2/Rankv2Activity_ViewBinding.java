package com.garlaria.cloudschool.ui.rankv_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class Rankv2Activity_ViewBinding<T extends Rankv2Activity> implements Unbinder {
  protected T target;

  private View view2131231006;

  private View view2131230971;

  private View view2131230980;

  @UiThread
  public Rankv2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_time, "field 'imgTime' and method 'onViewClicked'");
    target.imgTime = Utils.castView(view, R.id.img_time, "field 'imgTime'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_integration, "field 'imgIntegration' and method 'onViewClicked'");
    target.imgIntegration = Utils.castView(view, R.id.img_integration, "field 'imgIntegration'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_person, "field 'imgPerson' and method 'onViewClicked'");
    target.imgPerson = Utils.castView(view, R.id.img_person, "field 'imgPerson'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.imgTime = null;
    target.imgIntegration = null;
    target.imgPerson = null;

    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;

    this.target = null;
  }
}
