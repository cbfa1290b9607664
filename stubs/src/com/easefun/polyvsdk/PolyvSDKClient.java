// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.PolyvSDKClient (a plain stand-in, not the library): holds the viewer id.
package com.easefun.polyvsdk;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private String viewerId;

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }
}
