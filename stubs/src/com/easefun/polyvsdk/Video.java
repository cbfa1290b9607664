// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.Video (a plain stand-in, not the library). The video cloud is not rebuilt:
// a video here is a small placeholder file per bitrate, which PolyvDownloader writes; loadVideo answers at once.
package com.easefun.polyvsdk;

import java.nio.charset.StandardCharsets;

public class Video {

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    private final String vid;

    private Video(String vid) {
        this.vid = vid;
    }

    public static void loadVideo(String vid, OnVideoLoaded onVideoLoaded) {
        onVideoLoaded.onloaded(new Video(vid));
    }

    // 占位视频文件的内容
    static byte[] content(String vid, int bitrate) {
        return ("polyv stand-in video " + vid + " bitrate " + bitrate + "\n").getBytes(StandardCharsets.UTF_8);
    }

    public long getFileSizeMatchVideoType(int bitrate) {
        return content(vid, bitrate).length;
    }

    // 占位文件没有播放时长
    public String getDuration() {
        return "00:00:00";
    }
}
