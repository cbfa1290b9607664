// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (a plain stand-in, not the library): sends the
// request through OkHttp and reports upload progress and the result on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Nothing is returned here, while xUtils 2's send returns an HttpHandler through which the
     * request can be cancelled.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        final MultipartBody body = params.build();
        // 包一层以便按写出的字节数报告上传进度
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long current = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        current += byteCount;
                        final long now = current;
                        handler.post(() -> callBack.onLoading(total, now, true));
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
        Request request = new Request.Builder().url(url).method(method.name(), counting).build();
        handler.post(callBack::onStart);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (response.isSuccessful()) {
                    handler.post(() -> callBack.onSuccess(new ResponseInfo<>((T) result)));
                } else {
                    final String msg = response.code() + " " + response.message();
                    handler.post(() -> callBack.onFailure(new HttpException(msg), msg));
                }
            }
        });
    }
}
