/*
 * Launches the app under Robolectric from its launcher intent and follows it screen by screen.
 * start opens the first activity, then in rounds lets the main looper and the server run, opens
 * whatever activity the current screen started, prints and saves it through show, and gives it
 * input through act when system properties ask for it. show numbers its pictures with the shots
 * counter, so one test instance owns that sequence. The walk stops after ten rounds in a row with
 * no new in-app screen.
 */
package com.garlaria.cloudschool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric against the stand-in server, from the manifest's launcher activity, and follows it
 * from screen to screen, printing each screen and saving its picture under target/screens. Not run by default:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dregion=温州 -Duser=stu01 -Dpassword=123456]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Numbers the saved pictures in the order the screens appeared.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Calling url first starts the server and sets the property the app reads for its host,
        // before any screen sends a request.
        System.out.println("stand-in server: " + TestServer.url());
        // Granted up front so the app's permission checks for these pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher activity from the manifest; if the package has none this is null and open
        // fails on it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = open(launch);
        show(screen);
        // quiet counts two-second rounds with no new in-app screen and resets after each screen
        // followed, so the walk ends after about twenty seconds of app time with nothing new.
        for (int quiet = 0; quiet < 10; quiet++) {
            run(2);
            // Only activities started by the current screen are seen, so one started earlier by a
            // screen already left behind is not followed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) continue;
            // An intent without a component, such as an implicit one, names no activity class to
            // open, so it is only logged.
            if (next.getComponent() == null) {
                System.out.println("-> outside the app: " + next);
                continue;
            }
            screen = open(next);
            // Gives the new screen's first requests time to be answered before it is printed and
            // acted on.
            run(2);
            show(screen);
            act(screen);
            quiet = 0;
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class the intent names and requires it to be an Activity; setup drives it to
        // visible, so its window has a size to draw.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper run for that many seconds of app time while the server answers. */
    private static void run(int seconds) throws InterruptedException {
        // Each step advances the paused main looper by 100 ms, then sleeps 20 ms of real time so
        // replies on background threads can arrive and be posted; two seconds is 20 steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Goes on where the user gave a region, name and password. */
    private static void act(Activity screen) {
        String name = screen.getClass().getSimpleName();
        // With no region or user property set, act changes nothing and the walk only watches.
        String region = System.getProperty("region", "");
        if (name.equals("ChooseAddressActivity") && !region.isEmpty()) {
            // Any region other than the two named picks the third button.
            int id = region.equals("温州") ? R.id.img_wenzhou : region.equals("浙江") ? R.id.img_zhejiang : R.id.img_tai_zhou;
            screen.findViewById(id).performClick();
        } else if (name.equals("LoginActivity") && System.getProperty("user") != null) {
            ((TextView) screen.findViewById(R.id.input_phone)).setText(System.getProperty("user"));
            ((TextView) screen.findViewById(R.id.input_pwd)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btn_login).performClick();
        }
    }

    private void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + screen.getClass().getName() + " " + texts);
        // The decor view has its laid-out size because setup made the activity visible; a zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Pre-increment numbers files from 1, e.g. the third screen saved as login is
        // 3-LoginActivity.png.
        File png = new File("target/screens", ++shots + "-" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view's whole subtree is skipped, so only visible, non-empty texts are printed,
        // in depth-first order.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
