package com.garlaria.cloudschool;

import stubserver.StubServer;

/**
 * Gives tests the stand-in server (stubs/server): one per JVM, started on a free port the first time and named by
 * the system property "cloudschool.server", which util.RequestUrl reads. Once the property is set, it is reused.
 */
public class TestServer {

    public static synchronized String url() {
        String url = System.getProperty("cloudschool.server");
        if (url == null) {
            url = StubServer.start(0).url();
            System.setProperty("cloudschool.server", url);
        }
        return url;
    }
}
