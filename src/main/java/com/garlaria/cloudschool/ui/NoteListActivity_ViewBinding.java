/*
 * Binds NoteListActivity's seven view fields from the layout and sends clicks on img_back, tv_add,
 * tv_choose_all and tv_delete to its onViewClicked. These four ids match that method's @OnClick
 * list. Clickable views are also kept in private fields so unbind can remove their listeners
 * before clearing everything.
 */
package com.garlaria.cloudschool.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlaria.cloudschool.R;

public class NoteListActivity_ViewBinding<T extends NoteListActivity> implements Unbinder {
    protected T target;

    /**
     * Only views that get a click listener have a field here; linOpBottom and lrcNote are looked
     * up but never wired for clicks.
     */
    private View imgBackView;

    private View tvAddView;

    private View tvChooseAllView;

    private View tvDeleteView;

    @UiThread
    public NoteListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is absent, so the layout must
        // contain all seven ids for binding to finish.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // Cast to ImageView here, matching the activity's field type; a layout view of another
        // type makes castView throw.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // All four listeners call the same target method, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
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
        // These two are bound as plain references without any click wiring.
        target.linOpBottom = Utils.findRequiredViewAsType(source, R.id.lin_op_bottom, "field 'linOpBottom'", LinearLayout.class);
        target.lrcNote = Utils.findRequiredViewAsType(source, R.id.lrc_note, "field 'lrcNote'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice hits this check, because the final step clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvName = null;
        target.tvAdd = null;
        target.tvChooseAll = null;
        target.tvDelete = null;
        target.linOpBottom = null;
        target.lrcNote = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer reach the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvChooseAllView.setOnClickListener(null);
        tvChooseAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        // Cleared last, so a repeated unbind is caught by the check above.
        this.target = null;
    }
}
