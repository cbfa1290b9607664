// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.PolyvSDKClient (a plain stand-in, not the library).
package com.easefun.polyvsdk;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    /**
     * This stub drops the viewer ID, unlike the Polyv SDK, which keeps it on the client.
     */
    public void setViewerId(String viewerId) {
    }
}
