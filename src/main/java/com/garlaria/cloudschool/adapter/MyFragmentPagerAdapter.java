/*
 * Supplies the four home tabs to a ViewPager. All four fragments are created once in the
 * constructor. getItem hands back the same instance for a tab each time, choosing it by the
 * MainActivity page constants.
 */
package com.garlaria.cloudschool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garlaria.cloudschool.ui.Fragment.CourseFragment;
import com.garlaria.cloudschool.ui.Fragment.MainFragment;
import com.garlaria.cloudschool.ui.Fragment.MineFragment;
import com.garlaria.cloudschool.ui.Fragment.QuestionFragment;
import com.garlaria.cloudschool.ui.MainActivity;

/**
 * 首页四个tab：首页、我的课程、互动、我
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so the pager asks getItem for positions 0 to 3.
     */
    private final int PAGER_COUNT = 4;
    private MainFragment mainFragment = null;
    private CourseFragment courseFragment = null;
    private QuestionFragment questionFragment = null;
    private MineFragment mineFragment = null;

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mainFragment = new MainFragment();
        courseFragment = new CourseFragment();
        questionFragment = new QuestionFragment();
        mineFragment = new MineFragment();
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // PAGE_ONE to PAGE_FOUR must together cover positions 0 to 3. Any position that matches
        // none of them falls through and returns null.
        switch (position) {
            case MainActivity.PAGE_ONE:
                fragment = mainFragment;
                break;
            case MainActivity.PAGE_TWO:
                fragment = courseFragment;
                break;
            case MainActivity.PAGE_THREE:
                fragment = questionFragment;
                break;
            case MainActivity.PAGE_FOUR:
                fragment = mineFragment;
                break;
        }
        return fragment;
    }
}
