/*
 * Robolectric tests of the course list and detail, lesson caching, the offline download lists,
 * watch history and the offline study log, all against the stub server's data. Before each test
 * user 1001 is signed in and the network reported as Wi-Fi; network switches the reported
 * connection, with a negative type meaning none. Helpers read expandable lists as joined texts,
 * click their children, confirm the latest dialog and wait for the next activity of a given class.
 * Each test clicks, pumps the looper through TestServer.waitFor, then checks texts, toasts,
 * started intents, preferences and the download database.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.demo.new_v.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.entity.WatchVideoEntry;
import com.garlaria.cloudschool.greendaodemo.dao.WatchVideoEntryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * The test's application, whose preferences the tests edit to steer the screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Every test starts here; tests needing another user or network call login or network
        // again themselves.
        TestServer.login("1001");
        network(ConnectivityManager.TYPE_WIFI);
    }

    // stu01 only reads; stu02 (1002) changes its history and study log
    private void network(int type) {
        // A negative type leaves no active network, which the app treats as offline; any other
        // type is reported as connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Rows of an ExpandableListView as "group|child" texts of the given view ids. */
    private static String rows(ExpandableListView list, int groupText, int childText) {
        // Builds each group and child view fresh from the adapter, expanded or not, so the string
        // covers the whole list; one group with two children gives "G|C1|C2|".
        ExpandableListAdapter a = list.getExpandableListAdapter();
        StringBuilder b = new StringBuilder();
        for (int g = 0; g < a.getGroupCount(); g++) {
            b.append(text(a.getGroupView(g, true, null, list), groupText)).append('|');
            for (int c = 0; c < a.getChildrenCount(g); c++)
                b.append(text(a.getChildView(g, c, false, null, list), childText)).append('|');
        }
        return b.toString();
    }

    private static void clickChild(ExpandableListView list, int group, int child) {
        // Expands first because a collapsed group's children have no flat position; that position
        // is then clicked as a list item with no view.
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static void positive() {
        // Presses the positive button of the dialog shown last, so it must follow the action that
        // opened the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    }

    private static Intent next(Activity a, Class<?> target) {
        // Discards started activities of other classes until one of the target class is at the
        // head, then takes it; waitFor fails the test after ten seconds if none comes.
        TestServer.waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null && !target.getName().equals(i.getComponent().getClassName())) shadowOf(a).getNextStartedActivity();
            return i != null && target.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    private CourseDetailActivity detail(String subjectId) {
        // setup runs the activity to resumed, which sends its requests; the chapter adapter is set
        // only once the reply has been handled.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtra("subjectId", subjectId)).setup().get();
        TestServer.waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.expand_list)).getExpandableListAdapter() != null);
        return detail;
    }

    @Test
    public void courseTabListsSubjectsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The course tab button moves the pager to page 1.
        main.findViewById(R.id.btn_square_list).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        ListView courses = main.findViewById(R.id.lv_course);
        // Waits for the server's three subjects; the first row is built from the adapter rather
        // than taken from the screen.
        TestServer.waitFor(() -> courses.getAdapter().getCount() == 3);
        View row = courses.getAdapter().getView(0, null, courses);
        assertEquals("数学", text(row, R.id.tv_subject_name));
        assertEquals("已学习(2/5)", text(row, R.id.tv_study));
        // The chosen subject's id goes to the detail screen as the subjectId extra.
        courses.performItemClick(row, 0, 0);
        assertEquals("12", next(main, CourseDetailActivity.class).getStringExtra("subjectId"));
    }

    @Test
    public void courseDetailShowsChaptersPlaysOnWifiAndShowsTheResume() {
        CourseDetailActivity detail = detail("12");
        assertEquals("(共5讲)", text(detail.getWindow().getDecorView(), R.id.tv_course_number));
        assertEquals("已学习(2/5)", text(detail.getWindow().getDecorView(), R.id.tv_study_number));
        ExpandableListView chapters = detail.findViewById(R.id.expand_list);
        assertEquals("第一章 集合与函数概念|1.1 集合的含义与表示|1.2 集合间的基本关系|1.3 函数的概念|第二章 基本初等函数|2.1 指数函数|2.2 对数函数|",
                rows(chapters, R.id.tv_subject_name, R.id.tv_child_name));
        // A group shows studied over total: chapter one has 2 of 3 lessons studied and chapter two
        // 0 of 2, together the header's 2/5.
        assertEquals("2/3|已学习|已学习|未学习|0/2|未学习|未学习|", rows(chapters, R.id.tv_time, R.id.tv_child_state));

        // Child (0,1) is the second lesson of chapter one; on Wi-Fi it goes straight to the player
        // with that lesson's id, title and video id.
        clickChild(chapters, 0, 1);
        Intent play = next(detail, PolyvPlayerActivity.class);
        assertEquals("502", play.getStringExtra("cid"));
        assertEquals(0, play.getIntExtra("IsLike", -1));
        assertEquals("1.2 集合间的基本关系", play.getStringExtra("title"));
        assertEquals("12", play.getStringExtra("subjectid"));
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f91_a", play.getStringExtra("vid"));

        ViewPager teachers = detail.findViewById(R.id.vp);
        assertEquals(2, teachers.getAdapter().getCount());
        // Clicking the first teacher page's award picture fills the three award texts below the
        // pager.
        teachers.getChildAt(0).findViewById(R.id.img_award).performClick();
        assertEquals("教龄22年", text(detail.getWindow().getDecorView(), R.id.tv_01));
        assertEquals("浙江省特级教师", text(detail.getWindow().getDecorView(), R.id.tv_02));
        assertEquals("高级教师", text(detail.getWindow().getDecorView(), R.id.tv_03));
    }

    @Test
    public void offWifiTheSettingDecidesAndOfflineNothingPlays() {
        CourseDetailActivity detail = detail("12");
        ExpandableListView chapters = detail.findViewById(R.id.expand_list);
        // On mobile data the wifi_is_open preference decides: true only toasts, false asks in a
        // dialog whose positive button goes on to play lesson 501.
        network(ConnectivityManager.TYPE_MOBILE);
        app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putBoolean("wifi_is_open", true).commit();
        clickChild(chapters, 0, 0);
        assertEquals(detail.getString(R.string.net_wifi_remind), ShadowToast.getTextOfLatestToast());

        app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putBoolean("wifi_is_open", false).commit();
        clickChild(chapters, 0, 0);
        assertEquals(detail.getString(R.string.net_is_wifi), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message));
        positive();
        assertEquals("501", next(detail, PolyvPlayerActivity.class).getStringExtra("cid"));

        // With no active network the click toasts and starts no activity at all.
        network(-1);
        clickChild(chapters, 0, 0);
        assertEquals("亲，你断网了!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private ChooseDownActivity chooseDown(Intent intent) {
        ChooseDownActivity choose = Robolectric.buildActivity(ChooseDownActivity.class, intent).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rcl_course_data);
        // Ready only once both lessons are in and the header reads 取消, both of which come from the
        // reply.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 2 && "取消".equals(text(choose.getWindow().getDecorView(), R.id.tv_add)));
        // A RecyclerView has no child views until measured and laid out, and row would return
        // null; specs of 0 mean unspecified, and layout gives 480 by 2000 pixels.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return choose;
    }

    private static View row(Activity a, int i) {
        // i counts laid-out children, which matches the adapter position only while the list is
        // not scrolled.
        return ((RecyclerView) a.findViewById(R.id.rcl_course_data)).getChildAt(i);
    }

    @Test
    public void cacheLessonsUpToCacheSumInTheChosenQuality() {
        CourseDetailActivity detail = detail("15");
        detail.findViewById(R.id.tv_cache).performClick();
        Intent open = next(detail, ChooseDownActivity.class);
        // CacheSum is 1 for this subject, so only one lesson may be chosen to cache.
        assertEquals(1, app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).getInt("CacheSum", -1));
        ChooseDownActivity choose = chooseDown(open);
        assertEquals("1.1 质点 参考系和坐标系", text(row(choose, 0), R.id.tv_title));

        choose.findViewById(R.id.lin_get_qixi).performClick();
        shadowOf(Looper.getMainLooper()).idle();       // ButterKnife takes one click per frame
        // The second quality option shows 高清 and stores 2 as type_for_p, which becomes the
        // download's bitrate checked below.
        choose.findViewById(R.id.tv_qixi_02).performClick();
        assertEquals("高清", text(choose.getWindow().getDecorView(), R.id.tv_qixi));
        assertEquals(2, app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).getInt("type_for_p", -1));

        // The first row is chosen; with the limit of 1 the second is refused with a toast.
        row(choose, 0).performClick();
        row(choose, 1).performClick();
        assertEquals("离线缓存最多缓存1节课，请先删除已缓存课程，再进行新的缓存", ShadowToast.getTextOfLatestToast());
        // Idles so the click guard is on again before the bottom bar is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.bottom_lin).performClick();
        next(choose, PolyvDownloadActivity.class);
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(app);
        // The download runs on background threads; it is done when the database counts one
        // finished file.
        TestServer.waitFor(() -> db.getFinishDownloadFiles().size() == 1);
        PolyvDownloadInfo info = db.getAll().get(0);
        assertEquals(531, info.getCourseId());
        assertEquals(2, info.getBitrate());
        assertEquals("物理", info.getSubjectName());
        // The video file is found by video id and bitrate 2, the quality chosen above.
        assertTrue(PolyvDownloader.getVideoFile("d1b2c3d4e5f60718293a4b5c6d7e8f90_d", 2).exists());

        // Reopening with the same intent marks the cached lesson, and choosing it again only
        // toasts.
        ChooseDownActivity again = chooseDown(open);
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.img_state).getVisibility());
        row(again, 0).performClick();
        assertEquals("该文件已经下载！", ShadowToast.getTextOfLatestToast());
    }

    /** The choice mark of a lesson row: its picture, 0 while hidden. */
    private static int mark(Activity a, int i) {
        RecyclerView rows = a.findViewById(R.id.rcl_course_data);
        // Lays out again so the rows carry the adapter's latest binding before the mark is read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        ImageView mark = row(a, i).findViewById(R.id.img_choose);
        // getCreatedFromResId gives the drawable resource the picture was made from, which tells
        // the two marks apart.
        return mark.getVisibility() == View.VISIBLE ? shadowOf(mark.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void cacheChoiceShowsAFailedLoadAndReloadsOnPull() {
        // CacheSum 20 lifts the limit, and the unreachable host makes the first load fail with the
        // remind toast.
        app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putInt("CacheSum", 20).putString("hosturl", "http://127.0.0.1:1").commit(); // nothing listens
        ChooseDownActivity choose = Robolectric.buildActivity(ChooseDownActivity.class, new Intent(app, ChooseDownActivity.class)
                .putExtra("sid", "3").putExtra("nsid", "12").putExtra("currentId", -1)).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rcl_course_data);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        TestServer.waitFor(() -> choose.getString(R.string.remind).equals(ShadowToast.getTextOfLatestToast()));
        QuestionJobsTest.dragUp(rows);                                   // at the end of the empty list

        // Signing in again points hosturl back at the server, so the drag reloads and this time
        // five lessons arrive.
        TestServer.login("1001");
        QuestionJobsTest.drag(rows, 1200, 1900);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("取消", text(choose.getWindow().getDecorView(), R.id.tv_add));
        row(choose, 0).performClick();
        assertEquals(R.drawable.img_xuanz_yx, mark(choose, 0));
        QuestionJobsTest.drag(rows, 1200, 1900);                                                  // a second load keeps the choosing on
        // The reload binds every row again unchosen, so the earlier choice shows img_xuanz_wx.
        TestServer.waitFor(() -> mark(choose, 0) != R.drawable.img_xuanz_yx);
        assertEquals(R.drawable.img_xuanz_wx, mark(choose, 0));
        assertEquals("取消", text(choose.getWindow().getDecorView(), R.id.tv_add));
    }

    /**
     * Records a download of the lesson; a done one is then updated to 40 of 40, which the screens
     * count as finished.
     */
    private static PolyvDownloadInfo download(PolyvDownloadSQLiteHelper db, int courseId, String title, String subjectId, String subject, boolean done) {
        PolyvDownloadInfo info = new PolyvDownloadInfo("vid" + courseId, "00:00:00", 40, 1);
        info.setCourseId(courseId);
        info.setTitle(title);
        info.setSubjectId(subjectId);
        info.setSubjectName(subject);
        db.addDownloadFile(info);
        if (done) db.update(info, 40, 40);
        return info;
    }

    @Test
    public void offlineCacheGroupsPlaysAndDeletes() {
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(app);
        // Four finished lessons in two subjects plus one unfinished English lesson: two groups and
        // one running task.
        download(db, 501, "1.1 集合的含义与表示", "12", "数学", true);
        download(db, 502, "1.2 集合间的基本关系", "12", "数学", true);
        download(db, 503, "1.3 函数的概念", "12", "数学", true);
        download(db, 521, "Reading", "14", "英语", true);
        download(db, 522, "Grammar", "14", "英语", false);

        DownLoadActivity down = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        ListView groups = down.findViewById(R.id.lv_mydown);
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("1个任务正在进行", text(down.getWindow().getDecorView(), R.id.tv_file_num));
        assertEquals("英语", text(down.getWindow().getDecorView(), R.id.tv_title));
        down.findViewById(R.id.rel_task).performClick();
        next(down, PolyvDownloadActivity.class);
        // Group 0 holds the three 数学 lessons, as the finished list below shows.
        groups.performItemClick(null, 0, 0);
        Intent open = next(down, FinishDownLoadActivity.class);

        FinishDownLoadActivity finish = Robolectric.buildActivity(FinishDownLoadActivity.class, open).setup().get();
        ListView lessons = finish.findViewById(R.id.lv_finish_down_load);
        assertEquals(3, lessons.getAdapter().getCount());
        // Row 1 is lesson 502; a local play passes all 3 lessons of the group as aboutcourselist.
        lessons.performItemClick(null, 1, 0);
        Intent play = next(finish, PolyvPlayerActivity.class);
        assertEquals("502", play.getStringExtra("cid"));
        assertTrue(play.getBooleanExtra("IsLocalVideo", false));
        assertEquals(3, ((List<?>) play.getSerializableExtra("aboutcourselist")).size());

        finish.findViewById(R.id.tv_add).performClick();                 // 编辑
        // Delete with nothing chosen only toasts; after that one chosen row, one long press and
        // choose-all each remove rows once confirmed: 3, 2, 1, 0.
        finish.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择要删除的缓存！", ShadowToast.getTextOfLatestToast());
        lessons.performItemClick(null, 0, 0);
        finish.findViewById(R.id.tv_delete).performClick();
        positive();
        assertEquals(2, lessons.getAdapter().getCount());
        lessons.getOnItemLongClickListener().onItemLongClick(lessons, null, 0, 0);
        positive();
        assertEquals(1, lessons.getAdapter().getCount());
        finish.findViewById(R.id.tv_choose_all).performClick();
        finish.findViewById(R.id.tv_delete).performClick();
        positive();
        assertEquals(0, lessons.getAdapter().getCount());
        // All three 数学 records leave the database; the two 英语 records, finished or not, stay.
        assertEquals(0, db.getAllBySubjectId("12").size());
        assertEquals(2, db.getNum());
    }

    @Test
    public void watchHistoryGroupsReplaysAndDeletes() {
        // User 1002 is the one whose history this test changes on the server.
        TestServer.login("1002");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ExpandableListView list = history.findViewById(R.id.expand_list);
        // Rows come grouped under day headings; the wait is on the 昨天 group, the check on the
        // first and 更早 groups.
        TestServer.waitFor(() -> rows(list, R.id.tv_date, R.id.tv_title).contains("昨天|Reading: Anne's Best Friend|"));
        String shown = rows(list, R.id.tv_date, R.id.tv_title);
        assertTrue(shown, shown.startsWith("今天|1.1 集合的含义与表示|") && shown.contains("|更早|1.1 质点 参考系和坐标系|"));

        clickChild(list, 0, 0);
        Intent play = next(history, PolyvPlayerActivity.class);
        assertEquals("501", play.getStringExtra("cid"));
        assertEquals(1, play.getIntExtra("IsLike", -1));

        history.findViewById(R.id.tv_add).performClick();            // 编辑
        // Delete with nothing chosen is refused only after the dialog is confirmed.
        history.findViewById(R.id.lin_delete).performClick();
        positive();
        assertEquals("请选择要删除的内容!", ShadowToast.getTextOfLatestToast());
        clickChild(list, 1, 0);                                         // 昨天: Reading
        history.findViewById(R.id.lin_delete).performClick();
        positive();
        // The delete goes to the server; success is the toast plus the row's removal, while the 更早
        // lesson stays.
        TestServer.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())
                && !rows(list, R.id.tv_date, R.id.tv_title).contains("Reading"));
        assertTrue(rows(list, R.id.tv_date, R.id.tv_title).contains("1.1 质点 参考系和坐标系"));
    }

    @Test
    public void anEmptyReplyEndsLikeAFailure() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ExpandableListView list = history.findViewById(R.id.expand_list);
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // a host path that answers with an empty body
        app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putString("hosturl", TestServer.url() + "/files").commit();
        history.findViewById(R.id.tv_add).performClick();
        clickChild(list, 0, 0);
        history.findViewById(R.id.lin_delete).performClick();
        positive();
        // An empty reply body is handled as a failed request, so the delete toasts 删除失败!.
        TestServer.waitFor(() -> "删除失败!".equals(ShadowToast.getTextOfLatestToast()));

        // With hosturl still on that path, a new history screen closes its loading dialog and
        // stays open, and course detail shows the remind toast as on a failed load.
        HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(empty.isFinishing());
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtra("subjectId", "12")).setup().get();
        TestServer.waitFor(() -> detail.getString(R.string.remind).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineWatchLogsAreGroupedByDayAndUploaded() throws Exception {
        TestServer.login("1002");
        WatchVideoEntryDao dao = MyApplication.getInstance().getDaoSession().getWatchVideoEntryDao();
        // Six and seven days back fall on two different days, in the yyyy-MM-dd form
        // LocalDate.toString gives.
        String before = LocalDate.now().minusDays(6).toString(), earlier = LocalDate.now().minusDays(7).toString();
        // what local playback records (PolyvPlayerActivity, IsLocalVideo)
        dao.insert(new WatchVideoEntry(null, "532", "1.2 时间和位移", earlier + " 19:00:00", 65));
        // The three records sum to 65 + 120 + 600 = 785 seconds, shown as 13分钟5秒.
        dao.insert(new WatchVideoEntry(null, "532", "1.2 时间和位移", before + " 19:00:00", 120));
        dao.insert(new WatchVideoEntry(null, "522", "Grammar: Direct and Indirect Speech", before + " 20:00:00", 600));

        WatchOffLineListActivity log = Robolectric.buildActivity(WatchOffLineListActivity.class).setup().get();
        assertEquals("13分钟5秒", text(log.findViewById(R.id.bottom_lin), R.id.tv_all_time));
        ExpandableListView days = log.findViewById(R.id.epv_watch_data);
        // Days come newest first with their sums, 120 + 600 = 720 seconds as 12分钟0秒, the
        // 600-second row before the 120-second one, then 65 seconds alone.
        assertEquals("共12分钟0秒|10分钟0秒|2分钟0秒|共1分钟5秒|1分钟5秒|", rows(days, R.id.tv_all_time, R.id.tv_watch_time));

        // Offline the upload only toasts; back on Wi-Fi, idling lets the click guard reset before
        // the second click.
        network(-1);
        log.findViewById(R.id.lin_upload).performClick();
        assertEquals("请连网后上传！", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf(Looper.getMainLooper()).idle();
        log.findViewById(R.id.lin_upload).performClick();
        // A finished upload empties the local log, seen in the no-data view and a zero count.
        TestServer.waitFor(() -> log.findViewById(R.id.lin_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, dao.count());

        // The server's near-study list then holds both lessons at their six-day-old start times,
        // with nothing from seven days back.
        String near = TestServer.post("/Study/GetNearStudy", "uid", "1002");
        assertTrue(near, near.contains("\"BeginTime\":\"" + before + " 20:00:00\"") && near.contains("\"BeginTime\":\"" + before + " 19:00:00\""));
        assertFalse(near.contains(earlier));   // one row per lesson: the latest
    }
}
