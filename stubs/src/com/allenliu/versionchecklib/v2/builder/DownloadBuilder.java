// Stand-in for versionchecklib v2's com.allenliu.versionchecklib.v2.builder.DownloadBuilder (a plain
// stand-in, not the library): fetches the version URL with OkHttp, hands the body to the listener on the
// main thread and, when it answers with UIData, shows the app's custom dialog (or a plain one). Cancelling
// the custom dialog of a forced update calls the ForceUpdateListener. Downloading and installing the APK is
// the device's job: the plain dialog hands the download URL to Android's viewer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener requestVersionListener;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.requestVersionListener = listener;
    }

    // 这里不自己下载（更新按钮打开下载地址），下载方式的选项不起作用
    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        return this;
    }

    /**
     * In the library this flag makes the APK download again even when a copy is already on the
     * device; this stub ignores it and returns the builder unchanged.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    /**
     * In the library this decides whether a progress dialog is shown while the APK downloads; this
     * stub shows none, because it never downloads.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public void excuteMission(final Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(requestUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> requestVersionListener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    handler.post(() -> requestVersionListener.onRequestVersionFailure(response.code() + " " + response.message()));
                    return;
                }
                handler.post(() -> {
                    UIData uiData = requestVersionListener.onRequestVersionSuccess(body);
                    if (uiData != null) {
                        showVersionDialog(context, uiData);
                    }
                });
            }
        });
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        if (customVersionDialogListener != null) {
            Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
            dialog.setOnCancelListener(d -> {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            });
            dialog.show();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即更新", (d, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.getDownloadUrl()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
