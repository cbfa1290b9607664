/*
 * Binds the views of a ChooseDownActivity layout to the activity's fields and sends clicks on
 * seven of them to its single onViewClicked handler. The constructor looks up each view by id
 * under the given source view and assigns it to the matching field on the target. The clickable
 * views are also kept in private fields so that unbind can detach their listeners. unbind clears
 * every target field, removes those listeners and drops the target, so it works only once per
 * binding.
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

/**
 * The type parameter lets a subclass of ChooseDownActivity reuse this binding, since only fields
 * and the handler declared on the activity are touched.
 */
public class ChooseDownActivity_ViewBinding<T extends ChooseDownActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value is what marks the binding as already cleared.
     */
    protected T target;

    @UiThread
    public ChooseDownActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view so the same reference can be cast into the target field,
        // stored for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackView = view;
        // The ButterKnife debouncing listener suppresses a rapid second click, so a double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven listeners call the same method, so onViewClicked must tell the views
                // apart by the clicked view's id.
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
        target.tvQixi = Utils.findRequiredViewAsType(source, R.id.tv_qixi, "field 'tvQixi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_get_qixi, "field 'linGetQixi' and method 'onViewClicked'");
        target.linGetQixi = Utils.castView(view, R.id.lin_get_qixi, "field 'linGetQixi'", LinearLayout.class);
        linGetQixiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The field is named rcl_list but is bound to the rcl_course_data id.
        target.rcl_list = Utils.findRequiredViewAsType(source, R.id.rcl_course_data, "field 'rcl_list'", LRecyclerView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_lin, "field 'bottomLin' and method 'onViewClicked'");
        target.bottomLin = Utils.castView(view, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
        bottomLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qixi_01, "field 'tvQixi01' and method 'onViewClicked'");
        target.tvQixi01 = Utils.castView(view, R.id.tv_qixi_01, "field 'tvQixi01'", TextView.class);
        tvQixi01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qixi_02, "field 'tvQixi02' and method 'onViewClicked'");
        target.tvQixi02 = Utils.castView(view, R.id.tv_qixi_02, "field 'tvQixi02'", TextView.class);
        tvQixi02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qixi_03, "field 'tvQixi03' and method 'onViewClicked'");
        target.tvQixi03 = Utils.castView(view, R.id.tv_qixi_03, "field 'tvQixi03'", TextView.class);
        tvQixi03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These last four views have no click handling, so no private reference to them is kept.
        target.linQingXi = Utils.findRequiredViewAsType(source, R.id.lin_qing_xi, "field 'linQingXi'", LinearLayout.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
        target.linTop2 = Utils.findRequiredViewAsType(source, R.id.lin_top2, "field 'linTop2'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call, or one made after the bindings were cleared, fails here instead of
        // touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvName = null;
        target.tvAdd = null;
        target.tvQixi = null;
        target.linGetQixi = null;
        target.rcl_list = null;
        target.tvNumber = null;
        target.tvInfo = null;
        target.bottomLin = null;
        target.tvQixi01 = null;
        target.tvQixi02 = null;
        target.tvQixi03 = null;
        target.linQingXi = null;
        target.linTop = null;
        target.tvNumber2 = null;
        target.linTop2 = null;

        // Clearing each listener removes the views' link back to the target through the anonymous
        // listeners, so a view that outlives the activity cannot hold it.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        linGetQixiView.setOnClickListener(null);
        linGetQixiView = null;
        bottomLinView.setOnClickListener(null);
        bottomLinView = null;
        tvQixi01View.setOnClickListener(null);
        tvQixi01View = null;
        tvQixi02View.setOnClickListener(null);
        tvQixi02View = null;
        tvQixi03View.setOnClickListener(null);
        tvQixi03View = null;

        // Cleared last, after all fields and listeners, so the null check above only trips on a
        // finished unbind.
        this.target = null;
    }

    /**
     * Set in the constructor and read only by unbind, these seven fields hold the clickable views
     * whose listeners must be removed.
     */
    private View imgBackView;

    private View tvAddView;

    private View linGetQixiView;

    private View bottomLinView;

    private View tvQixi01View;

    private View tvQixi02View;

    private View tvQixi03View;
}
