/*
 * Drives the Q&A screens from end to end against TestServer. The tab's camera tile opens the
 * composer, which uploads photos and posts a question. The list filters and pages, the thread
 * plays voice replies, takes follow-ups and is deleted, and the image viewer saves pictures. The
 * static helpers idle the main looper before reading the view tree, find shown text and the list
 * row that holds it, click with an idle afterwards, and send synthetic drags; several are
 * package-visible so other tests can use them. Each test logs in first, directly or through
 * openTab. The offline tests switch the "hosturl" preference between an unreachable address and
 * TestServer.url() partway through, so the order of host switches and waits matters.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.entity.SubjectEntry;
import com.garlaria.cloudschool.ui.Fragment.QuestionFragment;
import com.garlaria.cloudschool.util.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen lays out every row of a short list
public class QuestionJobsTest {

    // ---- small helpers shared with NoteJobsTest ----

    /** Leaves the cookies a login in the region of the stand-in server leaves. */
    /** Runs pending frames and messages, then the views under root, depth first. */
    static List<View> views(View root) {
        // Advancing the main looper by 20 ms runs what is due, so layouts and posted updates land
        // before the tree is read; every caller of text() and row() gets this too, which lets them
        // serve as polling conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<View> l = new ArrayList<>();
        l.add(root);
        // The list is also the work queue: children are appended while i walks it, so every
        // descendant is visited once in level order; for root with children A and B, where A has
        // child C, the result is root, A, B, C.
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) l.get(i);
                for (int c = 0; c < g.getChildCount(); c++) l.add(g.getChildAt(c));
            }
        }
        return l;
    }

    /** The shown TextView with this text, or null. */
    static TextView text(View root, String text) {
        // The first match in traversal order wins, so when the same text appears twice the one
        // nearer the root is returned.
        for (View v : views(root)) {
            // isShown() skips views that are hidden themselves or sit under a hidden ancestor,
            // such as an unused template with the same text.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        // Returning null instead of throwing lets callers use this inside waitFor until the text
        // appears.
        return null;
    }

    /** The row (direct child of a list) that shows this text. */
    static View row(View root, String text) {
        // Precondition: the text is shown and sits inside a RecyclerView or AdapterView; the walk
        // climbs from the matching TextView one parent at a time.
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        // The item view is returned, so callers can find ids inside that row (voice_play,
        // mygv_data, img_play) or click it to open the item.
        return v;
    }

    /** Clicks and lets ButterKnife's debounce re-enable clicks. */
    static void click(View v) {
        // performClick runs the listener synchronously; any request it starts finishes later, so
        // callers still wait on its effect.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a list up and lets go, as a user does at its end to load the next page. */
    static void dragUp(View list) {
        // Moves the finger 200 px upward, from y 300 to y 100.
        drag(list, 300, 100);
    }

    /** Drags a finger down a list from one height to another and lets go; from its top, or below its rows, a pull that refreshes it. */
    static void drag(View list, int fromY, int toY) {
        // All three events share down time t; the move and the release come 500 ms and 1000 ms
        // later, so the gesture reads as a slow drag, with x held at 50.
        long t = System.currentTimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, toY, 0));
        // The release is at toY, so the list sees no further movement when the gesture ends.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /**
     * Polls because a start that follows a server reply happens after the click returns;
     * getNextStartedActivity removes the Intent from the queue, so each Intent is returned once,
     * and the array carries the value out of the lambda.
     */
    static Intent next(Activity a) {
        Intent[] i = new Intent[1];
        TestServer.waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /**
     * Done when the most recent dialog is gone or hidden; if no dialog was ever shown, it returns
     * at once.
     */
    static void waitIdle() {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks 数学 and its 第二章 基本初等函数 on the composer, through their choice screens. */
    private void chooseMathChapterTwo(Qs_PutActivity put) {
        // The composer starts the subject picker; the Intent it started is taken from the shadow's
        // queue.
        click(put.findViewById(R.id.rel_choose_subject));
        Intent started = shadowOf(put).getNextStartedActivity();
        // The picker is built from that Intent, 数学 is tapped and confirmed, and its result is fed
        // back under request code 188 as if the picker had returned.
        shadowOf(put).receiveResult(started, 188, pick(DiaChooseSubjectActivity.class, started, "数学", R.id.btn_sure));
        // Lets the composer finish handling the subject before the knowledge picker is started.
        waitIdle();
        click(put.findViewById(R.id.rel_choose_know));
        started = shadowOf(put).getNextStartedActivity();
        // Same round trip for the chapter, under request code 199.
        shadowOf(put).receiveResult(started, 199, pick(DiaChooseKnowActivity.class, started, "第二章 基本初等函数", R.id.btn_sure));
    }

    /**
     * Clicks synchronously with no idle; callers wait for the outcome themselves.
     */
    static void pressDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** POSTs a form to the stand-in server as stu03 and returns AppendData. */
    // ---- the jobs ----

    private FragmentActivity tab;
    /**
     * Set by openTab and replaced whenever openTab runs again, so after a second call the tests
     * talk to the new fragment.
     */
    private QuestionFragment fragment;

    /**
     * Login comes before the activity is built so the fragment's requests carry this user.
     */
    private void openTab(String uid) {
        TestServer.login(uid);
        tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With CAMERA already granted, the tile skips the permission request and goes straight to
        // the composer.
        shadowOf(tab.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment = new QuestionFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null when openTab
        // returns.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The composer's Intent as the Q&A tab's camera tile starts it. */
    private Intent composer() {
        // User 1003 has subjects, so the tile leads to the composer; next() waits for the Intent
        // started once the subjects arrive.
        openTab("1003");
        click(fragment.getView().findViewById(R.id.ima_take_anim));
        return next(tab);
    }

    @Test
    public void theQaTabOpensTheComposerWithMySubjectsAndMyQuestions() {
        Intent put = composer();
        assertEquals(Qs_PutActivity.class.getName(), put.getComponent().getClassName());
        // The subjects reach the composer as the Serializable extra "subjectData", in server
        // order: 数学, then 语文.
        SubjectEntry subjects = (SubjectEntry) put.getSerializableExtra("subjectData");
        assertEquals("数学", subjects.getAppendData().get(0).getValue());
        assertEquals("语文", subjects.getAppendData().get(1).getValue());

        click(fragment.getView().findViewById(R.id.tv_question_lots));
        assertEquals(QuestionListActivity.class.getName(), next(tab).getComponent().getClassName());

        // stu05 has no subjects, so no Q&A service
        openTab("1005");
        click(fragment.getView().findViewById(R.id.ima_take_anim));
        TestServer.waitFor(() -> "您未开通答疑服务".equals(ShadowToast.getTextOfLatestToast()));
        // Null shows that only the toast followed; nothing was started.
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    /** Starts a picker from the Intent the caller started, taps the row with this text and returns its result. */
    private Intent pick(Class<? extends Activity> type, Intent started, String value, int id) {
        // The picker is built from the caller's Intent so it reads the same extras; the row is
        // tapped, then the confirm button with this id, and the result Intent is what the caller
        // later receives.
        Activity picker = Robolectric.buildActivity(type, started).setup().get();
        row(picker.getWindow().getDecorView(), value).performClick();
        click(picker.findViewById(id));
        return shadowOf(picker).getResultIntent();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app starts, real decoding and compression
    public void askingAQuestionWithAnAlbumPhotoUploadsItAndListsTheQuestion() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "homework.png");
        // A fixed seed gives the same 800 × 600 noise every run; OR-ing in 0xff000000 makes every
        // pixel opaque, and noise barely shrinks as PNG.
        int[] noise = new Random(1).ints(800 * 600).map(c -> c | 0xff000000).toArray();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 800 × 600 × 4 bytes is 1,920,000 bytes raw; the PNG must exceed 1 << 20 = 1,048,576
        // bytes.
        assertTrue(photo.length() > 1 << 20); // a photo of ordinary size, compressed before it is sent
        // composer() logs in, opens the tab and supplies the Intent with subjectData.
        Qs_PutActivity put = Robolectric.buildActivity(Qs_PutActivity.class, composer()).setup().get();
        click(put.findViewById(R.id.tv_add));
        // Submitting before any subject is picked only shows this toast.
        assertEquals("请选择科目！", ShadowToast.getTextOfLatestToast());

        chooseMathChapterTwo(put);
        assertEquals("第二章 基本初等函数", ((TextView) put.findViewById(R.id.tv_choose_know)).getText().toString());
        ((EditText) put.findViewById(R.id.edt_title)).setText("对数函数的定义域");
        ((EditText) put.findViewById(R.id.edt_content)).setText("真数为什么必须大于0？");

        // "+" tile → 相册 → the image selector → the photo becomes a tile
        GridView tiles = put.findViewById(R.id.gv_data);
        // With no photos yet, position 0 is the "+" tile.
        tiles.performItemClick(null, 0, 0);
        Intent started = shadowOf(put).getNextStartedActivity();
        // The sheet is built from the Intent the "+" tile started; tapping its first row sets the
        // result code that is forwarded to the composer.
        HalfActivity half = Robolectric.buildActivity(HalfActivity.class, started).setup().get();
        ((ListView) half.findViewById(R.id.lv_data)).performItemClick(null, 0, 0);
        shadowOf(put).receiveResult(started, shadowOf(half).getResultCode(), null);
        // next() waits because the selector is started only after the composer handles the sheet's
        // result.
        started = next(put);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, started).setup().get();
        // The selector's row is found by the photo's file name.
        View choice = row(selector.getWindow().getDecorView(), "homework.png");
        ListView choices = (ListView) choice.getParent();
        // An item click with the row and its real position selects it the way a tap does.
        choices.performItemClick(choice, choices.getPositionForView(choice), 0);
        text(selector.getWindow().getDecorView(), "确定").performClick();
        // The selector's own result Intent is passed back with RESULT_OK.
        shadowOf(put).receiveResult(started, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // One photo tile plus "+".
        assertEquals(2, tiles.getAdapter().getCount());

        // 拍照 asks the camera for a picture into a shared file
        tiles.performItemClick(null, 1, 1);
        // Position 1 is now "+", since the photo took position 0.
        started = shadowOf(put).getNextStartedActivity();
        // Result code 2 from the sheet makes the composer start the camera, as the next two
        // assertions check.
        shadowOf(put).receiveResult(started, 2, null);
        Intent camera = shadowOf(put).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is never delivered, so the photo list stays at one.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        click(put.findViewById(R.id.lin_nick_hide)); // not anonymous
        click(put.findViewById(R.id.tv_add));
        // Submit uploads the photos first and then posts the question; the composer finishes only
        // when both have been done.
        TestServer.waitFor(put::isFinishing);
        assertEquals("提问成功，请等待老师解答", ShadowToast.getTextOfLatestToast());
        // getView builds a fresh tile from the adapter's current state instead of reading the
        // grid's on-screen child.
        View tile = tiles.getAdapter().getView(0, null, tiles);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.v_half).getVisibility()); // uploaded to 100%

        // Reads the server's list directly, outside the app; the first item is taken as the
        // question just asked.
        JSONObject mine = JSON.parseObject(TestServer.post("/ask/GetList", "uid", "1003", "Page", "1", "SubjectId", "12"))
                .getJSONObject("AppendData").getJSONArray("Items").getJSONObject(0);
        assertEquals("对数函数的定义域", mine.getString("Title"));
        assertEquals(0, mine.getIntValue("IsAnonymous"));
        String url = mine.getJSONArray("ImageUrls").getString(0);
        // Downloads the stored image with a plain OkHttp client.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals((byte) 0xFF, uploaded[0]); // the JPEG the photo was compressed into
        assertEquals((byte) 0xD8, uploaded[1]);

        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        // A newly opened list must show the question, which proves it was stored and listed.
        TestServer.waitFor(() -> text(list.findViewById(R.id.lrl_data), "对数函数的定义域") != null);
    }

    private RecyclerView rows(Activity a) {
        return a.findViewById(R.id.lrl_data);
    }

    @Test
    public void myQuestionsFilterByStateAndSubjectPageByPageAndOpenImagesAndThreads() throws Exception {
        // The list reads the login when it loads, so login comes first.
        TestServer.login("1003");
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView lrl = rows(list);
        // A first page holds at least 10 rows; the count is kept to compare against after paging.
        TestServer.waitFor(() -> lrl.getAdapter().getItemCount() >= 10);
        int firstPage = lrl.getAdapter().getItemCount();
        // scrolled to the end, the next page is added
        lrl.scrollToPosition(firstPage - 1);
        // Scrolling takes effect only after layout, which views() triggers by idling before the
        // drag.
        views(lrl);
        dragUp(lrl);
        TestServer.waitFor(() -> lrl.getAdapter().getItemCount() > firstPage);

        // The answered filter, with every subject, must show this question.
        click(list.findViewById(R.id.rel_03)); // answered, every subject
        TestServer.waitFor(() -> text(lrl, "指数函数图像怎么画？") != null);
        text(list.findViewById(R.id.rcl_subject), "数学").performClick();
        TestServer.waitFor(() -> text(lrl, "指数函数图像怎么画？") != null);
        // Under the answered filter and 数学, only this question remains.
        assertEquals(1, lrl.getAdapter().getItemCount());

        GridView images = row(lrl, "指数函数图像怎么画？").findViewById(R.id.mygv_data);
        assertEquals(2, images.getAdapter().getCount());
        // Tapping an image starts the viewer, not the thread.
        images.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(list).getNextStartedActivity();
        assertEquals(GallaryActivity.class.getName(), gallery.getComponent().getClassName());

        row(lrl, "指数函数图像怎么画？").performClick();
        Intent thread = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionListDetailActivity.class.getName(), thread.getComponent().getClassName());
        // Tapping the row itself opens the thread, passing the question's id as the string extra
        // "qId".
        assertEquals("6", thread.getStringExtra("qId"));

        // the viewer: swipe to the second image and save it
        GallaryActivity viewer = Robolectric.buildActivity(GallaryActivity.class, gallery).setup().get();
        // The counter reads position/total, 1-based.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.name)).getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Moving the pager updates the counter at once, with no idle needed.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.name)).getText().toString());
        click(viewer.findViewById(R.id.add));
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the last segment of the image URL and saved under saved_images
        // in external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "saved_images/q6b.png").length() > 0);
    }

    @Test
    public void anImageThatCannotBeFetchedIsNotSaved() {
        ArrayList<String> urls = new ArrayList<>();
        // A URL on the server that returns no image.
        urls.add(TestServer.url() + "/files/none.gif");
        GallaryActivity viewer = Robolectric.buildActivity(GallaryActivity.class, new Intent()
                .putExtra("img_data", urls).putExtra("network", 1)).setup().get();
        click(viewer.findViewById(R.id.add));
        // The save fails with this toast, and no success toast appears.
        TestServer.waitFor(() -> "您的机型暂不支持文件保存".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThumbnailSavesTheImageItShows() throws Exception {
        // Upload parameters for user 1003; Sd is sent back with the file.
        JSONObject params = JSON.parseObject(TestServer.post("/FileService/GetParams", "uid", "1003")).getJSONObject("AppendData");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 320 × 240 PNG is enough; only its size is checked.
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody photo = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", "1003")
                .addFormDataPart("sd", params.getString("Sd"))
                .addFormDataPart("filedata", "board.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        // The server's reply gives the stored file's URL as thumbUrl.
        String url = JSON.parseObject(new OkHttpClient().newCall(new Request.Builder().url(params.getString("UploadUrl")).post(photo).build())
                .execute().body().string()).getJSONObject("AppendData").getString("thumbUrl");
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url.replace(".png", "_s.png")); // shown, as every image, without "_s"
        GallaryActivity viewer = Robolectric.buildActivity(GallaryActivity.class, new Intent()
                .putExtra("img_data", urls).putExtra("network", 1)).setup().get();
        click(viewer.findViewById(R.id.add));
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header of the saved file, which is named after the
        // "_s" URL given to the viewer.
        BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "saved_images/"
                + Uri.parse(urls.get(0)).getLastPathSegment()).getPath(), saved);
        // A width of 320 matches the uploaded original.
        assertEquals(320, saved.outWidth);
    }

    @Test
    public void aThreadShowsRepliesPlaysVoiceTakesAFollowUpAndIsDeleted() throws Exception {
        TestServer.login("1003");
        ActivityController<QuestionListActivity> c = Robolectric.buildActivity(QuestionListActivity.class).setup();
        QuestionListActivity list = c.get();
        click(list.findViewById(R.id.rel_03));
        // The answered filter is needed before this question is listed.
        TestServer.waitFor(() -> text(rows(list), "雨巷为什么用丁香？") != null);
        row(rows(list), "雨巷为什么用丁香？").performClick();
        // The Intent is kept so the detail's result can be fed back to the list later.
        Intent open = shadowOf(list).getNextStartedActivity();

        QuestionListDetailActivity detail = Robolectric.buildActivity(QuestionListDetailActivity.class, open).setup().get();
        RecyclerView lrc = detail.findViewById(R.id.lrc_data);
        // Replies load after the screen opens, so the test waits for the teacher's reply.
        TestServer.waitFor(() -> text(lrc, "丁香象征美丽、高洁而忧愁。") != null);
        assertNotNull(text(lrc, "雨巷为什么用丁香？"));
        assertNotNull(text(lrc, "李文"));

        String voice = TestServer.url() + "/files/r105.mp3";
        // Registers the source with the shadow player: 3000 ms long, prepared after 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View player = row(lrc, "丁香象征美丽、高洁而忧愁。").findViewById(R.id.voice_play);
        player.performClick();
        ImageView state = row(lrc, "丁香象征美丽、高洁而忧愁。").findViewById(R.id.img_play);
        // While playing, the row shows img_wendb_luy_zant.
        assertEquals(R.drawable.img_wendb_luy_zant, shadowOf(state.getDrawable()).getCreatedFromResId());

        click(detail.findViewById(R.id.lin_get_out_qs));
        Intent followUp = shadowOf(detail).getNextStartedActivity();
        AddLotsQsActivity ask = Robolectric.buildActivity(AddLotsQsActivity.class, followUp).setup().get();
        click(ask.findViewById(R.id.btn_submit));
        // An empty follow-up is refused with this toast and nothing is sent.
        assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edt_content)).setText("丁香和雨巷的氛围有什么关系？");
        click(ask.findViewById(R.id.btn_submit));
        TestServer.waitFor(ask::isFinishing);
        // Forwarding the ask screen's result code makes the thread reload and show the follow-up.
        shadowOf(detail).receiveResult(followUp, shadowOf(ask).getResultCode(), null);
        TestServer.waitFor(() -> text(lrc, "丁香和雨巷的氛围有什么关系？") != null);

        click(detail.findViewById(R.id.tv_add));
        // tv_add on the thread asks for confirmation; the positive button deletes.
        pressDialog(R.id.positive);
        TestServer.waitFor(detail::isFinishing);
        // The detail's result code, fed back to the list, removes the row there without a reload.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertNull(text(rows(list), "雨巷为什么用丁香？"));
        click(list.findViewById(R.id.rel_01));
        TestServer.waitFor(() -> rows(list).getAdapter().getItemCount() >= 10);
        // Even after reloading under rel_01 the question is missing, so it was deleted on the
        // server.
        assertNull(text(rows(list), "雨巷为什么用丁香？"));
    }

    // ---- failures and the order users take ----

    private static final String OFFLINE = "http://127.0.0.1:1"; // no server listens there
    /**
     * The toast the app shows when a request cannot connect.
     */
    private static final String NO_NETWORK = "网络连接失败，请稍后重试！";

    /** Points the app's requests at this host. */
    private static void host(String url) {
        // Every request reads its host from "hosturl"; commit() writes synchronously, so the new
        // host applies to the next request.
        RuntimeEnvironment.getApplication().getSharedPreferences(Cookie.SHAREFILENAME, Context.MODE_PRIVATE).edit().putString("hosturl", url).commit();
    }

    @Test
    public void theCameraTileGoesOnOnceTheCameraIsAllowedAndALeftTabIgnoresTheLateReply() {
        openTab("1003");
        // Denied, the tile asks for the permission instead of opening the composer.
        shadowOf(tab.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(fragment.getView().findViewById(R.id.ima_take_anim));
        ShadowActivity.PermissionsRequest asked = shadowOf(tab).getLastRequestedPermission();
        shadowOf(tab).clearNextStartedActivities(); // the system's permission screen
        shadowOf(tab.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered through the activity with the request's own code and permissions,
        // as the system would do.
        tab.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the composer is started without a second tap.
        assertEquals(Qs_PutActivity.class.getName(), next(tab).getComponent().getClassName());

        // the tab is left before the subjects arrive
        fragment.getView().findViewById(R.id.ima_take_anim).performClick();
        // The fragment is removed right after the click, before the subjects reply can arrive.
        tab.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        long later = System.currentTimeMillis() + 1000;
        // Waits one real second so a late reply has time to come back.
        TestServer.waitFor(() -> System.currentTimeMillis() > later);
        assertNull(shadowOf(tab).getNextStartedActivity());
        // Nothing was started for the removed fragment, and its loading dialog is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCancelledCropAddsNoPhotoAndASubmitThatFailedPartwaySendsEachPhotoOnce() throws Exception {
        // The composer starts with subjects and the chapter chosen through chooseMathChapterTwo.
        Qs_PutActivity put = Robolectric.buildActivity(Qs_PutActivity.class, composer()).setup().get();
        chooseMathChapterTwo(put);
        ((EditText) put.findViewById(R.id.edt_title)).setText("幂函数的图像过哪些点？");
        ((EditText) put.findViewById(R.id.edt_content)).setText("两张草稿");

        // 拍照 and crop twice; the third crop is cancelled
        GridView tiles = put.findViewById(R.id.gv_data);
        // The "+" tile moves right as photos are added, so position i is "+" on each pass.
        for (int i = 0; i < 3; i++) {
            tiles.performItemClick(null, i, i);
            Intent started = shadowOf(put).getNextStartedActivity();
            // Result code 2 leads to the camera, then the camera's RESULT_OK leads to the crop
            // screen.
            shadowOf(put).receiveResult(started, 2, null);
            Intent camera = shadowOf(put).getNextStartedActivity();
            shadowOf(put).receiveResult(camera, Activity.RESULT_OK, null);
            Intent crop = shadowOf(put).getNextStartedActivity();
            if (i < 2) {
                // The first two crops write bytes to their EXTRA_OUTPUT file so a photo exists;
                // the third writes nothing.
                try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                    out.write(("draft " + i).getBytes());
                }
            }
            // A cancelled crop adds no tile.
            shadowOf(put).receiveResult(crop, i < 2 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
        assertEquals(3, tiles.getAdapter().getCount()); // two photos and "+"

        // the connection drops after the photos went up, before the question is sent; then it is sent again
        put.findViewById(R.id.tv_add).performClick();
        // No idle comes between the click and the switch, so the submit begins on the live host
        // and its later requests go to OFFLINE.
        host(OFFLINE);
        TestServer.waitFor(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        host(TestServer.url());
        // The second submit runs against the live host again.
        click(put.findViewById(R.id.tv_add));
        TestServer.waitFor(put::isFinishing);
        JSONArray mine = JSON.parseObject(TestServer.post("/ask/GetList", "uid", "1003", "Page", "1", "SubjectId", "12"))
                .getJSONObject("AppendData").getJSONArray("Items");
        for (int i = 0; i < mine.size(); i++) {
            if ("幂函数的图像过哪些点？".equals(mine.getJSONObject(i).getString("Title"))) {
                // Two image URLs, not four: photos uploaded before the failure are not sent again.
                assertEquals(2, mine.getJSONObject(i).getJSONArray("ImageUrls").size());
                return;
            }
        }
        // Reached only if no listed item has this title.
        throw new AssertionError("the question was not listed");
    }

    @Test
    public void myQuestionsOfflineSaySoAndAQuestionWithoutImagesShowsNone() {
        TestServer.login("1003");
        host(OFFLINE);
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView lrl = rows(list);
        // Offline, loading the subjects and loading the list each fail with a toast.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2); // the subjects and the list
        // A failed load leaves no loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        dragUp(lrl);
        // Dragging and laying out again while offline must not throw.
        views(lrl);

        host(TestServer.url());
        // A drag starting near the top, at y 10, and reaching half the height refreshes, now
        // against the live host.
        drag(lrl, 10, lrl.getHeight() / 2);
        TestServer.waitFor(() -> lrl.getAdapter().getItemCount() >= 10);

        // online from the start, with the subject chips
        QuestionListActivity online = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView rows = rows(online);
        // The subject chips have arrived once 语文 shows.
        TestServer.waitFor(() -> text(online.findViewById(R.id.rcl_subject), "语文") != null);
        click(online.findViewById(R.id.rel_03)); // answered: questions with images
        TestServer.waitFor(() -> text(rows, "指数函数图像怎么画？") != null);
        text(online.findViewById(R.id.rcl_subject), "语文").performClick();
        // Lets the chip's reload settle before the state filter changes.
        waitIdle();
        click(online.findViewById(R.id.rel_04)); // awaiting review in 语文: none has images
        TestServer.waitFor(() -> text(rows, "诗歌鉴赏第10问") != null);
        // Each image grid in the rows has no adapter or an empty one.
        for (View v : views(rows)) {
            if (v.getId() == R.id.mygv_data) {
                GridView images = (GridView) v;
                assertTrue(images.getAdapter() == null || images.getAdapter().getCount() == 0);
            }
        }
    }

    @Test
    public void aThreadOfflineSaysSoAndItsDeleteToo() {
        TestServer.login("1003");
        host(OFFLINE);
        QuestionListDetailActivity detail = Robolectric.buildActivity(QuestionListDetailActivity.class,
                new Intent().putExtra("qId", "1")).setup().get();
        RecyclerView lrc = detail.findViewById(R.id.lrc_data);
        // With the host offline, the thread's first load fails with this toast.
        TestServer.waitFor(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        dragUp(lrc);
        // Paging and layout while offline must not throw.
        views(lrc);

        host(TestServer.url());
        // A pull from the top refreshes against the live host.
        drag(lrc, 10, lrc.getHeight() / 2);
        TestServer.waitFor(() -> text(lrc, "空集是任何非空集合的真子集，但不是它自身的真子集。") != null);

        // Offline again before the delete.
        host(OFFLINE);
        click(detail.findViewById(R.id.tv_add));
        pressDialog(R.id.positive);
        waitIdle();
        // Two toasts: the first load's failure and the delete's failure.
        assertEquals(2, ShadowToast.shownToastCount());
        // A failed delete keeps the thread open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aVoiceReplyStopsAtItsEndOrWhenTheWindowLosesFocusAndStopsTickingOnceClosed() {
        TestServer.login("1003");
        // as on a device, a call the player's state does not allow throws
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        String voice = TestServer.url() + "/files/r103.mp3";
        // 3000 ms long, prepared after 500 ms, so playback runs from 0.5 s to 3.5 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 500));
        ActivityController<QuestionListDetailActivity> first = Robolectric.buildActivity(QuestionListDetailActivity.class,
                new Intent().putExtra("qId", "6")).setup();
        RecyclerView lrc = first.get().findViewById(R.id.lrc_data);
        String reply = "底数在0到1之间时图像单调递减。";
        TestServer.waitFor(() -> text(lrc, reply) != null);
        row(lrc, reply).findViewById(R.id.voice_play).performClick();
        // At 3 s the reply is still playing and shows img_wendb_luy_zant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ImageView state = row(lrc, reply).findViewById(R.id.img_play);
        assertEquals(R.drawable.img_wendb_luy_zant, shadowOf(state.getDrawable()).getCreatedFromResId());
        // At 5 s it ended 1.5 s earlier, and the icon is back to img_wendb_luy_bof.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.img_wendb_luy_bof, shadowOf(state.getDrawable()).getCreatedFromResId());

        // The first thread is closed before the second opens.
        first.pause().stop().destroy();

        // a reply still loading when the window loses focus
        ActivityController<QuestionListDetailActivity> second = Robolectric.buildActivity(QuestionListDetailActivity.class,
                new Intent().putExtra("qId", "1")).setup();
        RecyclerView other = second.get().findViewById(R.id.lrc_data);
        String otherVoice = TestServer.url() + "/files/r101.mp3";
        // A 5000 ms preparation delay keeps this reply loading when focus is lost.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(otherVoice), new ShadowMediaPlayer.MediaInfo(3000, 5000));
        TestServer.waitFor(() -> text(other, "空集是任何非空集合的真子集，但不是它自身的真子集。") != null);
        row(other, "空集是任何非空集合的真子集，但不是它自身的真子集。").findViewById(R.id.voice_play).performClick();
        views(other);
        ImageView otherState = row(other, "空集是任何非空集合的真子集，但不是它自身的真子集。").findViewById(R.id.img_play);
        assertEquals(R.drawable.img_wendb_luy_zant, shadowOf(otherState.getDrawable()).getCreatedFromResId());
        // Losing window focus stops the loading reply, and its icon goes back at once.
        second.get().getWindow().getDecorView().dispatchWindowFocusChanged(false);
        assertEquals(R.drawable.img_wendb_luy_bof, shadowOf(otherState.getDrawable()).getCreatedFromResId());

        // closed, the screen leaves nothing ticking
        second.pause().stop().destroy();
        // Two more seconds run anything left over from the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Duration.ZERO means nothing is left on the main looper's schedule.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
