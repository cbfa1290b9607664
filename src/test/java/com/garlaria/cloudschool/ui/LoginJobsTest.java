/*
 * Builds the sign-in screens with Robolectric, drives them by clicks and typed text, and follows
 * the intents each one starts through next() and assertOpens(). Both consume Robolectric's
 * started-activity queue one intent at a time. Steps driven by time, such as the splash delay, are
 * advanced with idle(), which moves the main looper's clock, while anything that waits on the
 * server is polled with TestServer.waitFor. Shared state lives in the app's preferences, read
 * through Cookie: tests seed hosturl, or a login through TestServer.login, before building a
 * screen, and afterwards assert on loginState, UserId and the profile fields.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.util.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;


/** Splash, region choice, log in, forgotten password and log out, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Set before each test from TestServer.url(); the region tap must store exactly this as
     * hosturl.
     */
    private String server;

    @Before
    public void setUp() {
        server = TestServer.url();
        Application app = RuntimeEnvironment.getApplication();
        // Every test runs with READ_PHONE_STATE already granted to the application.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * A new Cookie on each call, so every read sees the preferences as they are now.
     */
    private static Cookie cookie() {
        return new Cookie(RuntimeEnvironment.getApplication());
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // following start, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Activity from) {
        Intent i = next(from);
        assertNotNull("nothing started", i);
        // Compares the class name in the intent's component, so it checks which screen was asked
        // for without building it.
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent from) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, from).setup().get();
    }

    /**
     * Calls only setText, so any TextView works, EditText included.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Bound views click through ButterKnife, which takes no click until the main looper has run once after the last. */
    private static void click(Object screen, int id) {
        // Dialogs are searched the same way, so one helper presses buttons on both screens and
        // dialogs.
        View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every post that falls due within those
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The start path: Welcome → (3 s) ChooseAddress lists the server's regions → a tap stores its Host. */
    @Test
    public void aFreshStartChoosesARegionAndGoesOnToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(2);
        // Two seconds in, nothing has started; two more and the region screen has, so the splash
        // delay lies between 2 and 4 seconds.
        assertEquals(null, next(welcome));
        idle(2);
        Intent choose = next(welcome);
        assertEquals(ChooseAddressActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        ChooseAddressActivity address = open(ChooseAddressActivity.class, choose);
        View wenzhou = address.findViewById(R.id.img_wenzhou);
        // The region icons show only once the server's list arrives, so the first is polled and
        // the others are checked after it.
        TestServer.waitFor(() -> wenzhou.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, address.findViewById(R.id.img_zhejiang).getVisibility());
        assertEquals(View.VISIBLE, address.findViewById(R.id.img_tai_zhou).getVisibility());

        // hosturl is emptied first, so finding the server's address afterwards shows that the tap
        // stored it.
        cookie().set("hosturl", "");
        click(address, R.id.img_zhejiang);
        assertEquals(server, cookie().getShare().getString("hosturl", ""));
        // Login opens only after a further delay, which the two idle seconds cover.
        idle(2);
        assertOpens(LoginActivity.class, address);
    }

    @Test
    public void theSplashLogsBackInUploadsTheLogAndOpensMain() throws Exception {
        TestServer.login("1001");
        // A log file with one line at the path the app writes; a length of 0 afterwards shows it
        // was emptied once sent.
        File log = new File(Environment.getExternalStorageDirectory(), "cloud/logs/loglog4j.txt");
        log.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(log)) {
            w.write("DEBUG 启动\n");
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.waitFor(welcome::isFinishing);
        assertOpens(MainActivity.class, welcome);
        assertEquals(0, log.length());
        // Account and NickName are refreshed from the server's profile during the splash.
        assertEquals("stu01", cookie().getShare().getString("Account", ""));
        assertEquals("小明", cookie().getShare().getString("NickName", ""));
    }

    @Test
    public void aRefusedAccountIsToldWhyAndLogsOut() {
        TestServer.login("1005");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits for a dialog that has the dialog_message view, so a dialog without it does not end
        // the wait.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的云校账号已到期，请联系学校续费",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        click(dialog, R.id.positive);
        TestServer.waitFor(welcome::isFinishing);
        assertOpens(ChooseAddressActivity.class, welcome);
        // getBoolean defaults to true here, so a missing key fails just as a true one does.
        assertFalse(cookie().getShare().getBoolean("loginState", true));
    }

    @Test
    public void anAccountTheServerNoLongerKnowsGoesBackToTheRegionChoice() {
        TestServer.login("1999");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // An id the server does not know gets its message as a toast rather than a dialog, and is
        // logged out the same way.
        TestServer.waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertOpens(ChooseAddressActivity.class, welcome);
        assertFalse(cookie().getShare().getBoolean("loginState", true));
    }

    @Test
    public void offlineTheSplashOpensMainAfterThreeSeconds() {
        TestServer.login("1001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the splash opens Main once its own delay
        // has run; four seconds covers the three.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(4);
        assertOpens(MainActivity.class, welcome);
    }

    @Test
    public void loginChecksItsInputAndTheServersAnswer() {
        // hosturl points the login requests at the server.
        cookie().set("hosturl", server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        // The empty-field toast is shown at once, so it is checked without waiting.
        assertEquals("请输入用户名或密码！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.input_phone, "stu01");
        type(login, R.id.input_pwd, "654321");
        click(login, R.id.btn_login);
        // A wrong password is refused by the server, and the screen stays open.
        TestServer.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // lin_get_back leads back to the region choice.
        click(login, R.id.lin_get_back);
        assertOpens(ChooseAddressActivity.class, login);
    }

    @Test
    public void loginStoresTheProfileAndIsRememberedNextTime() {
        cookie().set("hosturl", server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_phone, "stu01");
        type(login, R.id.input_pwd, "123456");
        click(login, R.id.btn_login);
        TestServer.waitFor(login::isFinishing);
        assertOpens(MainActivity.class, login);
        assertTrue(cookie().getShare().getBoolean("loginState", false));
        assertEquals("1001", cookie().getShare().getString("UserId", ""));
        assertEquals("stu01", cookie().getShare().getString("Account", ""));
        assertEquals("张小明", cookie().getShare().getString("RealName", ""));

        // A second LoginActivity fills both fields from what the successful login stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("stu01", ((TextView) again.findViewById(R.id.input_phone)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.input_pwd)).getText().toString());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        cookie().set("hosturl", server);
        cookie().set("UserId", "1001"); // left by whoever signed out before
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        GetPwdActivity getPwd = open(GetPwdActivity.class, next(login));
        type(getPwd, R.id.edt_account, "stu04");
        click(getPwd, R.id.btn_send);
        TestServer.waitFor(() -> "发送成功,注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        // The code mailed for user 1004, the id behind account stu04.
        type(getPwd, R.id.edt_code, TestServer.mailedCode("1004"));
        click(getPwd, R.id.btn_next);
        ResetActivity reset = open(ResetActivity.class, next(getPwd));

        // Three characters fail the 6 to 18 length rule before the two fields are compared; then
        // abcdef against abcdeg fails only the comparison.
        type(reset, R.id.edt_new_pwd, "abc");
        type(reset, R.id.edt_phone, "abc");
        click(reset, R.id.btn_modify);
        assertEquals("密码为6~18位字符!", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_new_pwd, "abcdef");
        type(reset, R.id.edt_phone, "abcdeg");
        click(reset, R.id.btn_modify);
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_phone, "abcdef");
        click(reset, R.id.btn_modify);
        // The reset screen finishes and toasts; the LoginActivity built above is still open and is
        // used again.
        TestServer.waitFor(reset::isFinishing);
        assertEquals("密码重置成功，请用新密码登录", ShadowToast.getTextOfLatestToast());

        type(login, R.id.input_phone, "stu04");
        type(login, R.id.input_pwd, "123456");
        click(login, R.id.btn_login);
        // The old password is now refused and the new one accepted.
        TestServer.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.input_pwd, "abcdef");
        click(login, R.id.btn_login);
        TestServer.waitFor(login::isFinishing);
        assertOpens(MainActivity.class, login);
    }

    @Test
    public void logOutSendsTheNextStartToTheRegionChoice() {
        TestServer.login("1001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_exit);
        // Exit asks for confirmation first; its positive button logs out and finishes the settings
        // screen.
        click(ShadowDialog.getLatestDialog(), R.id.positive);
        TestServer.waitFor(setting::isFinishing);
        assertFalse(cookie().getShare().getBoolean("loginState", true));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After logout, the next splash goes to the region choice once its delay has passed.
        idle(4);
        assertOpens(ChooseAddressActivity.class, welcome);
    }
}
