// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams (a plain stand-in, not the library):
// collects the body parts as an OkHttp multipart form.
package com.lidroid.xutils.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addBodyParameter(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    public void addBodyParameter(String name, File file) {
        builder.addFormDataPart(name, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    public MultipartBody build() {
        return builder.build();
    }
}
