/*
 * Follows notes from the me tab through the per-subject counts, a subject's course list and one
 * course's notes, checking edit, delete, refresh, load-more and play against TestServer. Row and
 * text lookups, drags and dialog presses come from QuestionJobsTest; tests use a null result from
 * text to see a row appear or vanish. Each screen is built from the Intent its predecessor
 * started, and server replies are polled with TestServer.waitFor. Accounts 1003 and 1001 change
 * notes on the shared server.
 */
package com.garlaria.cloudschool.ui;

import static com.garlaria.cloudschool.ui.QuestionJobsTest.click;
import static com.garlaria.cloudschool.ui.QuestionJobsTest.drag;
import static com.garlaria.cloudschool.ui.QuestionJobsTest.dragUp;
import static com.garlaria.cloudschool.ui.QuestionJobsTest.next;
import static com.garlaria.cloudschool.ui.QuestionJobsTest.pressDialog;
import static com.garlaria.cloudschool.ui.QuestionJobsTest.row;
import static com.garlaria.cloudschool.ui.QuestionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.ui.Fragment.MineFragment;
import com.garlaria.cloudschool.util.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NoteJobsTest {

    @Test
    public void notesBySubjectListTheCoursesDeleteACoursesNotesAndOpenACourse() {
        TestServer.login("1003");
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches MineFragment at once, so its view exists for the click below.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        click(mine.getView().findViewById(R.id.rel_03));

        NoteCountActivity counts = Robolectric.buildActivity(NoteCountActivity.class, next(tab)).setup().get();
        View root = counts.getWindow().getDecorView();
        TestServer.waitFor(() -> text(root, "语文") != null);
        // The 语文 row must show the count text 1条笔记.
        assertNotNull(text(row(root, "语文"), "1条笔记"));
        View math = row(root, "数学");
        ListView subjects = counts.findViewById(R.id.lv_data);
        // The position comes from getPositionForView, so the list's item listener sees the same
        // position a real tap on the 数学 row would give.
        subjects.performItemClick(math, subjects.getPositionForView(math), 0);
        Intent bySubject = shadowOf(counts).getNextStartedActivity();
        // 数学 is subject 12.
        assertEquals("12", bySubject.getStringExtra("sid"));

        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class, bySubject).setup().get();
        View notes = list.findViewById(R.id.lrc_note);
        TestServer.waitFor(() -> text(notes, "2.1 指数函数") != null);
        // The course's row shows its note position as 节点:2分0秒.
        assertNotNull(text(row(notes, "2.1 指数函数"), "节点:2分0秒"));
        // tv_add switches on edit mode; with nothing chosen, delete only shows a toast.
        click(list.findViewById(R.id.tv_add));
        click(list.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的笔记！", ShadowToast.getTextOfLatestToast());
        row(notes, "2.1 指数函数").performClick();
        // In edit mode a tap chooses a row, and the delete label counts the chosen rows.
        assertEquals("删除(1)", ((android.widget.TextView) list.findViewById(R.id.tv_delete)).getText().toString());
        click(list.findViewById(R.id.tv_delete));
        pressDialog(R.id.positive);
        // Waits for both the toast and the row's removal, since the list reloads after the server
        // answers.
        TestServer.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && text(notes, "2.1 指数函数") == null);
        assertNotNull(text(notes, "1.3 函数的概念"));

        // A second tap leaves edit mode, so tapping a row opens the course instead of choosing it.
        click(list.findViewById(R.id.tv_add));
        row(notes, "1.3 函数的概念").performClick();
        Intent course = shadowOf(list).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course Intent carries both the course id and the subject id.
        assertEquals("503", course.getStringExtra("cid"));
        assertEquals("12", course.getStringExtra("sid"));
    }

    @Test
    public void aCoursesNotesAreEditedDeletedAndPlayedAfterTheWifiCheck() {
        TestServer.login("1003");
        // The same extras NoteListActivity puts on its course Intent.
        Intent course = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("sid", "12").putExtra("cid", "503");
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, course).setup().get();
        View notes = detail.findViewById(R.id.lrc_data);
        TestServer.waitFor(() -> text(notes, "求函数先看定义域") != null);
        assertNotNull(text(notes, "函数三要素：定义域、对应关系、值域"));
        // The title shows the name of course 503.
        assertNotNull(text(detail.findViewById(R.id.tv_title), "1.3 函数的概念"));

        // edit a note; the list then shows the saved text
        row(notes, "求函数先看定义域").findViewById(R.id.img_edt).performClick();
        // The edit icon starts MyNotesActivity with the note's text, as the next assertion shows.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        MyNotesActivity editor = Robolectric.buildActivity(MyNotesActivity.class, edit).setup().get();
        EditText content = editor.findViewById(R.id.edt_content);
        assertEquals("求函数先看定义域", content.getText().toString());
        // Whitespace alone is refused just like empty text.
        content.setText(" ");
        editor.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写笔记内容！", ShadowToast.getTextOfLatestToast());
        content.setText("求函数先看定义域，再看对应关系");
        editor.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(editor::isFinishing);
        // Handing the editor's result back makes the detail screen load its notes again, which
        // shows the saved text.
        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        TestServer.waitFor(() -> text(notes, "求函数先看定义域，再看对应关系") != null);

        // delete a chosen note
        click(detail.findViewById(R.id.tv_add));
        // Chosen after tv_add switched on edit mode.
        row(notes, "值域可借助单调性求").performClick();
        click(detail.findViewById(R.id.tv_delete));
        pressDialog(R.id.positive);
        TestServer.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && text(notes, "值域可借助单调性求") == null);
        assertNotNull(text(notes, "求函数先看定义域，再看对应关系"));

        // play on a mobile network: refused when set to Wi-Fi only, else after a confirm
        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected mobile network, so play applies its Wi-Fi rule.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // wifi_is_open true means play only over Wi-Fi, so the tap only toasts and starts no
        // activity.
        detail.setCookieValue("wifi_is_open", true);
        click(detail.findViewById(R.id.play_lin));
        assertEquals(detail.getString(R.string.net_wifi_remind), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // With the flag off, play on a mobile network waits for the confirm dialog.
        detail.setCookieValue("wifi_is_open", false);
        click(detail.findViewById(R.id.play_lin));
        pressDialog(R.id.positive);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PolyvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("503", play.getStringExtra("cid"));
        // The player gets the subject under subjectid, not sid.
        assertEquals("12", play.getStringExtra("subjectid"));
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f92_a", play.getStringExtra("vid"));
    }

    private static void wifi(Context c) {
        // Makes the active network Wi-Fi, so play skips the mobile-network check and its dialog.
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void afterANetworkFailureTheNotesPlayScrollRefreshAndLoadMoreAgain() {
        TestServer.login("1003"); // read only
        String host = TestServer.url(), down = "http://127.0.0.1:1";
        // The app reads its server address from hosturl, so every request from now on fails until
        // it is set back.
        new Cookie(RuntimeEnvironment.getApplication()).set("hosturl", down);
        wifi(RuntimeEnvironment.getApplication());
        Intent course = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("sid", "12").putExtra("cid", "503");
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, course).setup().get();
        View notes = detail.findViewById(R.id.lrc_data);
        String remind = detail.getString(R.string.remind);
        // The failed first load ends with the remind toast.
        TestServer.waitFor(() -> remind.equals(ShadowToast.getTextOfLatestToast()));
        // nothing loaded yet: play and the list's end say so
        click(detail.findViewById(R.id.play_lin));
        // With no notes loaded there is no video to play, so play answers with this toast.
        assertEquals("视频解析失败", ShadowToast.getTextOfLatestToast());
        // Loading more with nothing loaded must not stop later loads.
        dragUp(notes);
        // the failed refresh is over: a pull refreshes again
        detail.setCookieValue("hosturl", host);
        drag(notes, 900, 1500);
        // Either text is accepted because another test of the run may already have saved the
        // edited note on the shared server.
        TestServer.waitFor(() -> text(notes, "求函数先看定义域") != null || text(notes, "求函数先看定义域，再看对应关系") != null);
        // a failed load more leaves the footer ready for the next one
        detail.setCookieValue("hosturl", down);
        // The next load more fails again against the unreachable address.
        dragUp(notes);
        TestServer.waitFor(() -> remind.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the footer is back in its Normal state, so another load more can
        // start.
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(detail.lrlData));
    }

    @Test
    public void aRefreshClearsTheChoiceAndDeletingLeavesEditingUntilNoNoteIsLeftThenPlayStillWorks() {
        // Account 1001, course 501, whose two notes are both deleted below.
        TestServer.login("1001");
        wifi(RuntimeEnvironment.getApplication());
        Intent course = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("sid", "12").putExtra("cid", "501");
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, course).setup().get();
        View notes = detail.findViewById(R.id.lrc_data);
        TestServer.waitFor(() -> text(notes, "描述法与列举法的区别") != null);
        click(detail.findViewById(R.id.tv_add));
        row(notes, "描述法与列举法的区别").performClick();
        drag(notes, 900, 1500);
        // The pull refresh reloads the list and clears the choice, so the label falls back to
        // 删除(0).
        TestServer.waitFor(() -> text(detail.findViewById(R.id.tv_delete), "删除(0)") != null);
        click(detail.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的笔记！", ShadowToast.getTextOfLatestToast());

        row(notes, "描述法与列举法的区别").performClick();
        click(detail.findViewById(R.id.tv_delete));
        pressDialog(R.id.positive);
        TestServer.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && text(notes, "描述法与列举法的区别") == null);
        // One note remains, so edit mode and its bottom bar stay visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_op_bottom).getVisibility());

        row(notes, "集合元素的三个特性：确定性、互异性、无序性").performClick();
        click(detail.findViewById(R.id.tv_delete));
        pressDialog(R.id.positive);
        TestServer.waitFor(() -> text(notes, "集合元素的三个特性：确定性、互异性、无序性") == null);
        // With no note left, tv_add is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_add).getVisibility());
        click(detail.findViewById(R.id.play_lin));
        // Play still starts the player over Wi-Fi with no dialog, although the course has no
        // notes.
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PolyvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("12", play.getStringExtra("subjectid"));
    }
}
