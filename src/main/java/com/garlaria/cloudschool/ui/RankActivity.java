/*
 * Shows a two-page rank screen: a ViewPager fed by RankFragmentPagerAdapter, with a week tab and
 * an all tab above it. Tapping a tab logs an analytics event, moves the pager and recolours the
 * tabs through changeButtonState. A swipe is caught in onPageScrollStateChanged, which recolours
 * the tabs for the page the pager is settling on. Both paths compare against the same page
 * constants, which are pager indices.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.adapter.RankFragmentPagerAdapter;
import com.garlaria.cloudschool.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * ButterKnife.bind in onCreate fills these fields; they are null before that call and after
     * unbinding.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.v_week)
    View vWeek;
    @BindView(R.id.rel_week)
    RelativeLayout relWeek;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.v_all)
    View vAll;
    @BindView(R.id.rel_all)
    RelativeLayout relAll;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Pager indices: 0 is the week page and 1 the all page. Tab clicks and scroll handling both
     * use them.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    RankFragmentPagerAdapter rankFragmentPagerAdapter;

    /**
     * Adds no extras, so the screen always opens on the week page.
     */
    public static void startRankActivity(Context mContext) {
        Intent intent = new Intent(mContext, RankActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // Must come after setContentView so the lookups search the inflated layout; every line
        // below relies on the bound fields.
        ButterKnife.bind(this);

        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("云校排行榜");
        rankFragmentPagerAdapter = new RankFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(rankFragmentPagerAdapter);
        // Opens on the week page; changeButtonState is not called here, so the tab colours at
        // launch come from the layout.
        viewpager.setCurrentItem(PAGE_ONE);
        viewpager.addOnPageChangeListener(this);

        // The week event is also sent on open, not only on the week tab click, so its count
        // includes screen openings.
        LogUtil.log("首页-排行-周排行");
        /******************友盟统计*********************************/
        MobclickAgent.onEvent(this, "click3");
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.rel_week, R.id.rel_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_week:
                LogUtil.log("首页-排行-周排行");
                /******************友盟统计*********************************/
                MobclickAgent.onEvent(this, "click3");
                viewpager.setCurrentItem(PAGE_ONE);
                changeButtonState(PAGE_ONE);
                break;
            case R.id.rel_all://月
                LogUtil.log("首页-排行-月排行");
                /******************友盟统计*********************************/
                MobclickAgent.onEvent(this, "click4");
                viewpager.setCurrentItem(PAGE_TWO);
                changeButtonState(PAGE_TWO);
                break;
        }
    }

    /**
     * The chosen tab gets green text and a green underline; the other gets gray text and a
     * transparent underline. Any position other than PAGE_ONE counts as the all tab.
     */
    private void changeButtonState(int position) {
        if (position == PAGE_ONE) {
            tvWeek.setTextColor(getResources().getColor(R.color.green));
            vWeek.setBackgroundColor(getResources().getColor(R.color.green));
            tvAll.setTextColor(getResources().getColor(R.color.text_gray));
            vAll.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            tvAll.setTextColor(getResources().getColor(R.color.green));
            vAll.setBackgroundColor(getResources().getColor(R.color.green));
            tvWeek.setTextColor(getResources().getColor(R.color.text_gray));
            vWeek.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Only the settling state is handled: once a swipe is released, the pager already reports
        // its target page, so the tabs change as the page snaps into place. Other states, and the
        // two empty callbacks above, do nothing.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (viewpager.getCurrentItem()) {
                case PAGE_ONE:
                    changeButtonState(PAGE_ONE);
                    break;
                case PAGE_TWO:
                    changeButtonState(PAGE_TWO);
                    break;
            }
        }
    }
}
