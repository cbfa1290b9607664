// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.PolyvDownloaderManager (a plain stand-in, not the library).
package com.easefun.polyvsdk;

public class PolyvDownloaderManager {

    public static PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        return new PolyvDownloader(vid, bitrate);
    }

    /**
     * The fileType argument is ignored, so every call gets the same kind of placeholder
     * downloader. In the Polyv SDK, fileType chooses what kind of file is downloaded.
     */
    public static PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        return getPolyvDownloader(vid, bitrate);
    }
}
