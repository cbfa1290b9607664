/*
 * Runs MainActivity and its home fragment under Robolectric with a user seeded in the preferences
 * by loginAs. It checks the work done at start: tab switching, the redirect when logged out, push
 * registration, the version check, the joke cache, the log and download folders, the storage
 * permission request, and the home tab's figures and shortcuts. Server replies come back
 * asynchronously, so tests poll with TestServer.waitFor, often for a ShadowLog line that marks a
 * step as done. One test hosts the fragments in a plain FragmentActivity with a throwaway local
 * socket, to check that leaving early crashes nothing and stops the home dial's handler messages.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.entity.DBJokeEntity;
import com.garlaria.cloudschool.ui.Fragment.CourseFragment;
import com.garlaria.cloudschool.ui.Fragment.MainFragment;
import com.garlaria.cloudschool.ui.Task.TaskNowActivity;
import com.garlaria.cloudschool.ui.rankv_2.Rankv2Activity;
import com.garlaria.cloudschool.util.Cookie;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /** The cookies a login of par01 leaves (Welcome/Login store these). */
    static void loginAs(String uid, String account, String realName) {
        Application app = RuntimeEnvironment.getApplication();
        // clear() first drops every key from earlier calls, so a second loginAs replaces the user
        // entirely; Head is built from the id, so 1006 gives /files/u1006.png under the server
        // address.
        app.getSharedPreferences(Cookie.SHAREFILENAME, Context.MODE_PRIVATE).edit().clear()
                .putString("UserId", uid).putString("Account", account).putString("RealName", realName)
                .putString("Head", TestServer.url() + "/files/u" + uid + ".png")
                .putString("hosturl", TestServer.url()).putBoolean("loginState", true).commit();
    }

    private MainActivity start() {
        // setup() creates, starts and resumes the activity.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Before
    public void setUp() {
        TestServer.url();
        // Every test starts as user 1006 with WRITE_EXTERNAL_STORAGE granted; single tests replace
        // the user or deny the permission.
        loginAs("1006", "par01", "张建华");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void tabsSwitchPagesByTapAndSwipe() {
        MainActivity a = start();
        ViewPager vp = a.findViewById(R.id.vp_content);
        // A tap on the last tab moves the pager to PAGE_FOUR and selects only that button.
        a.findViewById(R.id.btn_conversation_my).performClick();
        assertEquals(MainActivity.PAGE_FOUR, vp.getCurrentItem());
        assertTrue(a.findViewById(R.id.btn_conversation_my).isSelected());
        assertFalse(a.findViewById(R.id.btn_conversation).isSelected());
        // a swipe settles (state 2) on the course page; the highlight follows
        vp.setCurrentItem(MainActivity.PAGE_TWO);
        // Calling the listener directly with SETTLING stands for the end of a swipe; the highlight
        // then follows the pager's current item.
        a.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        assertTrue(a.findViewById(R.id.btn_square_list).isSelected());
        assertFalse(a.findViewById(R.id.btn_conversation_my).isSelected());
    }

    @Test
    public void loggedOutGoesToTheRegionChoice() {
        // With loginState false, MainActivity forwards to the region choice and finishes.
        RuntimeEnvironment.getApplication().getSharedPreferences(Cookie.SHAREFILENAME, Context.MODE_PRIVATE).edit()
                .putBoolean("loginState", false).commit();
        MainActivity a = start();
        assertEquals(ChooseAddressActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushRegistersTheDeviceWithTheAccount() {
        // A fixed ANDROID_ID gives the device an id to register with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        start();
        // The wait is for the line that starts registration; success is then looked for among all
        // TPush lines.
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.startsWith("注册，")));
        assertTrue(ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.contains("注册成功")));
    }

    @Test
    public void aNewerForcedVersionShowsTheServersNameAndMessageAndDecliningCloses() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Installing the app's own package info with versionCode 0 makes any version the server
        // reports newer.
        info.versionCode = 0;
        shadowOf(pm).installPackage(info);
        MainActivity a = start();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("有新版本:1.0.1,修复若干问题可以更新！", ((TextView) forced.findViewById(R.id.tv_msg)).getText().toString());
        // Cancelling the forced dialog counts as declining: after idling, a toast is shown and the
        // activity finishes.
        forced.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你退出了更新！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        start();
        // The ===1 log line is waited for before asserting, so the absence of a dialog is checked
        // after that point rather than at start.
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("===1")));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void jokesReplaceTheCachedOnes() {
        // One old row goes into the cache first; exactly three rows afterwards shows the cache was
        // replaced, not added to.
        MyApplication.getInstance().getDaoSession().getDBJokeEntityDao().insert(new DBJokeEntity(null, 0, 0, "旧笑话"));
        start();
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("===3")));
        List<DBJokeEntity> rows = MyApplication.getInstance().getDaoSession().getDBJokeEntityDao().loadAll();
        assertEquals(3, rows.size());
        // The server's jokes are read from the same data.json and serialised again, so each stored
        // content must appear in them, with hours 8 and 22 on every row.
        String jokes = JSON.toJSONString(JSON.parseObject(new String(readData())).get("jokes"));
        for (DBJokeEntity j : rows) {
            assertTrue(jokes.contains(j.getContent()));
            assertEquals(8, j.getStartTime());
            assertEquals(22, j.getEndTime());
        }
    }

    private static byte[] readData() {
        try {
            // The path is relative to the working directory of the test run; an IO failure is
            // rethrown unchecked, so callers need no throws clause.
            return Files.readAllBytes(Paths.get("stubs/server/data.json"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void withStoragePermissionTheLogIsSetUpAndTheFirstRunClearsDownloads() throws Exception {
        // A file is put in polyvdownload before start; the first run removes the whole folder.
        File old = new File(Environment.getExternalStorageDirectory(), "polyvdownload/a.mp4");
        old.getParentFile().mkdirs();
        old.createNewFile();
        MainActivity a = start();
        File log = new File(Environment.getExternalStorageDirectory(), "cloud/logs/loglog4j.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("云校正常登录成功"));
        assertFalse(old.getParentFile().exists());
        // firstInitkey reads 1 once the first-run step has run.
        assertEquals(1, a.getIntegerValue("firstInitkey"));
    }

    @Test
    public void withoutStoragePermissionItAsksAndADenialToasts() {
        // Denying overrides the grant from setUp; the result is then fed back by hand with request
        // code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = start();
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在应用管理中打开读写访问权限！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTabShowsGreetingStudyFiguresAndTodaysLive() {
        loginAs("1001", "stu01", "张小明"); // read only
        MainActivity a = start();
        View v = home(a);
        TextView name = v.findViewById(R.id.tv_username);
        assertEquals("Hi 张小明同学", name.getText().toString());
        // The expected greeting comes from the hour in GMT+8: 6 to 11 gives 上午好, 12 to 18 gives
        // 下午好, and anything else gives 晚上好, so 18:30 gives 下午好 and 19:00 gives 晚上好.
        int h = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.HOUR_OF_DAY);
        String greeting = h >= 6 && h < 12 ? "上午好" : h >= 12 && h <= 18 ? "下午好" : "晚上好";
        assertEquals(greeting, ((TextView) v.findViewById(R.id.tv_time)).getText().toString());
        // The figures come from the server, so the introduce line is polled.
        TestServer.waitFor(() -> ((TextView) v.findViewById(R.id.tv_introduce)).getText().toString().startsWith("连续学习了"));
        assertFalse(((TextView) v.findViewById(R.id.tv_target_content)).getText().toString().isEmpty());
        // stu01 studied 10 of its 40 minutes today and has a task under way
        assertEquals("10", ((TextView) v.findViewById(R.id.tv_day_minutes)).getText().toString());
        // Index 1 of getCompoundDrawables() is the top drawable, compared by the resource it was
        // made from.
        assertEquals(R.drawable.img_shouy_renwu_hd,
                shadowOf(((TextView) v.findViewById(R.id.tv_04)).getCompoundDrawables()[1]).getCreatedFromResId());
        // today's live course card, and entering it
        TestServer.waitFor(() -> v.findViewById(R.id.lin_data).getVisibility() == View.VISIBLE);
        assertEquals("函数单调性专题直播", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        // tv_see on the card opens the course list screen.
        v.findViewById(R.id.tv_see).performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(TvActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheHomeTabsRepliesOrTheDialEndCrashesNothingAndStopsTheDial() throws Exception {
        loginAs("1001", "stu01", "张小明"); // read only
        // the user leaves at once: the figures' and the courses' requests fail after the screen is gone
        try (ServerSocket host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The socket on port 0 takes a free loopback port and only accepts, so the fragments'
            // request hangs there while hosturl points at it.
            RuntimeEnvironment.getApplication().getSharedPreferences(Cookie.SHAREFILENAME, Context.MODE_PRIVATE).edit()
                    .putString("hosturl", "http://127.0.0.1:" + host.getLocalPort()).commit();
            ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
            tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment())
                    .add(android.R.id.content, new CourseFragment()).commitNow();
            // The accept gives up after ten seconds instead of blocking the test if no request
            // comes.
            host.setSoTimeout(10_000);
            Socket request = host.accept();
            // The activity is destroyed while the request is held, and only then is the socket
            // closed, so the failure reaches fragments that are already gone.
            tab.pause().stop().destroy();
            request.close();
        }
        // Two seconds of polling leave time for late callbacks to run before the second part
        // starts.
        long until = System.currentTimeMillis() + 2000;
        TestServer.waitFor(() -> System.currentTimeMillis() > until);

        // the user leaves while the dial still turns: its thread ends
        loginAs("1001", "stu01", "张小明");
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainFragment home = new MainFragment();
        // commitNow attaches the fragment at once, so getView() is not null.
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View v = home.getView();
        TestServer.waitFor(() -> ((TextView) v.findViewById(R.id.tv_introduce)).getText().toString().startsWith("连续学习了"));
        tab.pause().stop().destroy();
        // Sleeping around the idle gives a thread that is still running time to post; message 111
        // left on the private handler, read by reflection, would mean the dial kept going.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        assertFalse(((Handler) ReflectionHelpers.getField(home, "handler")).hasMessages(111));
    }

    static View home(MainActivity a) {
        // Returns the view of the first MainFragment attached to MainActivity, or null when there
        // is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof MainFragment) return f.getView();
        return null;
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        MainActivity a = start();
        View home = home(a);
        // ids and screens pair by index: the i-th shortcut must open the i-th screen.
        int[] ids = {R.id.lin_01, R.id.lin_02, R.id.lin_03, R.id.lin_04, R.id.lin_05, R.id.img_upload, R.id.tv_search_all2};
        Class<?>[] screens = {Rankv2Activity.class, MessageListActivity.class, HistoryActivity.class, SignActivity.class,
                TaskNowActivity.class, WatchOffLineListActivity.class, TvActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
            Intent next = shadowOf(a).getNextStartedActivity();
            // The message names the shortcut's index, so a failure shows which one.
            assertNotNull("shortcut " + i, next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
