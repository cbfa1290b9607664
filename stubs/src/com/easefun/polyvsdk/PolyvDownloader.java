// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.PolyvDownloader (a plain stand-in, not the library): start() writes the
// video's placeholder file (see Video) to <external storage>/polyvdownload/<vid>_<bitrate> off the main
// thread and reports progress and success (or failure) to the listener on the main thread.
package com.easefun.polyvsdk;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PolyvDownloader {
    private static final int CHUNK = 16;

    private final String vid;
    private final int bitrate;
    private IPolyvDownloaderProgressListener listener;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public static File getDownloadDir() {
        return new File(Environment.getExternalStorageDirectory(), "polyvdownload");
    }

    public static File getVideoFile(String vid, int bitrate) {
        return new File(getDownloadDir(), vid + "_" + bitrate);
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            byte[] content = Video.content(vid, bitrate);
            File file = getVideoFile(vid, bitrate);
            file.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(file)) {
                for (int off = 0; off < content.length; off += CHUNK) {
                    int len = Math.min(CHUNK, content.length - off);
                    os.write(content, off, len);
                    final long current = off + len;
                    handler.post(() -> listener.onDownload(current, content.length));
                }
            } catch (final IOException e) {
                handler.post(() -> listener.onDownloadFail(new PolyvDownloaderErrorReason()));
                return;
            }
            handler.post(() -> listener.onDownloadSuccess());
        }).start();
    }

    public boolean deleteVideo(String vid, int bitrate) {
        return getVideoFile(vid, bitrate).delete();
    }
}
