package com.garlaria.cloudschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void unsetCookiesReadAsTheirDefaults() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        // -1 marks a first run (firstInitkey) and a default bitrate (type_for_p)
        assertEquals(-1, activity.getIntegerValue("firstInitkey"));
        assertEquals("", activity.getStringValue("name_edit"));
        assertFalse(activity.getBooleanValue("loginState"));
    }

    @Test
    public void theHostIsTheChosenRegion() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        activity.setCookieValue("hosturl", "http://region.example");
        assertEquals("http://region.example", activity.getHost());
    }

    @Test
    public void theLoadingDialogShowsAndCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showRequestDialog("正在登录...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.closeDialog();
        assertFalse(dialog.isShowing());
    }
}
