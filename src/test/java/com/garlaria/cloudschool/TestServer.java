/*
 * Shares one stub server among all tests in a JVM and gives them helpers around it. login, post
 * and mailedCode all go through url, so any of them starts the server when needed. waitFor pumps
 * the main looper while the app's requests are answered on other threads, and tests call it after
 * each action whose outcome comes from the server.
 */
package com.garlaria.cloudschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garlaria.cloudschool.util.Cookie;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Gives tests the stand-in server (stubs/server): one per JVM, started on a free port the first time and named by
 * the system property "cloudschool.server", which util.RequestUrl reads. Once the property is set, it is reused.
 */
public class TestServer {

    public static synchronized String url() {
        // ButterKnife turns its clicks back on through a posted task; one that an earlier test left pending is dropped
        // with that test's looper and would keep every later click off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // synchronized with this check keeps two callers from starting two servers; a property
        // already set, e.g. with -Dcloudschool.server, is used as is and nothing is started.
        String url = System.getProperty("cloudschool.server");
        if (url == null) {
            // Port 0 lets the system choose a free port.
            url = StubServer.start(0).url();
            System.setProperty("cloudschool.server", url);
        }
        return url;
    }

    /** Signs the user in as the app leaves it after a login on this server's region. */
    public static void login(String uid) {
        // commit writes at once, so the app sees the login as soon as this returns; hosturl points
        // the app at this server.
        RuntimeEnvironment.getApplication().getSharedPreferences(Cookie.SHAREFILENAME, Context.MODE_PRIVATE).edit().putString("UserId", uid)
                .putString("hosturl", url()).putBoolean("loginState", true).commit();
    }

    /** Posts a form straight to the server, as a check of what it now holds; returns the reply. */
    public static String post(String path, String... kv) throws IOException {
        FormBody.Builder b = new FormBody.Builder();
        // Arguments pair up as key then value, e.g. "uid", "1002"; an odd count throws on the last
        // key.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        // execute sends the request on the calling thread and waits for the reply.
        return new OkHttpClient().newCall(new Request.Builder().url(url() + path).post(b.build()).build())
                .execute().body().string();
    }

    /** The code the server mailed to the user's message list. */
    public static String mailedCode(String uid) throws IOException {
        // Reads the user's first message page and takes the first six digits following the phrase;
        // the assertion fails the test when no message holds them.
        Matcher m = Pattern.compile("验证码是(\\d{6})").matcher(post("/Message/GetList", "uid", uid, "_curPage", "1"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Runs the main looper until the condition holds, for replies that arrive on OkHttp's threads (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while idle only runs tasks already due on the paused
        // looper.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked after each idle and before the deadline, so one that holds
            // at the last moment still passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                // The short real sleep gives the network threads time to post their replies.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
