/*
 * Drives the live-course screens under Robolectric against TestServer: the course list with its
 * day and subject filters, paging and pull-to-refresh, the teacher detail list, keyword search,
 * and entering a course through its web page. Every check reads the list through titles(), which
 * lays the RecyclerView out and joins each row's title. await() then polls until that joined text
 * matches exactly, so both order and row count are checked. offline() points every request at a
 * closed local port, and the @After online() puts the saved selector back, so a test that fails
 * while offline cannot leave later tests without a network.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseJobsTest {

    /**
     * Runs before each test and stores id 1002 as logged in with commit(), so the preferences are
     * written before any activity is built; 1002 is the YxUserId every entry URL below carries.
     */
    @Before
    public void login() {
        TestServer.url();
        // stu02: entering a course registers the user on it
        RuntimeEnvironment.getApplication().getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit()
                .putString("UserId", "1002").putString("RealName", "李华").putBoolean("loginState", true).commit();
    }

    /**
     * Captured when the class is initialised, before any test has called offline(), so it is the
     * selector that online() restores.
     */
    private static final ProxySelector NETWORK = ProxySelector.getDefault();

    // the app's requests go to a closed local port, so each fails as without a network, until online()
    private static void offline() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            // Does nothing, so a refused connection surfaces only as the request's own error.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void online() {
        ProxySelector.setDefault(NETWORK);
    }

    // a pull down from the list's top, which refreshes it
    private static void pullDown(Activity a) {
        RecyclerView rv = list(a);
        // Called for its layout: afterwards the list is 480 by 4000, so the drag runs from 2000
        // down to 4000; without it the height could be stale or zero.
        titles(a);
        QuestionJobsTest.drag(rv, rv.getHeight() / 2, rv.getHeight());
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rcl_list_order);
    }

    private static String titles(Activity a) {
        RecyclerView rv = list(a);
        // A measure and then a fixed 480 by 4000 layout make the RecyclerView bind and attach its
        // rows, so getChildAt sees them; only rows that fit in those 4000 pixels are counted.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_zhibo_name);
            // Children that lack tv_zhibo_name add nothing; each title ends in ';', so two rows
            // give "A;B;" and an empty list gives an empty string.
            if (t != null) b.append(t.getText()).append(';');
        }
        return b.toString();
    }

    private static void await(Activity a, String titles) {
        // Compares the whole joined string, so an extra, missing or reordered row keeps it
        // waiting.
        TestServer.waitFor(() -> titles.equals(titles(a)));
    }

    private static View row(Activity a, int i) {
        // Lays the list out first, so child i reflects the current rows; with ten course rows
        // shown, index 10 is the child after them.
        titles(a);
        return list(a).getChildAt(i);
    }

    private static View subject(TvActivity tv, int i) {
        RecyclerView subjects = tv.findViewById(R.id.rcl_subject);
        subjects.measure(0, 0);
        // A 2000 by 100 box lets several subject items be laid out as children; child 0 is 全部 and
        // child 1 the first subject, as the browse test checks.
        subjects.layout(0, 0, 2000, 100);
        return subjects.getChildAt(i);
    }

    // 更多课程, unfiltered: the first of two pages, earliest first
    private static final String MORE_FIRST_PAGE = "古诗词默写复习;英语完形填空方法;牛顿第一定律;文言文虚词辨析;英语书面表达;"
            + "集合易错题精讲;函数单调性专题直播;现代诗歌鉴赏;英语阅读提分技巧;运动学图像问题;";

    // 开始时间 through the date then the time picker
    private static void pickBegin(TvActivity tv, LocalDate day) {
        tv.findViewById(R.id.time_in).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so a LocalDate month of 3 is passed as 2.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the date's confirm posted; only then is the latest dialog the time
        // picker, which is confirmed without a change.
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void browseFilterPickDatesOpenTeacherAndEnter() {
        TvActivity tv = Robolectric.buildActivity(TvActivity.class).setup().get();
        await(tv, "函数单调性专题直播;");                    // 今日课程
        tv.findViewById(R.id.lin_nearday).performClick();
        await(tv, "函数单调性专题直播;现代诗歌鉴赏;英语阅读提分技巧;运动学图像问题;");
        // The date strip is laid out by hand, like the subject strip, so that its second child can
        // be clicked; choosing it drops the last of the four rows.
        RecyclerView near = tv.findViewById(R.id.rcl_date);
        near.measure(0, 0);
        near.layout(0, 0, 2000, 100);
        near.getChildAt(1).findViewById(R.id.lin_choose_subject).performClick();      // 近3天
        await(tv, "函数单调性专题直播;现代诗歌鉴赏;英语阅读提分技巧;");
        // 更多课程 with no filter replaces the near-days rows with the first page.
        tv.findViewById(R.id.lin_moreday).performClick();
        await(tv, MORE_FIRST_PAGE);
        assertEquals("全部", ((TextView) subject(tv, 0).findViewById(R.id.subject_name)).getText().toString());
        subject(tv, 1).findViewById(R.id.lin_choose_subject).performClick();       // 数学
        // The subject filter reloads from the server, so 指数与对数综合, which lies past the unfiltered
        // first page, now shows.
        await(tv, "集合易错题精讲;函数单调性专题直播;指数与对数综合;");

        // A begin of today removes 集合易错题精讲, the only one of the three that starts earlier; time_in
        // then shows the date as LocalDate.toString() writes it, year-month-day.
        LocalDate today = LocalDate.now();
        pickBegin(tv, today);
        await(tv, "函数单调性专题直播;指数与对数综合;");
        assertEquals(today.toString(), ((TextView) tv.findViewById(R.id.time_in)).getText().toString());
        // all_time clears the begin filter and brings back all three; picking again checks that
        // the filter can be set a second time.
        tv.findViewById(R.id.all_time).performClick();
        await(tv, "集合易错题精讲;函数单调性专题直播;指数与对数综合;");
        pickBegin(tv, today);
        await(tv, "函数单调性专题直播;指数与对数综合;");

        // A tap on the row body opens the teacher detail with that row's course id, 9006 for the
        // second row, while img_see enters the course.
        row(tv, 1).performClick();
        Intent teacher = shadowOf(tv).getNextStartedActivity();
        assertEquals(TvDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("9006", teacher.getStringExtra("course_id"));

        row(tv, 0).findViewById(R.id.img_see).performClick();
        // The web page starts only after a server reply, so the start is polled rather than read
        // at once.
        TestServer.waitFor(() -> shadowOf(tv).peekNextStartedActivity() != null);
        Intent web = shadowOf(tv).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The server address plus the live page path, carrying the row's course id, 9001, and the
        // stored UserId, 1002.
        assertEquals(TestServer.url() + "/Htmls/FDWCourse/live_index.html?CourseId=9001&YxUserId=1002", web.getStringExtra("Url"));
    }

    @Test
    public void aFilterChosenAfterLoadMoreStartsFromTheFirstPage() {
        TvActivity tv = Robolectric.buildActivity(TvActivity.class).setup().get();
        tv.findViewById(R.id.lin_moreday).performClick();
        await(tv, MORE_FIRST_PAGE);
        QuestionJobsTest.dragUp(list(tv)); // at the end of the list, the second page is added
        await(tv, MORE_FIRST_PAGE + "指数与对数综合;");
        subject(tv, 1).findViewById(R.id.lin_choose_subject).performClick();       // 数学
        // Exactly three rows: the filtered load starts again from its first page instead of adding
        // to the eleven already shown.
        await(tv, "集合易错题精讲;函数单调性专题直播;指数与对数综合;");
    }

    @Test
    public void aLoadThatFailedIsPulledAgainAndItsNextPageRetried() {
        offline();
        TvActivity tv = Robolectric.buildActivity(TvActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);              // the filters and today's courses
        online();
        QuestionJobsTest.dragUp(list(tv));                                         // the list's end, with no page yet
        // The pull down reloads today's courses, whose load failed at start.
        pullDown(tv);
        await(tv, "函数单调性专题直播;");
        tv.findViewById(R.id.lin_moreday).performClick();
        await(tv, MORE_FIRST_PAGE);
        // With requests failing again, reaching the list's end asks for page two; that load fails
        // and leaves the footer in NetWorkError.
        offline();
        QuestionJobsTest.dragUp(list(tv));
        TestServer.waitFor(() -> RecyclerViewStateUtils.getFooterViewState(list(tv)) == LoadingFooter.State.NetWorkError);
        online();
        row(tv, 10).performClick();                                                // the footer's retry
        // The retry fetches page two again and appends its single row after the ten.
        await(tv, MORE_FIRST_PAGE + "指数与对数综合;");
    }

    @Test
    public void teacherAndSearchListsThatFailedToLoadArePulledAgain() {
        offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvDetailActivity.class).putExtra("course_id", "9001");
        TvDetailActivity detail = Robolectric.buildActivity(TvDetailActivity.class, intent).setup().get();
        // The detail's failed course load gives the first toast.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
        online();
        QuestionJobsTest.dragUp(list(detail));                                     // the list's end, with no page yet
        pullDown(detail);
        await(detail, "函数单调性专题直播;指数与对数综合;");

        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        QuestionJobsTest.dragUp(list(search));                                     // no search made yet
        offline();
        pullDown(search);
        // Toast counts run across the whole test, so the search's failed pull is the second.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        online();
        pullDown(search);                                                          // every course, earliest first
        await(search, MORE_FIRST_PAGE);
    }

    @Test
    public void searchByKeywordAndEnter() {
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_user_name)).setText("鉴赏");
        TextView button = search.findViewById(R.id.tv_cancle);
        // With text typed but no search made yet, the button reads 搜索; after a search it reads 取消.
        assertEquals("搜索", button.getText().toString());
        button.performClick();
        await(search, "现代诗歌鉴赏;");
        assertEquals("取消", button.getText().toString());

        // The only result enters with its own course id, 9002.
        row(search, 0).findViewById(R.id.img_see).performClick();
        TestServer.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(TestServer.url() + "/Htmls/FDWCourse/live_index.html?CourseId=9002&YxUserId=1002",
                shadowOf(search).getNextStartedActivity().getStringExtra("Url"));

        // an empty keyword makes the button 取消, which leaves the screen
        ((EditText) search.findViewById(R.id.edit_user_name)).setText("");
        button.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void teacherDetailListsTheTeachersCoursesAndEnters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvDetailActivity.class).putExtra("course_id", "9001");
        TvDetailActivity detail = Robolectric.buildActivity(TvDetailActivity.class, intent).setup().get();
        await(detail, "函数单调性专题直播;指数与对数综合;");
        // The count label matches the two rows listed for the teacher of course 9001.
        assertEquals("课程: 2", ((TextView) detail.findViewById(R.id.tv_pin)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_teacher_name)).getText().length() > 0);

        // Row 1 here is course 9006.
        row(detail, 1).findViewById(R.id.img_see).performClick();
        TestServer.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(TestServer.url() + "/Htmls/FDWCourse/live_index.html?CourseId=9006&YxUserId=1002",
                shadowOf(detail).getNextStartedActivity().getStringExtra("Url"));
    }

    @Test
    public void enteringWithAnUnknownUserToastsTheServersWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvDetailActivity.class).putExtra("course_id", "9001");
        TvDetailActivity detail = Robolectric.buildActivity(TvDetailActivity.class, intent).setup().get();
        await(detail, "函数单调性专题直播;指数与对数综合;");
        // The id changes only after the list has loaded, so only the entry request carries 9999,
        // and the server's message is shown as a toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit()
                .putString("UserId", "9999").commit();
        row(detail, 0).findViewById(R.id.img_see).performClick();
        TestServer.waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webActivityOpensTheAddressItIsGiven() {
        String url = TestServer.url() + "/Htmls/FDWCourse/live_index.html?CourseId=9001&YxUserId=1002";
        // The address goes in as the Url extra, and the WebView's shadow reports it as the last
        // one loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("Url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
