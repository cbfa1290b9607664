// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener
// (a plain stand-in, not the library).
package com.easefun.polyvsdk.download.listener;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason);
}
