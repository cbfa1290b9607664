/*
 * Covers the task screens as user 1005: the task list with its current and history tabs, one
 * task's detail, course playback, the teacher's comment and the rules dialog. Each screen is
 * started through its static starter from a bare Activity, the recorded intent is rebuilt with
 * Robolectric, and TestServer.waitFor holds until the reply is bound. row() inflates rows straight
 * from an adapter, so no layout pass is needed. The last test sends requests to a path that
 * returns empty bodies and checks that each loading dialog is dismissed.
 */
package com.garlaria.cloudschool.ui;

import static com.garlaria.cloudschool.ui.SignJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.ui.Task.TaskActivity;
import com.garlaria.cloudschool.ui.Task.TaskLetterActivity;
import com.garlaria.cloudschool.ui.Task.TaskNowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** stu05's tasks: 函数专题练习 (under way, one comment) and 对数函数预习 (ended, none). */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    @Before
    public void login() {
        TestServer.login("1005");
    }

    static View row(AdapterView<?> list, int position) {
        // Passing null as the recycled view inflates a fresh row for this position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theTaskListOpensAnEndedTaskWithoutComments() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        TaskActivity.startTaskActivity(mine);
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.lv_data);
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View now = row(list, 0);
        assertEquals("函数专题练习", text(now, R.id.tv_01));
        assertEquals("完成度0%", text(now, R.id.tv_progressBar));
        // LocalDate prints as ISO yyyy-MM-dd, so the expected text is "截止到" followed by the ISO
        // date four days ahead.
        assertEquals("截止到" + LocalDate.now().plusDays(4), text(now, R.id.tv_data));

        // tv_history refills the same ListView with ended tasks. The wait also checks the first
        // title, because the count is already above 0 from the current tab.
        a.findViewById(R.id.tv_history).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0 && text(row(list, 0), R.id.tv_01).equals("对数函数预习"));
        row(list, 0).findViewById(R.id.ll_all).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The TaskId extra carries the ended task's id, 6; the default 0 would mean the extra is
        // missing.
        assertEquals(6, open.getIntExtra("TaskId", 0));
        TaskNowActivity task = Robolectric.buildActivity(TaskNowActivity.class, open).setup().get();
        TestServer.waitFor(() -> text(task, R.id.tv_01).equals("对数函数预习"));
        assertEquals("完成度0%", text(task, R.id.tv_progressBar));
        assertEquals("完成任务可得：10积分", text(task, R.id.tv_03));
        // The button is GONE, but performClick still runs its listener, and that is where the
        // no-comment toast comes from.
        assertEquals(View.GONE, task.findViewById(R.id.img_letter).getVisibility());
        task.findViewById(R.id.img_letter).performClick();
        assertEquals("暂无老师评语", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCurrentTaskPlaysItsCoursesAndShowsRulesAndComments() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TaskNowActivity.startTaskNowActivity(home);
        TaskNowActivity a = Robolectric.buildActivity(TaskNowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> text(a, R.id.tv_01).equals("函数专题练习"));
        assertEquals("完成度0%", text(a, R.id.tv_progressBar));
        assertTrue(text(a, R.id.tv_02).startsWith("共2课时 大约需要"));
        // The expected text ends in a space, which must match exactly.
        assertEquals(LocalDate.now().plusDays(4) + "前完成可额外获得15积分！赶快完成任务吧~ ", text(a, R.id.tv_top_content));
        ListView courses = a.findViewById(R.id.lv_list);
        assertEquals("1.3 函数的概念", text(row(courses, 0), R.id.tv_middle));

        // performItemClick with position 1 and id 1 fires the list's item listener as a tap on the
        // second course would. The resulting intent names PolyvPlayerActivity and carries cid,
        // title and vid extras.
        courses.performItemClick(row(courses, 1), 1, 1);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PolyvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("504", play.getStringExtra("cid"));
        assertEquals("2.1 指数函数", play.getStringExtra("title"));
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f93_a", play.getStringExtra("vid"));

        // the comment is cut into 15-character lines, then the date and teacher
        a.findViewById(R.id.img_letter).performClick();
        TaskLetterActivity letter = Robolectric.buildActivity(TaskLetterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView lines = letter.findViewById(R.id.lv_text);
        assertEquals(4, lines.getAdapter().getCount());
        // The first line begins with an eight-space indent.
        assertEquals("        函数的概念理解到位，指数函", text(row(lines, 0), R.id.tv_middle));
        // Row 2 holds the date and the teacher. It is trimmed, so alignment padding does not
        // affect the comparison.
        assertEquals(LocalDate.now().minusDays(1) + " 李文", text(row(lines, 2), R.id.tv_middle).trim());

        // The click is repeated until the separately loaded rules are present in the dialog.
        TestServer.waitFor(() -> {
            a.findViewById(R.id.img_add).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null;
        });
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message).contains("2. 看完任务中的全部课程即完成任务。"));
    }

    @Test
    public void anEmptyReplyClosesTheLoadingDialog() {
        // the stand-in server's files path answers with an empty body
        RuntimeEnvironment.getApplication().getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putString("hosturl", TestServer.url() + "/files").commit();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TaskNowActivity.startTaskNowActivity(home);
        Robolectric.buildActivity(TaskNowActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The loading dialog is captured right after setup, before the reply can dismiss it;
        // waiting for it to hide shows the empty reply was handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !loading.isShowing());
        // The overload with id 6 loads a task by id, which goes through its own request and its
        // own loading dialog.
        TaskNowActivity.startTaskNowActivity(home, 6);
        Robolectric.buildActivity(TaskNowActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Dialog loadingById = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !loadingById.isShowing());
    }
}
