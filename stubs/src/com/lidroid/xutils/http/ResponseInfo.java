// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (a plain stand-in, not the library).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
