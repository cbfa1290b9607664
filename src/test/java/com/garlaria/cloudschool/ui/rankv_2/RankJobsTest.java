/*
 * Tests leaderboards v2 and v1 as user 1001, switching to 1005 or 9999 where needed, with the
 * login state written straight into the "cloudschool" preferences. Screens are chained: a start
 * method records an intent, follow() checks its target class and builds it, and click() idles the
 * main looper after every click so that a following click is not dropped. row() forces a measure
 * and layout on a RecyclerView so that view holders exist before they are read. Replies are
 * awaited by the loading dialog closing, by toasts reaching an exact count, or by settle() running
 * the looper after a screen is destroyed. Plot records a chart's draw calls to check where the
 * week line puts its points.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.ui.RankActivity;
import com.garlaria.cloudschool.ui.Fragment.AllRankFragment;
import com.garlaria.cloudschool.ui.Fragment.WeekRankFragment;
import com.garlaria.cloudschool.ui.RankDetailActivity;
import com.garlaria.cloudschool.ui.Task.TaskActivity;
import com.garlaria.cloudschool.view.HelpView;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Leaderboards v2 (Rankv2Activity and the screens it leads to) and the older v1 (RankActivity), as stu01. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    /**
     * The application both holds the preferences and, through its shadow, records started
     * activities from any screen, whether caller or a board.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;
    /** The screen the start methods are called from. */
    private Activity caller;

    @Before
    public void logIn() {
        // The server URL is read before as(), because as() writes it as hosturl; tests that point
        // elsewhere overwrite it afterwards.
        url = TestServer.url();
        as("1001");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void as(String userId) {
        // Writes UserId, hosturl and loginState=true together. commit() is synchronous, so a
        // screen built right after reads the new user.
        app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putString("UserId", userId).putString("hosturl", url)
                .putBoolean("loginState", true).commit();
    }

    /** Builds the activity that was started last, checking its class. */
    private static <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and the next line then fails with a NullPointerException, not an assertion error.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks as a user does, a frame apart (ButterKnife drops a second click within one frame). */
    private static void click(View v) {
        v.performClick();
        // Idling runs every posted task, so the next click lands in a later frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForReply() {
        // The latest dialog is taken to be the loading dialog of the request just sent; once it
        // hides, the reply has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !loading.isShowing());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED for both sides, and layout to 1080×1920 makes the list
        // bind its children. findViewHolderForAdapterPosition only finds rows that fit in that
        // area; for any other row it returns null and itemView fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RankV2DetailActivity open(int image) {
        Rankv2Activity.startRankv2Activity(caller);
        // The image id chooses the board: time, points or popularity.
        click(follow(Rankv2Activity.class).findViewById(image));
        return follow(RankV2DetailActivity.class);
    }

    /** Opens a board from the leaderboards' choice screen, as the home's ranks shortcut does, once ranks and rules are in. */
    private RankV2DetailActivity board(int image) {
        RankV2DetailActivity board = open(image);
        // The board has loaded once both hold: the ranks reply fills the adapter, and the rules
        // reply is what sets popupWindow.
        TestServer.waitFor(() -> board.rcData.getAdapter().getItemCount() > 0 && board.popupWindow != null);
        return board;
    }

    /** Rows go down by score, the first three with medals, and my place and figure are those of the row I am in. */
    private static void checkRanks(RankV2DetailActivity board, String me) {
        // mine stays -1 if the name is in no row's user list, which fails the check below. Tied
        // users share one row, so the scores must fall strictly from row to row. Only rows 0 to 2
        // show a medal, and each row's "共N人" must match its inner list; if the name is found at
        // index 2, my place must read "3".
        int mine = -1;
        for (int i = 0; i < board.rcData.getAdapter().getItemCount(); i++) {
            View row = row(board.rcData, i);
            if (i > 0) assertTrue(Integer.parseInt(text(row(board.rcData, i - 1), R.id.tv_minutes)) > Integer.parseInt(text(row, R.id.tv_minutes)));
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.img_position).getVisibility());
            RecyclerView users = row.findViewById(R.id.rec_child_data);
            assertEquals("共" + users.getAdapter().getItemCount() + "人", text(row, R.id.tv_number));
            for (int u = 0; u < users.getAdapter().getItemCount(); u++)
                if (text(row(users, u), R.id.tv_child_username).equals(me)) mine = i;
        }
        assertTrue(mine >= 0);
        assertEquals("" + (mine + 1), board.tvMinePosition.getText().toString());
        assertEquals(text(row(board.rcData, mine), R.id.tv_minutes), board.imgMinutes.getText().toString());
    }

    @Test
    public void theStudyTimeBoardForWeekAndMonthWithItsRules() {
        RankV2DetailActivity board = board(R.id.img_time);
        checkRanks(board, "张小明");
        // img_rule opens the rules popup, and btn_know dismisses it further down.
        click(board.findViewById(R.id.img_rule));
        assertTrue(board.popupWindow.isShowing());
        assertEquals("- 时长榜 -", text(board.popupWindow.getContentView(), R.id.tv_title));
        assertTrue(text(board.popupWindow.getContentView(), R.id.tv_content).startsWith("时长榜按所选周期内的观看课程时长排名"));
        click(board.popupWindow.getContentView().findViewById(R.id.btn_know));

        click(board.linMonth);
        waitForReply();
        // 0xffffffff is opaque white, the week label's colour once the month tab is chosen.
        assertEquals(0xffffffff, board.tvWeek.getCurrentTextColor());
        checkRanks(board, "张小明");
    }

    @Test
    public void anUnknownUserGetsTheServersMessageAndNoRules() {
        as("9999");
        RankV2DetailActivity board = open(R.id.img_integration);
        // Both requests, the ranks and the rules, toast the server's message, so two toasts are
        // expected. popupWindow stays null because no rules arrived.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("用户不存在，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(board.popupWindow);
    }

    @Test
    public void sharingMyPointsRankImageToWeChat() {
        RankV2DetailActivity board = open(R.id.img_integration);
        click(board.tvShare);
        // The share intent is sent only after the server reply. peekNextStartedActivity does not
        // remove the intent, so follow() can still take it.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ShareImageActivity share = follow(ShareImageActivity.class);
        // The image is a file under the same host, named after user 1001.
        assertEquals(url + "/files/rank_share_1001_1.png", share.path);
        TestServer.waitFor(() -> share.imgShare.getDrawable() instanceof GlideBitmapDrawable);

        // Cancel is clicked before share, and sharing still goes through afterwards.
        click(share.linCancle);
        click(share.linShare);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUsersTiedAtTheTopAndOneWeekRecord() {
        RankV2DetailActivity board = board(R.id.img_time);
        View top = row(board.rcData, 0);
        // Tapping a rank row opens the list of users who share that score.
        click(top);
        EqualsScoreListActivity tied = follow(EqualsScoreListActivity.class);
        assertEquals("时长榜-周排行", tied.tvName.getText().toString());
        assertEquals("1", tied.tvPos.getText().toString());
        assertEquals(text(top, R.id.tv_minutes), tied.tvMinutes.getText().toString());
        // The row's count gains a prefix on this screen: "共3人" becomes "名共3人".
        assertEquals(text(top, R.id.tv_number).replace("共", "名共"), tied.tvSize.getText().toString());

        // A tied user's row opens that user's week record, which starts on last week.
        click(row(tied.rcData, 0));
        RankWeekPersonActivity person = follow(RankWeekPersonActivity.class);
        waitForReply();
        assertEquals("上周获取时长记录(分钟)", person.tvMonth.getText().toString());
        checkChart(person);
        // tvWeek switches to this week and makes tvPreWeek visible as the way back.
        click(person.tvWeek);
        waitForReply();
        assertEquals("本周获取时长记录(分钟)", person.tvMonth.getText().toString());
        assertEquals(View.VISIBLE, person.tvPreWeek.getVisibility());
        checkChart(person);
    }

    private static void checkChart(RankWeekPersonActivity person) {
        // Seven daily values. tvDayTime shows the largest value and tvAllTime the sum, both cut to
        // int: values 10.5, 20 and 0 give "20" and "30".
        assertEquals(7, person.yList.size());
        double max = 0, sum = 0;
        for (double y : person.yList) {
            max = Math.max(max, y);
            sum += y;
        }
        assertEquals("" + (int) max, person.tvDayTime.getText().toString());
        assertEquals("" + (int) sum, person.tvAllTime.getText().toString());
    }

    @Test
    public void aWeekRecordOfAnUnknownStudentToastsTheServersMessage() {
        RankWeekPersonActivity.startRankWeekPersonActivity(caller, "9999", 2, "某人", null);
        follow(RankWeekPersonActivity.class);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("上周用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myMonthRecordAsBars() {
        RankV2DetailActivity board = board(R.id.img_time);
        click(board.linMonth);
        waitForReply();
        // tvMinePosition is 1-based, so subtracting 1 gives my row's index.
        click(row(board.rcData, Integer.parseInt(board.tvMinePosition.getText().toString()) - 1));
        EqualsScoreListActivity tied = follow(EqualsScoreListActivity.class);
        assertEquals("时长榜-月排行", tied.tvName.getText().toString());
        // Clicks my own entry among the tied users; if it is not there, follow() below fails.
        for (int i = 0; i < tied.rcData.getAdapter().getItemCount(); i++)
            if (text(row(tied.rcData, i), R.id.tv_child_username).equals("张小明")) click(row(tied.rcData, i));
        RankMonthPersonActivity person = follow(RankMonthPersonActivity.class);
        waitForReply();
        assertEquals("查看本月记录", person.tvMineCourse.getText().toString());
        // The record opens on the previous month, with one bar per day: from any day in March,
        // that month is February, with 28 or 29 bars.
        checkBars(person, LocalDate.now().withDayOfMonth(1).minusMonths(1).lengthOfMonth());

        click(person.tvMineCourse);
        waitForReply();
        assertEquals("本月获取时长记录(分钟)", person.tvMonth.getText().toString());
        checkBars(person, LocalDate.now().lengthOfMonth());
        // This month's total must be at least the figure the board shows for me.
        assertTrue(Integer.parseInt(person.tvAllTime.getText().toString()) >= Integer.parseInt(board.imgMinutes.getText().toString()));
    }

    private static void checkBars(RankMonthPersonActivity person, int days) {
        // One bar per day of the month; the bar heights summed and cut to int must equal
        // tvAllTime.
        List<BarEntry> bars = ((BarDataSet) person.mHorizontalBarChart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(days, bars.size());
        float sum = 0;
        for (BarEntry e : bars) sum += e.getY();
        assertEquals("" + (int) sum, person.tvAllTime.getText().toString());
    }

    @Test
    public void aTeachersPopularityAndItsLinkToTasks() {
        RankV2DetailActivity board = board(R.id.img_person);
        // The popularity board has no share button.
        assertEquals(View.GONE, board.tvShare.getVisibility());
        View top = row(board.rcData, 0);
        click(top);
        EqualsScoreListActivity tied = follow(EqualsScoreListActivity.class);
        assertEquals("人气榜-周排行", tied.tvName.getText().toString());
        String teacher = text(row(tied.rcData, 0), R.id.tv_child_username);
        click(row(tied.rcData, 0));
        PopularityActivity popularity = follow(PopularityActivity.class);
        waitForReply();
        assertEquals(teacher, popularity.tvUsername.getText().toString());
        assertEquals(text(top, R.id.tv_minutes), popularity.tvPopularity.getText().toString());
        int sum = 0;
        for (int i = 0; i < popularity.rcData.getAdapter().getItemCount(); i++)
            sum += Integer.parseInt(text(row(popularity.rcData, i), R.id.tv_popularity).replaceAll("\\D", ""));
        assertEquals(popularity.tvPopularity.getText().toString(), "" + sum);

        click(popularity.tvMineCourse);
        // On the popularity screen, tvMineCourse leads to the task list.
        assertEquals(TaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The week (0) or all-time (1) tab's view. */
    private static View page(RankActivity rank, int position) {
        // Returns null until the matching fragment is attached; its view may also still be null.
        for (Fragment f : rank.getSupportFragmentManager().getFragments())
            if (f instanceof WeekRankFragment && position == 0 || f instanceof AllRankFragment && position == 1) return f.getView();
        return null;
    }

    @Test
    public void theOlderBoardWeekAndAllTimeWithOneStudentsStatistics() {
        RankActivity.startRankActivity(caller);
        RankActivity rank = follow(RankActivity.class);
        // Waits until both tabs exist and both show my place.
        TestServer.waitFor(() -> page(rank, 1) != null && !text(page(rank, 0), R.id.tv_number).isEmpty() && !text(page(rank, 1), R.id.tv_number).isEmpty());
        // rel_all switches to the all-time tab.
        click(rank.findViewById(R.id.rel_all));
        for (int p = 0; p < 2; p++) {
            RecyclerView list = page(rank, p).findViewById(R.id.rcl_data);
            int mine = -1;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++)
                if (text(row(list, i), R.id.tv_username).equals("张小明")) mine = i;
            // tv_number is my 1-based place in that tab's list.
            assertEquals("" + (mine + 1), text(page(rank, p), R.id.tv_number));
        }
        // The all-time figure must match the statistics screen opened below.
        assertEquals("50", text(page(rank, 1), R.id.tv_minutes));

        RecyclerView all = page(rank, 1).findViewById(R.id.rcl_data);
        // Opens my own row in the all-time list.
        click(row(all, Integer.parseInt(text(page(rank, 1), R.id.tv_number)) - 1));
        RankDetailActivity detail = follow(RankDetailActivity.class);
        TestServer.waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_username).isEmpty());
        View screen = detail.getWindow().getDecorView();
        assertEquals("张小明", text(screen, R.id.tv_username));
        assertEquals("未知学校", text(screen, R.id.tv_grade));
        assertEquals("15", text(screen, R.id.tv_day_time));
        assertEquals("50", text(screen, R.id.tv_all_time));
    }

    @Test
    public void aStudentWithNoStudyIsOffTheOlderBoard() {
        // User 1005 has no study time, so the older board shows "未上榜" and hides tv_x.
        as("1005");
        RankActivity.startRankActivity(caller);
        RankActivity rank = follow(RankActivity.class);
        TestServer.waitFor(() -> page(rank, 1) != null && !text(page(rank, 0), R.id.tv_number).isEmpty());
        assertEquals("未上榜", text(page(rank, 0), R.id.tv_number));
        assertEquals(View.GONE, page(rank, 0).findViewById(R.id.tv_x).getVisibility());
    }

    @Test
    public void statisticsOfAnUnknownStudentToastTheServersMessage() {
        RankDetailActivity.startRankDetailActivity(caller, "9999");
        follow(RankDetailActivity.class);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Answers every request with an empty body: the stand-in server's files path has no such files. */
    private void emptyReplies() {
        // The host stays set to the files path until the next as() call or the next test's setup.
        app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putString("hosturl", url + "/files").commit();
    }

    @Test
    public void emptyRepliesToastTheFailure() {
        emptyReplies();
        String failed = app.getString(R.string.remind);
        RankV2DetailActivity board = open(R.id.img_time);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2); // the ranks and the rules
        click(board.tvShare);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        // Each screen is started directly from caller, and each adds exactly one failure toast.
        PopularityActivity.startPopularityActivity(caller, "2001", "某老师", null, 1);
        follow(PopularityActivity.class);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 4);
        RankWeekPersonActivity.startRankWeekPersonActivity(caller, "1001", 1, "张小明", null);
        follow(RankWeekPersonActivity.class);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 5);
        RankMonthPersonActivity.startRankMonthPersonActivity(caller, "1001", 1, "张小明", null);
        follow(RankMonthPersonActivity.class);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 6);
        RankDetailActivity.startRankDetailActivity(caller, "1001");
        follow(RankDetailActivity.class);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 7);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper for a second, so that replies coming after a screen closed are handled. */
    private static void settle() {
        // Idles the main looper every 10 ms for about one wall-clock second. The
        // InterruptedException is wrapped because settle() declares no checked exception.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void leavingBeforeTheRepliesArrive() throws IOException {
        // the all-time tab's request fails after its screen has closed
        try (ServerSocket closed = new ServerSocket(0)) {
            app.getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putString("hosturl", "http://127.0.0.1:" + closed.getLocalPort()).commit();
        }
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume();
        // commitNow attaches the fragment synchronously, so its request starts before the host is
        // torn down.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllRankFragment()).commitNow();
        host.pause().stop().destroy();
        settle();

        // the board's ranks arrive after back
        as("1001");
        // The detail screen is started directly, with 1, without going through the choice screen.
        RankV2DetailActivity.startRankV2DetailActivity(caller, 1);
        ActivityController<RankV2DetailActivity> board = Robolectric.buildActivity(RankV2DetailActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume();
        // img_back finishes the screen before its ranks arrive.
        board.get().findViewById(R.id.img_back).performClick();
        board.pause().stop().destroy();
        settle();
        assertTrue(board.get().isFinishing());
    }

    /** Records where a chart draws its grid rows, its columns and its points' rings. */
    private static class Plot extends Canvas {
        /**
         * rows collects the y of horizontal lines and columns the x of vertical ones; slanted
         * lines are ignored. xs and ys hold the point centres in drawing order.
         */
        final List<Float> rows = new ArrayList<>(), columns = new ArrayList<>(), xs = new ArrayList<>(), ys = new ArrayList<>();

        Plot(HelpView chart) {
            // The bitmap is sized to the view, so a view with zero width or height makes
            // createBitmap throw. The field initializers run after super() and before the draw, so
            // the lists already exist when the draw calls come in.
            super(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
            chart.draw(this);
        }

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            if (y0 == y1) rows.add(y0);
            else if (x0 == x1) columns.add(x0);
        }

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            if (radius == 10) { // the outline; the white fill inside is smaller
                xs.add(x);
                ys.add(y);
            }
        }
    }

    @Test
    public void theWeekLinesPointsSitOnItsGridAfterEachDraw() {
        RankWeekPersonActivity.startRankWeekPersonActivity(caller, "1001", 1, "张小明", null);
        RankWeekPersonActivity person = follow(RankWeekPersonActivity.class);
        waitForReply();
        assertTrue(person.helpView.getWidth() > 0 && person.helpView.getHeight() > 0);
        Plot week = new Plot(person.helpView);
        assertEquals(7, week.xs.size());
        // Each point's x must equal a vertical grid line's x, in the same order.
        assertEquals(week.columns, week.xs);

        // Replaces the data with three values from 0 to 100 and redraws, to check the placement
        // again on other data.
        person.helpView.setData(new ArrayList<>(List.of(0.0, 50.0, 100.0)), new ArrayList<>(List.of("一", "二", "三")), 100, 20, 1);
        Plot three = new Plot(person.helpView);
        assertEquals(three.columns, three.xs);
        // y grows downward, so the largest row y is the bottom grid line, where the value 0 must
        // sit.
        assertEquals(Collections.max(three.rows), three.ys.get(0)); // 0 on the bottom line
        float top = three.ys.get(2); // the maximum at the top line, on the canvas
        assertTrue(top >= 0 && top <= Collections.min(three.rows));
    }
}
