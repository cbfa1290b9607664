// Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (a plain stand-in, not the library).
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only POST exists here, while xUtils 2's HttpMethod also has GET, PUT, DELETE and others.
         */
        POST
    }
}
