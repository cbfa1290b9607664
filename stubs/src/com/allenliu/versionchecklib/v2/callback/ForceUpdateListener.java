// Stand-in for versionchecklib v2's com.allenliu.versionchecklib.v2.callback.ForceUpdateListener (a plain
// stand-in, not the library).
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
