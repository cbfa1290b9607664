// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.PolyvDownloaderErrorReason (a plain stand-in, not the library).
package com.easefun.polyvsdk;

/**
 * This stub carries no error details, unlike the Polyv SDK's class, which reports what kind of
 * error stopped the download.
 */
public class PolyvDownloaderErrorReason {
}
