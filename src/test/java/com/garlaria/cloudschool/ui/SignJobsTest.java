/*
 * Drives the sign-in calendar and the screens it opens under Robolectric against TestServer,
 * logged in as user 1005 before each test. openCalendar starts SignActivity through its static
 * starter from a bare host Activity, replays the recorded intent and waits for the streak text, so
 * later reads see loaded data. tapDay, planRow and text then click or read adapter rows that are
 * inflated on demand. The tests rely on one another's effects on the server data: c signs today, d
 * makes up yesterday and e then finds yesterday already signed, so the NAME_ASCENDING order must
 * hold. f and g point the host at a path that returns empty bodies, or close a screen before its
 * reply lands.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.entity.DateEntry;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Sign-in calendar, challenges and the poster share of stu05 (1005); the methods run in name order on one data set. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SignJobsTest {

    @Before
    public void login() {
        TestServer.login("1005");
    }

    /** The calendar screen as home's sign-in shortcut opens it, once the calendar has arrived. */
    static SignActivity openCalendar() {
        // A plain Activity built with setup() acts as the launcher, and its shadow records the
        // intent that startSignActivity sends. The next line takes that intent from the shadow and
        // turns it into a real SignActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SignActivity.startSignActivity(home);
        SignActivity a = Robolectric.buildActivity(SignActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView times = a.findViewById(R.id.tv_sign_times);
        // The streak text stays empty until the calendar reply is bound, so waiting on it means
        // the grid and the plan list below already hold the server's data.
        TestServer.waitFor(() -> times.getText().length() > 0);
        return a;
    }

    /** Taps the calendar cell of the given day of this month. */
    static void tapDay(Activity a, int day) {
        AdapterView<?> grid = a.findViewById(R.id.gvd_date);
        Adapter adapter = grid.getAdapter();
        // Walks every cell, leading blanks included. getView gets no recycled view, so each cell
        // is inflated fresh, and the click goes to the tv_number view because that is where the
        // adapter's listener is attached. If no cell matches, nothing is clicked and nothing fails
        // here.
        for (int i = 0; i < adapter.getCount(); i++)
            if (((DateEntry.AppendDataBean.CalendarsBean) adapter.getItem(i)).getDay() == day)
                adapter.getView(i, null, grid).findViewById(R.id.tv_number).performClick();
    }

    /**
     * Inflates the plan row at this position with a fresh view instead of reading a laid-out
     * child, so the ListView never needs to be measured.
     */
    static View planRow(Activity a, int position) {
        AdapterView<?> list = a.findViewById(R.id.lv_date);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(Activity a, int id) {
        // Searches from the decor view, so any id in the window is found, not only ids in the
        // content layout.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void a_calendarShowsTheMonthStreakChallengesAndRules() {
        SignActivity a = openCalendar();
        LocalDate today = LocalDate.now();
        // The month is not zero-padded: month 3 gives "…年3月", not "…年03月".
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(a, R.id.tv_sign_dates));
        // yesterday is not signed yet, so no streak
        assertEquals("已连续签到0天", text(a, R.id.tv_sign_times));
        AdapterView<?> grid = a.findViewById(R.id.gvd_date);
        // getValue() runs from 1 for Monday to 7 for Sunday, so % 7 gives Sunday 0 and Monday 1,
        // which is a Sunday-first grid. A month that starts on a Wednesday has 3 blanks, so a
        // 30-day month then has 33 cells.
        int blanks = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        assertEquals(blanks + today.lengthOfMonth(), grid.getAdapter().getCount());
        // The item just after the blanks must be day 1, which confirms that the blanks come first.
        assertEquals(1, ((DateEntry.AppendDataBean.CalendarsBean) grid.getAdapter().getItem(blanks)).getDay());

        // 21天早起 has not started: join; 寒假阅读 is over and stu05 made it: the success stamp
        View open = planRow(a, 0), over = planRow(a, 2);
        assertEquals("21天早起学习挑战", text(open, R.id.tv_plan_name));
        assertEquals("立即参与", text(open, R.id.tv_plan_join));
        assertEquals("完成挑战瓜分奖励金", text(open, R.id.tv_plan_result));
        assertEquals("查看详情", text(over, R.id.tv_plan_join));
        assertEquals("活动已结束", text(over, R.id.tv_plan_result));
        assertEquals("3", text(over, R.id.tv_plan_number));
        assertEquals(View.VISIBLE, over.findViewById(R.id.img_state).getVisibility());

        // the rules arrive on their own request: tap until their dialog shows
        TestServer.waitFor(() -> {
            a.findViewById(R.id.img_add).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null;
        });
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message).startsWith("1. 每天签到可获得5积分。"));
    }

    @Test
    public void b_challengeDetailsShowRecordAmountsAndMoneyRecord() {
        SignActivity a = openCalendar();
        // Row 2 is the ended challenge, and its button opens SignDetailActivity; the intent is
        // recorded on the calendar's shadow.
        planRow(a, 2).findViewById(R.id.tv_plan_join).performClick();
        SignDetailActivity done = Robolectric.buildActivity(SignDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView days = done.findViewById(R.id.tv_day);
        // tv_day stays empty until the detail reply is bound.
        TestServer.waitFor(() -> days.getText().length() > 0);
        assertEquals("寒假阅读挑战", text(done, R.id.tv_name));
        assertEquals("7", days.getText().toString());
        assertEquals("10", text(done, R.id.tv_change_money));
        AdapterView<?> record = done.findViewById(R.id.lv_sign_record);
        // Seven record rows, the same as the seven days shown in tv_day.
        assertEquals(7, record.getAdapter().getCount());
        assertEquals("打卡成功", text(record.getAdapter().getView(0, null, record), R.id.tv_sign_state));

        // The same calendar starts a second detail, for the open challenge in row 0.
        // getNextStartedActivity takes intents in the order they were sent, so each build gets its
        // own intent.
        planRow(a, 0).findViewById(R.id.tv_plan_join).performClick();
        SignDetailActivity join = Robolectric.buildActivity(SignDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView count = join.findViewById(R.id.tv_join_number);
        TestServer.waitFor(() -> count.getText().length() > 0);
        assertEquals("当前参与人数0人", count.getText().toString());
        assertEquals("100", text(join, R.id.tv_price));
        assertEquals("支付10元参与挑战", text(join, R.id.btn_sign));

        // The money-record button belongs to the join detail, so the intent is read from join's
        // shadow.
        join.findViewById(R.id.img_money_record).performClick();
        SignMoneyRecordActivity money = Robolectric.buildActivity(SignMoneyRecordActivity.class,
                shadowOf(join).getNextStartedActivity()).setup().get();
        AdapterView<?> rows = money.findViewById(R.id.lv_data);
        // The adapter count stays 0 until the record reply arrives.
        TestServer.waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(3, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("7天函数打卡", text(first, R.id.tv_01));
        assertEquals("-5元", text(first, R.id.tv_02));
    }

    @Test
    public void c_signingTodayMarksItAndShowsThePointsHint() {
        SignActivity a = openCalendar();
        a.findViewById(R.id.img_sign).performClick();
        // The streak goes from 0 to 1. This holds only because a_ ran first, with yesterday
        // unsigned and today not yet signed.
        TestServer.waitFor(() -> text(a, R.id.tv_sign_times).equals("已连续签到1天"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_point).getVisibility());
        // getCreatedFromResId gives the drawable resource the button now shows, which is the
        // signed-state image.
        assertEquals(R.drawable.img_qd_btn_djqd2, shadowOf(((ImageView) a.findViewById(R.id.img_sign)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void d_tappingYesterdayMakesItUpOnceThenShowsTheServersMessage() {
        // On the 1st of the month no earlier day exists in the grid, so the test is skipped; e_
        // then covers the make-up through sharing.
        assumeTrue(LocalDate.now().getDayOfMonth() > 1);
        SignActivity a = openCalendar();
        tapDay(a, LocalDate.now().getDayOfMonth() - 1);
        // yesterday joins today and the two days before it
        TestServer.waitFor(() -> text(a, R.id.tv_sign_times).equals("已连续签到4天"));
        // A second tap on the same past day is refused, and the refusal is shown as a toast.
        tapDay(a, LocalDate.now().getDayOfMonth() - 1);
        TestServer.waitFor(() -> "昨天已签到，无需补签".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void e_tappingTodaySharesThePosterAndShowsTheServersReply() {
        SignActivity a = openCalendar();
        // Tapping today's own cell opens ShareActivity instead of signing.
        tapDay(a, LocalDate.now().getDayOfMonth());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ImageView poster = share.findViewById(R.id.img_content);
        TestServer.waitFor(() -> poster.getDrawable() instanceof GlideBitmapDrawable); // the layout shows a placeholder first
        share.findViewById(R.id.lin_share).performClick();
        // The branch mirrors d_'s assumption: only on day 1 is yesterday still unsigned at this
        // point.
        if (LocalDate.now().getDayOfMonth() == 1) {
            // d_ could not make yesterday up, so the share does and the screen closes
            TestServer.waitFor(share::isFinishing);
            assertEquals("分享成功，已为你补签昨天", ShadowToast.getTextOfLatestToast());
            return;
        }
        // yesterday was made up already, so the server says so and the screen stays
        TestServer.waitFor(() -> "昨天已签到，分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the make-up case, the share screen stays open after the reply.
        assertFalse(share.isFinishing());
    }

    @Test
    public void f_emptyRepliesToastTheFailure() {
        SignActivity a = openCalendar();
        // the stand-in server's files path answers these requests with an empty body
        RuntimeEnvironment.getApplication().getSharedPreferences("cloudschool", Context.MODE_PRIVATE).edit().putString("hosturl", TestServer.url() + "/files").commit();
        tapDay(a, LocalDate.now().getDayOfMonth());
        Robolectric.buildActivity(ShareActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // Each wait expects a count one higher than the last, so every step's single failure toast
        // is counted on its own. The steps are the poster, the ended detail, the open detail and a
        // fresh calendar.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
        planRow(a, 2).findViewById(R.id.tv_plan_join).performClick();
        Robolectric.buildActivity(SignDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        planRow(a, 0).findViewById(R.id.tv_plan_join).performClick();
        Robolectric.buildActivity(SignDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 3);
        // A new SignActivity is built with no intent, and its calendar request fails in the same
        // way.
        Robolectric.buildActivity(SignActivity.class).setup();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 4);
        // Every failure shows the app's R.string.remind text.
        assertEquals(a.getString(R.string.remind), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void g_cancellingThePosterBeforeItArrives() throws InterruptedException {
        SignActivity a = openCalendar();
        tapDay(a, LocalDate.now().getDayOfMonth());
        // The lifecycle is driven by hand instead of with setup(), so the screen can be torn down
        // before the poster arrives.
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(a).getNextStartedActivity()).create().start().resume();
        share.get().findViewById(R.id.lin_cancle).performClick();
        share.pause().stop().destroy();
        // the poster's reply comes after the screen closed
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        // isFinishing comes from the cancel click, not from the destroy.
        assertTrue(share.get().isFinishing());
    }
}
