/*
 * Supplies the weekly and all-time ranking pages to a ViewPager. Each fragment is built once in
 * the constructor and picked in getItem by the RankActivity page constants.
 */
package com.garlaria.cloudschool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garlaria.cloudschool.ui.Fragment.AllRankFragment;
import com.garlaria.cloudschool.ui.Fragment.WeekRankFragment;
import com.garlaria.cloudschool.ui.RankActivity;

/**
 * 排行榜：周排行、总排行
 */
public class RankFragmentPagerAdapter extends FragmentPagerAdapter {

    private final int PAGER_COUNT = 2;
    private WeekRankFragment weekRankFragment = null;
    private AllRankFragment allRankFragment = null;

    public RankFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        weekRankFragment = new WeekRankFragment();
        allRankFragment = new AllRankFragment();
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // PAGE_ONE and PAGE_TWO must be 0 and 1, because the pager asks for both positions below
        // PAGER_COUNT and an unmatched one gets null.
        switch (position) {
            case RankActivity.PAGE_ONE:
                fragment = weekRankFragment;
                break;
            case RankActivity.PAGE_TWO:
                fragment = allRankFragment;
                break;
        }
        return fragment;
    }
}
