/*
 * Opens the two study reminder screens directly with the same extras, as user 1005. Each test
 * checks what the screen shows, that it finishes with result code 999, and that the server's
 * reply, kept in the field joke_mData, has ResultType 0. A second instance of RemindTemp_pActivity
 * shows the other template, so the template choice carries over from one instance to the next.
 */
package com.garlaria.cloudschool.ui;

import static com.garlaria.cloudschool.ui.SignJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.entity.BaseEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The study reminder pop-ups of stu05, started with the extras they read (no screen of the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class RemindJobsTest {

    /**
     * Runs before each test, so the screens' requests carry user 1005.
     */
    @Before
    public void login() {
        TestServer.login("1005");
    }

    static Intent reminder(Class<? extends Activity> screen) {
        // CourseTime, CourseId and content are the extras the screens read; content is the text
        // they display.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CourseTime", "19:00")
                .putExtra("CourseId", "503").putExtra("content", "你已经学习很久了，休息一下眼睛吧");
    }

    @Test
    public void seeingTheReminderReportsItsTimesAndReturns999() {
        ReminTemp_LActivity a = Robolectric.buildActivity(ReminTemp_LActivity.class, reminder(ReminTemp_LActivity.class)).setup().get();
        assertEquals("你已经学习很久了，休息一下眼睛吧", text(a, R.id.tv_remind_content));
        a.findViewById(R.id.tv_see).performClick();
        TestServer.waitFor(a::isFinishing);
        // The reply is read from the private field joke_mData by reflection.
        assertEquals(0, ReflectionHelpers.<BaseEntry>getField(a, "joke_mData").getResultType());
        assertEquals(999, shadowOf(a).getResultCode());
    }

    @Test
    public void thePopupAlternatesItsTwoTemplates() {
        RemindTemp_pActivity first = Robolectric.buildActivity(RemindTemp_pActivity.class, reminder(RemindTemp_pActivity.class)).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.lin_temp_01).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rel_temp_02).getVisibility());
        assertEquals("你已经学习很久了，休息一下眼睛吧", text(first, R.id.tv_remind_content));
        // Back is delivered straight to onKeyDown; it finishes with 999 at once, with no wait.
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(999, shadowOf(first).getResultCode());

        RemindTemp_pActivity second = Robolectric.buildActivity(RemindTemp_pActivity.class, reminder(RemindTemp_pActivity.class)).setup().get();
        // A second instance of the same screen shows rel_temp_02 instead of the first template.
        assertEquals(View.VISIBLE, second.findViewById(R.id.rel_temp_02).getVisibility());
        assertEquals("你已经学习很久了，休息一下眼睛吧", text(second, R.id.tv_remind_content02));
        second.findViewById(R.id.tv_see_02).performClick();
        TestServer.waitFor(second::isFinishing);
        assertEquals(0, ReflectionHelpers.<BaseEntry>getField(second, "joke_mData").getResultType());
        assertEquals(999, shadowOf(second).getResultCode());
    }
}
