/*
 * Checks the daily-target level screen as user 1005 against TestServer. open() launches
 * SetTargetActivity through its static starter from a bare Activity and waits until the
 * RecyclerView has four attached children, one per level. level() then reads those children
 * directly by position, so positions 0 to 3 follow the order in the class comment. Each test
 * clicks a level, answers its dialog and waits for both the toast and the changed item.
 */
package com.garlaria.cloudschool.ui;

import static com.garlaria.cloudschool.ui.SignJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** stu05's daily target: 萌芽 set, 成长 open, 进阶 (150 points) and 学霸 (400 points) locked. */
@RunWith(RobolectricTestRunner.class)
public class TargetJobsTest {

    @Before
    public void login() {
        TestServer.login("1005");
    }

    static SetTargetActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SetTargetActivity.startSetTargetActivity(home);
        SetTargetActivity a = Robolectric.buildActivity(SetTargetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView levels = a.findViewById(R.id.rcl_data);
        // getChildCount counts attached views, not adapter items, so this wait also needs the four
        // rows to be laid out; level() returns null for an index that has no child.
        TestServer.waitFor(() -> levels.getChildCount() == 4);
        return a;
    }

    static View level(Activity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.rcl_data)).getChildAt(position);
    }

    @Test
    public void anOpenLevelIsSetAfterTheConfirm() {
        SetTargetActivity a = open();
        assertEquals("萌芽", text(level(a, 0), R.id.tv_target_level));
        assertEquals(View.VISIBLE, level(a, 0).findViewById(R.id.img_target).getVisibility());
        // An unlocked level hides its lock with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, level(a, 1).findViewById(R.id.tv_lock).getVisibility());
        assertEquals(View.VISIBLE, level(a, 3).findViewById(R.id.tv_lock).getVisibility());

        level(a, 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定设置目标！", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
        // The positive button sends the set request, and only then do the toast and the mark
        // change.
        confirm.findViewById(R.id.positive).performClick();
        TestServer.waitFor(() -> "目标设置成功".equals(ShadowToast.getTextOfLatestToast())
                && level(a, 1).findViewById(R.id.img_target).getVisibility() == View.VISIBLE);
        // Only one level keeps the mark, so setting level 1 clears it from level 0.
        assertEquals(View.INVISIBLE, level(a, 0).findViewById(R.id.img_target).getVisibility());
    }

    @Test
    public void aLockedLevelShowsItsConditionsAndUnlocksWhenThePointsSuffice() {
        SetTargetActivity a = open();
        level(a, 3).performClick();
        Dialog conditions = ShadowDialog.getLatestDialog();
        assertEquals("学霸", text(conditions.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("解锁条件：\n1. 消耗400积分", text(conditions.getWindow().getDecorView(), R.id.dialog_message));
        // Confirming the unlock is refused because the student lacks 400 points.
        conditions.findViewById(R.id.positive).performClick();
        TestServer.waitFor(() -> "积分不足，解锁需要400积分".equals(ShadowToast.getTextOfLatestToast()));

        // The 150 points that level 2 needs are enough, so the same steps unlock it.
        level(a, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        TestServer.waitFor(() -> "目标解锁成功".equals(ShadowToast.getTextOfLatestToast())
                && level(a, 2).findViewById(R.id.tv_lock).getVisibility() == View.INVISIBLE);
    }
}
