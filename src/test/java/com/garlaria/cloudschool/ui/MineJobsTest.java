/*
 * Exercises the "me" tab and the screens it opens under Robolectric against TestServer: profile
 * and email binding, the settings screens, messages and downloaded PDF handouts. setUp logs in as
 * 1006 and grants storage writing before each test, and read-only tests log in again as 1001. Each
 * next screen is built from the Intent the previous activity started. Server replies arrive off
 * the main thread, so their effects are polled with TestServer.waitFor. PdfRenderer cannot run
 * natively here, so ShadowPdfRenderer reads page count and MediaBox size from the file's text, and
 * ShadowPage reads them back through the renderer it was opened from.
 */
package com.garlaria.cloudschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.TestServer;
import com.garlaria.cloudschool.entity.DataBaseResEntity;
import com.garlaria.cloudschool.greendaodemo.dao.DataBaseResEntityDao;
import com.garlaria.cloudschool.ui.Fragment.MineFragment;
import com.garlaria.cloudschool.ui.Task.TaskActivity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Both PDF shadows apply to every test, so PDFReadActivity can open the small files that handout()
 * writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MineJobsTest.ShadowPdfRenderer.class, MineJobsTest.ShadowPage.class})
public class MineJobsTest {

    @Before
    public void setUp() {
        // Runs before loginAs in every test; the address it returns is not kept here.
        TestServer.url();
        // The default account for tests that change server or local data; tests that only read
        // switch to 1001 themselves.
        MainJobsTest.loginAs("1006", "par01", "明爸");
        // Robolectric denies permissions that were not granted, so code that checks storage
        // writing at runtime would otherwise refuse.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        // Runs every task queued on the main Looper, so work posted by click handlers, dialogs and
        // adapters has finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle(); // ButterKnife takes one click per frame
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the confirm button of the app's DialogUtil dialog. */
    private static void confirm() {
        // Uses whatever dialog was shown last, so it must follow directly the action that opens
        // the confirm dialog; with no dialog shown, getLatestDialog is null and this throws.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
    }

    @Test
    public void meTabShowsTheUserAndPointsAndOpensEachRow() {
        // Overrides setUp's login for this test only.
        MainJobsTest.loginAs("1001", "stu01", "小明"); // read only
        // setup() runs create, start and resume, so the tab fragments are attached and have views.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = null;
        // If no MineFragment is among the attached fragments, me stays null and the lookups below
        // fail.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) me = f.getView();
        // The waitFor lambda needs an effectively final variable, which me is not.
        View v = me;
        assertEquals("小明", ((TextView) v.findViewById(R.id.tv_username)).getText().toString());
        // Points come from the server, so the test polls until the label reads 120 instead of
        // asserting at once.
        TestServer.waitFor(() -> "120".equals(((TextView) v.findViewById(R.id.tv_points)).getText().toString()));
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i], e.g. rel_03
        // starts NoteCountActivity.
        int[] ids = {R.id.tv_edit_info, R.id.rel_12, R.id.lin_mine_message, R.id.rel_01, R.id.rel_02, R.id.rel_03,
                R.id.lin_mine_file, R.id.rel_04};
        Class<?>[] screens = {PersonInfoActivity.class, TaskActivity.class, MessageListActivity.class, HistoryActivity.class,
                DownLoadActivity.class, NoteCountActivity.class, FileListActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(v.findViewById(ids[i]));
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // Intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileLeadsToBindingAnEmailWithTheMailedCode() throws Exception {
        // Seeds the values the profile reads: Sex 1 is shown as 男, and an empty Email is shown as
        // "去绑定 >". commit() writes synchronously, so the values are in place before the activity
        // is created.
        RuntimeEnvironment.getApplication().getSharedPreferences(Cookie.SHAREFILENAME, Context.MODE_PRIVATE).edit()
                .putString("Mobile", "13900001006").putInt("Sex", 1).putString("Email", "").commit();
        PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        LinearLayout info = p.findViewById(R.id.lin_info);
        View emailRow = null;
        StringBuilder shown = new StringBuilder();
        // Index 0 is skipped; every later child is read as a row holding tv_label and tv_value.
        for (int i = 1; i < info.getChildCount(); i++) {
            View row = info.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.tv_label)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tv_value)).getText()).append(';');
            // Keeps the 邮箱 row so it can be tapped below.
            if ("邮箱".contentEquals(((TextView) row.findViewById(R.id.tv_label)).getText())) emailRow = row;
        }
        // The whole joined string is the failure message, so a failing run shows every row that
        // was read.
        assertTrue(shown.toString(), shown.toString().contains("账号=par01;") && shown.toString().contains("性别=男;")
                && shown.toString().contains("手机=13900001006;") && shown.toString().contains("邮箱=去绑定 >;"));
        emailRow.performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        // Built from the started Intent so any extras the profile passed reach the bind screen.
        BindEmailActivity b = Robolectric.buildActivity(BindEmailActivity.class, next).setup().get();
        EditText email = b.findViewById(R.id.editText1), code = b.findViewById(R.id.editText2);
        View send = b.findViewById(R.id.button_send);

        send.performClick();
        // The empty field and then the malformed address are rejected by toasts; the assertions
        // right after the clicks show no request is awaited for either.
        assertEquals("请输入Email!", ShadowToast.getTextOfLatestToast());
        email.setText("par01@school");
        send.performClick();
        assertEquals("Email格式不正确!", ShadowToast.getTextOfLatestToast());

        email.setText("par01@school.cn");
        send.performClick();
        // Sending is asynchronous, so the test polls for the success toast.
        TestServer.waitFor(() -> "发送成功,注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        // After a send the button shows a countdown ending in 秒 and stays unclickable while it
        // runs.
        assertTrue(text(b, R.id.button_send).endsWith("秒"));
        assertFalse(send.isClickable());
        // the code was mailed to the user's messages
        String mailed = TestServer.mailedCode("1006");

        // Picks a code that surely differs from the mailed one: 000000 unless that is the mailed
        // code, then 111111.
        code.setText(mailed.equals("000000") ? "111111" : "000000");
        b.findViewById(R.id.button_modify).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(mailed);
        b.findViewById(R.id.button_modify).performClick();
        TestServer.waitFor(() -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The bound address is stored in the app's preferences under Email, which getStringValue
        // reads back.
        assertEquals("par01@school.cn", b.getStringValue("Email"));
        assertTrue(b.isFinishing());
    }

    @Test
    public void settingsWifiQualityCacheAndAbout() throws Exception {
        // Glide and its disk cache outlive a test's data folder
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        // The cache folder is resolved after the reset, so the file lands in this test's data
        // folder.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "a.0");
        // 2 * 1024 * 1024 bytes of zeros; the settings screen shows this as 2.00M.
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00M", text(s, R.id.tv_cache));

        // Each tap flips the stored wifi_is_open flag and the switch image, so two taps return the
        // flag to false.
        click(s.findViewById(R.id.rel_see_wifi));
        assertTrue(s.getBooleanValue("wifi_is_open"));
        // getCreatedFromResId tells which drawable resource the switch image was loaded from, here
        // the "on" state.
        assertEquals(R.drawable.img_shez_kaig_k, shadowOf(((ImageView) s.findViewById(R.id.img_an)).getDrawable()).getCreatedFromResId());
        click(s.findViewById(R.id.rel_see_wifi));
        assertFalse(s.getBooleanValue("wifi_is_open"));

        // quality: the bottom chooser answers the row's 1-based index
        click(s.findViewById(R.id.rel_see_qixi));
        // The quality row starts Half2Activity for a result, and the result is passed back by hand
        // below.
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        Half2Activity half = Robolectric.buildActivity(Half2Activity.class, pick).setup().get();
        ListView rows = half.findViewById(R.id.lv_data);
        assertEquals(3, rows.getCount());
        // Position 1 is the second of the three rows, so the chooser answers 1 + 1 = 2.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(half.isFinishing());
        // The data Intent is null, so the chosen index travels in the result code alone;
        // SettingActivity stores it as type_for_p.
        shadowOf(s).receiveResult(pick, shadowOf(half).getResultCode(), null);
        assertEquals(2, s.getIntegerValue("type_for_p"));

        click(s.findViewById(R.id.re));
        // Clearing needs the confirm dialog. The label reads 0M at once, but the file is deleted
        // in the background, hence the waitFor on its existence.
        confirm();
        assertEquals("0M", text(s, R.id.tv_cache));
        TestServer.waitFor(() -> !cached.exists());
        // Measured again from disk once the file is gone.
        assertEquals("0B", com.garlaria.cloudschool.util.GlideCacheUtil.getInstance().getCacheSize(s));

        click(s.findViewById(R.id.rel_about_school));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("当前版本：V1.0", text(about, R.id.tv_version));
    }

    @Test
    public void changedPasswordIsTheOnlyOneTheServerAccepts() throws Exception {
        // Runs as setUp's account 1006, whose login name is par01.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.rel_m_pwd));
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ((EditText) m.findViewById(R.id.edt_old_pwd)).setText("123456");
        ((EditText) m.findViewById(R.id.edt_new_pwd)).setText("abc123");
        ((EditText) m.findViewById(R.id.edt_confirm_pwd)).setText("abc124");
        m.findViewById(R.id.btn_modify).performClick();
        // Mismatched new passwords are rejected locally with a toast and no request.
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        ((EditText) m.findViewById(R.id.edt_confirm_pwd)).setText("abc123");
        m.findViewById(R.id.btn_modify).performClick();
        try {
            TestServer.waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
            // ResultType 1 means the old password 123456 is refused and 0 means abc123 is
            // accepted, so only the new password works.
            assertEquals(1, JSON.parseObject(TestServer.post("/Common/Login", "name", "par01", "pwd", "123456")).getIntValue("ResultType"));
            assertEquals(0, JSON.parseObject(TestServer.post("/Common/Login", "name", "par01", "pwd", "abc123")).getIntValue("ResultType"));
        } finally { // par01's password back for the other tests of the run
            TestServer.post("/Common/ModifyPwd", "uid", "1006", "oldpwd", "abc123", "newpwd", "123456");
        }
    }

    @Test
    public void feedbackIsSubmitted() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.rel_suggestion));
        SuggestionActivity f = Robolectric.buildActivity(SuggestionActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // Submitting an empty form only shows the toast below.
        f.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.edt_content)).setText("希望增加物理直播课");
        f.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> "提交成功，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes itself once the server accepts the feedback.
        assertTrue(f.isFinishing());
    }

    @Test
    public void messagesListTheUsersAndTheSchoolsMessages() {
        MainJobsTest.loginAs("1001", "stu01", "小明"); // read only
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_data);
        // Messages load from the server, so the test waits until the list has any rows.
        TestServer.waitFor(() -> lv.getAdapter().getCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each item is serialized to JSON so the titles can be searched without knowing the
            // item's class.
            titles.append(JSON.toJSONString(lv.getAdapter().getItem(i)));
        }
        assertTrue(titles.toString().contains("你有新的学习任务"));
        assertTrue(titles.toString().contains("云校寒假直播课表发布"));
    }

    // ---- handouts ----

    /** A row and file as the app's download leaves them. */
    private static DataBaseResEntity handout(long id, int subjectId, String name, int pages) throws IOException {
        // Written to the app's external files folder, where the row's local path points.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A minimal PDF text: one /Pages object with /Count, then one /Page object per page, each
        // with a 600 by 800 MediaBox. For pages = 3 the page objects are numbered 2, 3 and 4.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++) pdf.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R /MediaBox [0 0 600 800] >> endobj\n");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // ISO-8859-1 writes one byte per character, and ShadowPdfRenderer decodes with the
            // same charset.
            o.write(pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        // subjectId decides which subject tab shows the handout; the file's size and path let the
        // app find and delete it.
        DataBaseResEntity e = new DataBaseResEntity(id, 501, "", 2, name, 0, "2026-12-01", true, 100, subjectId, f.length(), false,
                f.getPath());
        // Inserted through the app's own DAO session, which FileListActivity reads its list from.
        MyApplication.getInstance().getDaoSession().getDataBaseResEntityDao().insert(e);
        return e;
    }

    private static RecyclerView files(FileListActivity a) {
        RecyclerView r = a.findViewById(R.id.rcl_data);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these calls; the 4000-pixel height fits every row.
        r.measure(0, 0);
        r.layout(0, 0, 480, 4000);
        return r;
    }

    @Test
    public void handoutsFilterBySubjectAndOpenTheirPages() throws Exception {
        MainJobsTest.loginAs("1001", "stu01", "小明"); // read only: the subject list
        handout(1, 12, "函数讲义.pdf", 3);
        handout(2, 13, "诗歌讲义.pdf", 1);
        FileListActivity a = Robolectric.buildActivity(FileListActivity.class).setup().get();
        RecyclerView tabs = a.findViewById(R.id.rcl_subject_view);
        // The tab list comes from the server and holds 全部 plus the user's subjects, so the test
        // waits for all four.
        TestServer.waitFor(() -> tabs.getAdapter().getItemCount() == 4); // 全部 and stu01's three subjects
        // With the 全部 tab active both handouts are listed.
        assertEquals(2, files(a).getAdapter().getItemCount());
        tabs.measure(0, 0);
        // Laid out 2000 pixels wide so every tab exists as a child view.
        tabs.layout(0, 0, 2000, 100);
        click(tabs.getChildAt(1).findViewById(R.id.lin_click)); // 数学
        RecyclerView list = files(a);
        // Only the handout saved with subject 12 is left under this tab.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("函数讲义.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pdf_name)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.lin_parent));
        PDFReadActivity r = Robolectric.buildActivity(PDFReadActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("函数讲义.pdf", text(r, R.id.tv_name));
        ListView pages = r.findViewById(R.id.lv_data);
        assertEquals(3, pages.getAdapter().getCount());
        ImageView page = (ImageView) pages.getAdapter().getView(0, null, pages);
        int width = Utils.getScreenWidth(r);
        // The page bitmap is scaled to the screen width and keeps the 600:800 ratio, so height =
        // width * 800 / 600 in integer division, e.g. 480 gives 640.
        assertEquals(width * 800 / 600, ((BitmapDrawable) page.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void handoutsAreDeletedChosenOrByLongPress() throws Exception {
        // All three handouts share subject 12, so they all appear under 全部.
        DataBaseResEntity one = handout(11, 12, "一.pdf", 1), two = handout(12, 12, "二.pdf", 1), three = handout(13, 12, "三.pdf", 1);
        DataBaseResEntityDao dao = MyApplication.getInstance().getDaoSession().getDataBaseResEntityDao();
        FileListActivity a = Robolectric.buildActivity(FileListActivity.class).setup().get();

        // long-press one: after the confirm its file and row go
        files(a).getChildAt(0).findViewById(R.id.lin_parent).performLongClick();
        // Confirms deleting the long-pressed row, which the assertions below expect to be handout
        // 11.
        confirm();
        assertFalse(new File(one.getLocalpath()).exists());
        // dao.load returns null once the row is gone.
        assertNull(dao.load(11L));
        assertEquals(2, files(a).getAdapter().getItemCount());

        // edit, select all, delete the chosen after the confirm
        click(a.findViewById(R.id.tv_add));
        // The tv_add label switches to 取消 while edit mode is on.
        assertEquals("取消", text(a, R.id.tv_add));
        click(a.findViewById(R.id.lin_all_choose));
        // Select all is now active, so the button offers 取消全选.
        assertEquals("取消全选", text(a, R.id.tv_choose_all));
        click(a.findViewById(R.id.lin_delete));
        confirm();
        assertFalse(new File(two.getLocalpath()).exists() || new File(three.getLocalpath()).exists());
        assertEquals(0, dao.loadAll().size());
        // With no handouts left the empty view is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_empty).getVisibility());
    }

    /** PdfRenderer's native part does not run under Robolectric: pages are counted and sized from the PDF's objects. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        @RealObject
        PdfRenderer real;
        /**
         * Filled only by the constructor shadow and read by getPageCount and ShadowPage.
         */
        int pages, width, height;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The whole file is read as ISO-8859-1, one character per byte, so the regular
            // expressions can scan it.
            String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            // \b needs a boundary after Page, so the /Type /Pages object is not counted, only the
            // single pages.
            Matcher m = Pattern.compile("/Type /Page\\b").matcher(pdf);
            while (m.find()) pages++;
            // The first MediaBox of the form [0 0 w h] gives the size used for every page.
            Matcher box = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(pdf);
            // A file without page objects or without such a box fails like a real unreadable PDF,
            // with an IOException.
            if (pages == 0 || !box.find()) throw new IOException("not a PDF");
            width = Integer.parseInt(box.group(1));
            height = Integer.parseInt(box.group(2));
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds a real Page through its private constructor; Robolectric routes that
            // constructor to ShadowPage.__constructor__.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, ClassParameter.from(PdfRenderer.class, real),
                    ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        ShadowPdfRenderer doc;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Finds the renderer's shadow, which holds the page size.
            doc = Shadow.extract(renderer);
        }

        @Implementation
        protected int getWidth() {
            // Every page reports the same size, whatever its index.
            return doc.width;
        }

        @Implementation
        protected int getHeight() {
            return doc.height;
        }

        @Implementation
        protected void render(android.graphics.Bitmap bitmap, android.graphics.Rect clip, android.graphics.Matrix m, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
