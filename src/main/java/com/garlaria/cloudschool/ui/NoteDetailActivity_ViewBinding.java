/*
 * Binds the views of a NoteDetailActivity layout into the activity's fields and sends clicks on
 * six of them to the activity's onViewClicked. unbind undoes both. The constructor looks up each
 * id under the given source view and casts it to the field's type. For each clickable view it also
 * keeps the raw View in a private field, so unbind can later detach that view's listener.
 * Construction belongs on the UI thread, and unbind may run only once per binder.
 */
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

    /**
     * Raw views are kept only so unbind can clear their click listeners; lrlData and tvTitle get
     * no listener and so have no such field.
     */
    private View imgBackView;

    private View tvChooseAllView;

    private View tvAddView;

    private View linOpBottomView;

    private View playLinView;

    private View tvDeleteView;

    @UiThread
    public NoteDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if source lacks the id, so a layout
        // without img_back stops binding here; every lookup below behaves the same way.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // img_back is cast to TextView here, so the activity's imgBack field and the layout view
        // must both be of that type or castView throws.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackView = view;
        // DebouncingOnClickListener forwards the click through doClick; all six clickable views
        // share the one target method, which must branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two only receive a reference; no click is wired to them.
        target.lrlData = Utils.findRequiredViewAsType(source, R.id.lrc_data, "field 'lrlData'", LRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
        target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
        tvChooseAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Even the bottom bar container and playLin receive the shared click handler, so taps on
        // the container itself also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.lin_op_bottom, "field 'linOpBottom' and method 'onViewClicked'");
        target.linOpBottom = Utils.castView(view, R.id.lin_op_bottom, "field 'linOpBottom'", LinearLayout.class);
        linOpBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_lin, "field 'playLin' and method 'onViewClicked'");
        target.playLin = Utils.castView(view, R.id.play_lin, "field 'playLin'", LinearLayout.class);
        playLinView = view;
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
        // A second unbind finds target already null and throws, so the owner must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvAdd = null;
        target.lrlData = null;
        target.tvTitle = null;
        target.tvChooseAll = null;
        target.tvDelete = null;
        target.linOpBottom = null;
        target.playLin = null;

        // Detaching each listener drops the anonymous class that captured target as a final
        // constructor parameter, so the views no longer reach the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvChooseAllView.setOnClickListener(null);
        tvChooseAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        linOpBottomView.setOnClickListener(null);
        linOpBottomView = null;
        playLinView.setOnClickListener(null);
        playLinView = null;

        // Cleared last, so the null check above only trips after a complete unbind.
        this.target = null;
    }
}
