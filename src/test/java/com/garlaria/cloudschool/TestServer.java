package com.garlaria.cloudschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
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
        String url = System.getProperty("cloudschool.server");
        if (url == null) {
            url = StubServer.start(0).url();
            System.setProperty("cloudschool.server", url);
        }
        return url;
    }

    /** Runs the main looper until the condition holds, for replies that arrive on OkHttp's threads (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
