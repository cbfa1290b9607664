package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.garlaria.cloudschool.R;

public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
    protected T target;

    private View view2131230956;

    private View view2131231476;

    private View view2131231453;

    private View view2131231118;

    private View view2131231235;

    private View view2131231499;

    @UiThread
    public NoteDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        view2131230956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view2131231453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lrlData = Utils.findRequiredViewAsType(source, R.id.lrc_data, "field 'lrlData'", LRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
        target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
        view2131231476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131231499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_op_bottom, "field 'linOpBottom' and method 'onViewClicked'");
        target.linOpBottom = Utils.castView(view, R.id.lin_op_bottom, "field 'linOpBottom'", LinearLayout.class);
        view2131231118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_lin, "field 'playLin' and method 'onViewClicked'");
        target.playLin = Utils.castView(view, R.id.play_lin, "field 'playLin'", LinearLayout.class);
        view2131231235 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvAdd = null;
        target.lrlData = null;
        target.tvTitle = null;
        target.tvChooseAll = null;
        target.tvDelete = null;
        target.linOpBottom = null;
        target.playLin = null;

        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131231453.setOnClickListener(null);
        view2131231453 = null;
        view2131231476.setOnClickListener(null);
        view2131231476 = null;
        view2131231499.setOnClickListener(null);
        view2131231499 = null;
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231235.setOnClickListener(null);
        view2131231235 = null;

        this.target = null;
    }
}
