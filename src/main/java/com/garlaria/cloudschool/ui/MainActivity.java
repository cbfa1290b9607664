/*
 * Hosts the app's four-page home screen and starts the background work that runs when it opens:
 * storage permission and file logging, push registration, an update check and fetching jokes. Each
 * OkHttp request runs on a worker thread, stores its parsed reply in a field such as mData,
 * jokeData or isSignEntry, and then posts a message code to handler. The handler reads that field
 * on the main thread and updates the UI or the database. Bottom tab buttons and the ViewPager are
 * kept in step through the shared index and currentTabIndex fields and changeButtonState.
 */
package com.garlaria.cloudschool.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.adapter.MyFragmentPagerAdapter;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.DBJokeEntity;
import com.garlaria.cloudschool.entity.JokeEntity;
import com.garlaria.cloudschool.entity.Version;
import com.garlaria.cloudschool.entity.WatchVideoEntry;
import com.garlaria.cloudschool.greendaodemo.dao.DBJokeEntityDao;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;
import com.garlaria.cloudschool.util.SystemUtil;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.util.XinGe_MyMD5;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.log4j.Level;

/**
 * Acts as the ViewPager's page-change listener so that swiping between pages also moves the
 * highlighted bottom tab.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Page positions in the ViewPager; the same numbers index mBtnTabs, so page 0 pairs with
     * btnConversation and page 3 with btnConversationMy.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    private static final String TAG = "MainActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * tell this request's answer apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, although verifyStoragePermissions decides
     * whether to ask by checking the write permission alone.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.unread_msg_number2)
    TextView unreadMsgNumber2;
    @BindView(R.id.vp_content)
    ViewPager vpager;
    @BindView(R.id.btn_square_list)
    Button btnSquareList;
    @BindView(R.id.btn_conversation)
    Button btnConversation;
    @BindView(R.id.btn_conversation_my)
    Button btnConversationMy;
    @BindView(R.id.btn_container_address_square)
    RelativeLayout btnContainerAddressSquare;
    @BindView(R.id.btn_container_conversation)
    RelativeLayout btnContainerConversation;
    @BindView(R.id.btn_container_my)
    RelativeLayout btnContainerMy;
    @BindView(R.id.btn_new_mqa)
    Button btnNewMqa;
    @BindView(R.id.btn_new_qa)
    RelativeLayout btnNewQa;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    @BindView(R.id.dl)
    RelativeLayout dl;
    @BindView(R.id.line)
    View line;
    List<WatchVideoEntry> list;
    /**
     * Tab buttons in page order, filled by initButton; each carries its on and off icon ids as
     * view tags.
     */
    private Button[] mBtnTabs;
    private MyFragmentPagerAdapter mAdapter;
    /**
     * index is the tab to select next and currentTabIndex the one now shown; changeButtonState
     * moves the highlight from the second to the first and then makes them equal.
     */
    private int index = 0;
    private int currentTabIndex = 0;
    /**
     * Same URL serves the first version request here and the second one that the update library
     * makes in forceUpdate.
     */
    private String downloadUrl = RequestUrl.AppVersion;

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // When the permission is already granted this calls configLog straight away; otherwise
        // configLog waits for onRequestPermissionsResult.
        verifyStoragePermissions(this);
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        vpager.setAdapter(mAdapter);
        vpager.setCurrentItem(PAGE_ONE);
        vpager.addOnPageChangeListener(this);
        // A limit of 4 on each side keeps all four pages alive, so switching tabs does not
        // recreate their fragments.
        vpager.setOffscreenPageLimit(4);

        // Must run before any page or tab event, since changeButtonState unboxes the icon tags
        // that initButton sets and a missing tag would be null.
        initButton();

        // 注册信鸽
        XGPushManager.registerPush(getApplicationContext(), getStringValue("Account", ""),
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        // The token delivered by the push library is forwarded to the app server
                        // together with the stored account.
                        submitToken(data + "");
                        Log.e("TPush", "注册成功，设备token为：" + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });

        // 执行检查更新(检测当前版本)
        getVersionForService();

        // 获取随机一条笑话
        getJokeService();

        Log.d("TPush", "====" + getStringValue("Account"));

    }

    // 检测当前版本
    private void getVersionForService() {
        // Sends a GET to downloadUrl; the parsed Version goes into mData and message 111 asks the
        // handler to compare it with the installed version.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        final Request request = builder.url(downloadUrl).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                try {
                    // Any parse failure, including a body that is not Version JSON, is turned into
                    // message 0, which the handler ignores.
                    mData = JSON.parseObject(response.body().string(), Version.class);
                    handler.sendEmptyMessage(111);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Reply holders shared between OkHttp worker threads, which write them, and handler, which
     * reads them after the matching message arrives.
     */
    private Version mData;
    private BaseEntry baseEntry;
    private BaseEntry isSignEntry;
    private JokeEntity jokeData;

    /**
     * Created with the activity on the main thread, so its messages are handled there and can
     * touch views and show dialogs.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Calling super first keeps any Runnable callback or handleMessage dispatch working
            // before the message-code switch below runs.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    // 请求失败
                    break;
                case 111:
                    // 检查版本更新
                    if (mData.getResultType() == 0) {
                        Log.e("TAG", "===" + mData.getAppendData().getVersion());
                        int pid = getCurrentVersionCode(MainActivity.this);

                        // The server version must be integer text so it can be compared with
                        // versionCode: for example "12" against an installed 10 means 12 > 10 and
                        // an update dialog appears, forced when isForceUpdate is 1; equal or lower
                        // versions do nothing.
                        int vid = Integer.parseInt(mData.getAppendData().getVersion());
                        if (vid > pid) {
                            if (mData.getAppendData().getIsForceUpdate() == 1) {
                                forceUpdate(true);//强制
                            } else {
                                forceUpdate(false);
                            }
                        }
                    }

                    break;
                case 1:
                    // 消息注册结果
                    if (baseEntry.getResultType() == 0) {
                        GoToast.Toast(MainActivity.this, "消息注册成功");
                    } else {
                        GoToast.Toast(MainActivity.this, "消息注册失败");
                    }
                    break;
                case 2:
                    //上传学习日志
                    if (baseEntry_upload.getResultType() == 0) {
                        Log.e("TAG", "成功上传学习日志");
                    }
                    break;
                case 18:
                    // 签到状态，弹出分享框
                    if (isSignEntry.getResultType() == 0) {
                        alertDialog2(isSignEntry.getMessage());
                    }

                    break;
                case 222:
                    // On success the joke table is emptied and refilled, so it holds just the
                    // latest batch; every row gets the batch's shared start and end time, and an
                    // empty joke list leaves the table empty.
                    if (jokeData.getResultType() == 0) {
                        DBJokeEntityDao dbJokeEntityDao = MyApplication.getInstance().getDaoSession().getDBJokeEntityDao();
                        dbJokeEntityDao.deleteAll();
                        List<JokeEntity.AppendDataBean.JokesBean> list = jokeData.getAppendData().getJokes();
                        for (JokeEntity.AppendDataBean.JokesBean entity : list) {
                            DBJokeEntity dbJoke = new DBJokeEntity();
                            dbJoke.setStartTime(jokeData.getAppendData().getStartTime());
                            dbJoke.setEndTime(jokeData.getAppendData().getEndTime());
                            Log.e("TAG", "===" + entity.getContent());
                            dbJoke.setContent(entity.getContent());
                            dbJokeEntityDao.insert(dbJoke);
                        }
                        Log.e("TAG", "===" + dbJokeEntityDao.loadAll().size());
                    } else {
                        Log.e("TAG", "");
                    }
                    break;
            }
        }
    };

    // 检测版本-获取当前APP的版本，用来跟服务端的版本进行比对
    public static int getCurrentVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Removes the whole polyvdownload folder under external storage; configLog calls it on the
     * first launch that has write permission.
     */
    private void CheckFile() {
        String path = Environment.getExternalStorageDirectory() + File.separator + "polyvdownload";
        File file = new File(path);
        if (file.exists()) {
            LogUtil.log("MainCloudSchoolActivity：是File exists for delete!");
            delete(file);
        }
    }

    /**
     * 递归删除文件和文件夹
     *
     * @param file 要删除的根目录
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // A null list, which listFiles returns when the folder cannot be read, is handled like
            // an empty folder and the folder itself is deleted.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            // The folder is deleted after its children, because a folder with entries in it cannot
            // be removed.
            file.delete();
        }
    }

    private BaseEntry baseEntry_upload;

    /**
     * Posts one study record with the given phone type to the app server; the reply is stored in
     * baseEntry_upload and reported through message 2.
     */
    public void loadData(String recordData, String phoneType) {
        String pguid = "";
        try {
            // Device id is built as "@:" + model + "@:" + IMEI, for example "@:ModelX@:123"; if
            // reading these throws, a pseudo id from Utils is used instead.
            pguid = "@:" + SystemUtil.getSystemModel() + "@:" + SystemUtil.getIMEI(getApplicationContext());
        } catch (Exception ex) {
            pguid = Utils.getUniquePsuedoID();
        }

        //上传到自己的服务器
        String uid = getStringValue("UserId", "");
        long timestamp = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        // tk is the MD5 of uid followed by the timestamp text, so uid "42" at timestamp 1000 signs
        // "421000"; the same timestamp is sent so the server can recompute it.
        FormBody formBody = new FormBody.Builder()
                .add("timestamp", timestamp + "")
                .add("uid", uid)
                .add("recordData", recordData)
                .add("phoneType", phoneType)
                .add("pguid", pguid)
                .add("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        Log.e("TAG", "成功获取日志" + recordData);
        LogUtil.log("成功获取日志" + recordData);
        String url = getHost() + "/Study/UpdateCourseStudyV2";
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry_upload = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });


    }

    // 注册信鸽 submitToken
    public void submitToken(String token) {
        String account = getStringValue("Account", "");
        long timestamp = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("timestamp", timestamp + "")
                .add("account", account)
                .add("token", token)
                .add("appSystemName", "cloudschool_v1")
                .add("os", "android")
                .add("sign", XinGe_MyMD5.MD5Encode(token + account))
                .build();

        Request request = new Request.Builder()
                .url(RequestUrl.DeviceRegister)
                .post(formBody)
                .build();

        Log.d("TPush", "注册");
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("TPush", "注册失败，错误码：");
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("TPush", "注册，错误码：" + response.body().string());
            }
        });

    }

    // 获取笑话 getJokeService
    private void getJokeService() {
        // Fetches jokes from the host's random-joke path; the parsed reply goes into jokeData and
        // message 222 saves it to the local database.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        final Request request = builder.url(getHost() + "/Joke/GetRandomJoke").build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                try {
                    jokeData = JSON.parseObject(response.body().string(), JokeEntity.class);
                    handler.sendEmptyMessage(222);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Same dialog pattern as alertDialog2, but the positive button switches the pager to the
     * second page instead of opening sharing.
     */
    public void alertDialog1(String str) {
        try {
            DialogUtil dialogUtil = new DialogUtil(MainActivity.this);
            dialogUtil.setMessage(str);
            dialogUtil.setPositiveButton("立即前往");
            dialogUtil.setCancelButton("稍后完成");
            dialogUtil.setDialogListener(new DialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    vpager.setCurrentItem(PAGE_TWO);
                    dialog.cancel();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }
            });
            dialogUtil.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown from message 18 with the server's message; the positive button opens ShareActivity,
     * and any exception while building the dialog is shown as a toast.
     */
    public void alertDialog2(String str) {
        try {
            DialogUtil dialogUtil = new DialogUtil(MainActivity.this);
            dialogUtil.setMessage(str);
            dialogUtil.setPositiveButton("立即分享");
            dialogUtil.setCancelButton("稍后完成");
            dialogUtil.setDialogListener(new DialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    ShareActivity.startShareActivity(MainActivity.this);
                    dialog.cancel();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }
            });
            dialogUtil.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
            GoToast.Toast(MainActivity.this, "发生错误！");
        }
    }

    /**
     * 检查是否有写文件的权限
     */
    public void verifyStoragePermissions(Activity activity) {
        try {
            // Only the write permission is checked; when it is missing both storage permissions
            // are requested and the answer comes back in onRequestPermissionsResult.
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                configLog("log");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty grantResults array, which a cancelled request produces, falls to the toast branch
     * just as a denial does, so file logging is not set up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                configLog("log");
            } else {
                GoToast.Toast(this, "请在应用管理中打开读写访问权限！");
            }
        }
    }

    /**
     * Sends log4j output to a file on external storage and logs device details; the first time it
     * runs after install it also clears the download folder.
     */
    private void configLog(String savePath) {
        final LogConfigurator logConfigurator = new LogConfigurator();
        // With savePath "log" the file becomes cloud/logs/loglog4j.txt under external storage,
        // because no separator is added between savePath and the file name; a null savePath gives
        // cloud/logs/log4j.txt.
        logConfigurator.setFileName(Environment.getExternalStorageDirectory() + File.separator + "cloud" + File.separator + "logs" +
                File.separator + (savePath == null ? "" : savePath) + "log4j.txt");
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        // 1024 * 1024 * 4 = 4194304 bytes, a 4 MB limit for each log file.
        logConfigurator.setMaxFileSize(1024 * 1024 * 4);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.configure();

        LogUtil.log("################################################################");
        LogUtil.log("云校正常登录成功.....");
        LogUtil.log(" 版本 ：" + AboutUsActivity.getVersionName(this) + "手机厂商：" + SystemUtil.getDeviceBrand() + "手机型号：" + SystemUtil.getSystemModel() + "Android系统版本号：" + SystemUtil.getSystemVersion() + "手机IMEI：" + SystemUtil.getIMEI(getApplicationContext()) + "当前软件版本：" + getCurrentVersionCode(this));
        // -1 is taken to mean the key has never been stored; after the cleanup it is set to 1, so
        // later launches take the else branch.
        int firstInitKey = getIntegerValue("firstInitkey");
        if (firstInitKey == -1) {
            CheckFile();//清空缓存文件
            setCookieValue("firstInitkey", 1);
            LogUtil.log("判断是否是第一次安装：是" + firstInitKey);
        } else {
            LogUtil.log("判断是否是第一次安装：否" + firstInitKey);
        }
    }

    /**
     * Stores each tab's selected and unselected icon ids as tags keyed by R.id.tab_on and
     * R.id.tab_off; tab 0 starts selected to match PAGE_ONE in onCreate.
     */
    private void initButton() {
        mBtnTabs = new Button[4];
        mBtnTabs[0] = btnConversation;
        mBtnTabs[1] = btnSquareList;
        mBtnTabs[2] = btnNewMqa;
        mBtnTabs[3] = btnConversationMy;
        mBtnTabs[0].setSelected(true);
        mBtnTabs[0].setTag(R.id.tab_on, R.drawable.img_dibu_shouy_yx);
        mBtnTabs[0].setTag(R.id.tab_off, R.drawable.img_dibu_shouy_wx);
        mBtnTabs[1].setTag(R.id.tab_on, R.drawable.img_dibu_kec_yx);
        mBtnTabs[1].setTag(R.id.tab_off, R.drawable.img_dibu_kec_wx);
        mBtnTabs[2].setTag(R.id.tab_on, R.drawable.img_dibu_hud_yx);
        mBtnTabs[2].setTag(R.id.tab_off, R.drawable.img_dibu_hud_wx);
        mBtnTabs[3].setTag(R.id.tab_on, R.drawable.img_dibu_gr_yx);
        mBtnTabs[3].setTag(R.id.tab_off, R.drawable.img_dibu_gr_wx);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Reacts once the pager starts settling on a page after a swipe or a programmatic change; the
     * switch copies page 0 to 3 into index, and any other value leaves index as it was.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (vpager.getCurrentItem()) {
                case PAGE_ONE:
                    index = PAGE_ONE;
                    break;
                case PAGE_TWO:
                    index = PAGE_TWO;
                    break;
                case PAGE_THREE:
                    index = PAGE_THREE;
                    break;
                case PAGE_FOUR:
                    index = PAGE_FOUR;
                    break;
            }
            changeButtonState();
        }
    }

    /**
     * Bound to the tab buttons from the layout; each case sets index and the pager page, and two
     * cases also send analytics events.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_conversation_my:
                LogUtil.log("我");
                MobclickAgent.onEvent(this, "click50");
                vpager.setCurrentItem(PAGE_FOUR);
                index = PAGE_FOUR;
                break;
            case R.id.btn_conversation:
                index = PAGE_ONE;
                vpager.setCurrentItem(PAGE_ONE);
                break;
            case R.id.btn_new_mqa:
                index = PAGE_THREE;
                vpager.setCurrentItem(PAGE_THREE);
                break;
            case R.id.btn_square_list:
                LogUtil.log("我的课程");
                MobclickAgent.onEvent(this, "click26");
                index = PAGE_TWO;
                vpager.setCurrentItem(PAGE_TWO);
                break;
        }
        // setCurrentItem can also trigger the settling callback, so changeButtonState may run
        // twice; the second run has index equal to currentTabIndex and leaves that tab selected.
        changeButtonState();
    }

    /**
     * Moves the highlight in a fixed order: the old tab gets its off icon and dark text, then the
     * new tab gets its on icon and green text. When both indexes are the same the on state is
     * applied last, so the tab stays highlighted.
     */
    private void changeButtonState() {
        mBtnTabs[currentTabIndex].setSelected(false);
        mBtnTabs[index].setSelected(true);
        Button btn = mBtnTabs[currentTabIndex];

        // The tags set in initButton are Integer resource ids; the unboxing cast requires
        // initButton to have run first.
        int untag = (Integer) btn.getTag(R.id.tab_off);
        btn.setCompoundDrawablesWithIntrinsicBounds(0, untag, 0, 0);
        btn = mBtnTabs[index];
        int tag = (Integer) btn.getTag(R.id.tab_on);
        btn.setCompoundDrawablesWithIntrinsicBounds(0, tag, 0, 0);
        mBtnTabs[currentTabIndex].setTextColor(Color.rgb(22, 26, 24));
        mBtnTabs[index].setTextColor(Color.rgb(62, 168, 10));
        currentTabIndex = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("首页");
        MobclickAgent.onEvent(this, "click1");
        //判断用户是否登录
        boolean userState = getBooleanValue("loginState");
        // Checked on every resume, so logging out elsewhere sends the user to the address chooser
        // and closes this screen when they come back.
        if (!userState) {
            ChooseAddressActivity.startChooseAddressActivity(MainActivity.this);
            finish();
        }
    }

    /**
     * Posts uid, timestamp and tk to the sign-in status path; a resultType of 0 in the reply leads
     * through message 18 to the share dialog.
     */
    public void IsSign() {
        String uid = getStringValue("UserId", "");
        long timestamp = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("timestamp", timestamp + "")
                .add("uid", uid)
                .add("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        String url = getHost() + "/SignIn/IsSign";
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    isSignEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(18);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Starts a second version request through the update library and builds its dialog text from
     * mData, which the earlier check filled; the library's own result string is ignored.
     */
    public void forceUpdate(boolean isForceUpdate) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(downloadUrl)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // Title, download link and name all come from mData, so this must run only
                        // after message 111 has stored a successful reply.
                        return UIData.create().setDownloadUrl(mData.getAppendData().getDownloadUrl()).setTitle(mData.getAppendData().getTitle()).setContent("有新版本:" + mData.getAppendData().getName() + "," + mData.getMessage() + "可以更新！");
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                });
        // For forced updates the library downloads silently, downloads again even if a file
        // exists, hides its progress dialog and uses the custom BaseDialog.
        if (isForceUpdate) {
            builder.setSilentDownload(true);
            // If the user leaves a forced update, the no-argument forceUpdate shows a toast and
            // closes this activity.
            builder.setForceUpdateListener(() -> {
                forceUpdate();
            });
            builder.setForceRedownload(true);
            builder.setShowDownloadingDialog(false);
            // The layout is set inside the BaseDialog constructor, so tv_msg can be looked up
            // right away and filled with the content built in onRequestVersionSuccess.
            builder.setCustomVersionDialogListener((context, result) -> {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout);
                TextView textView = baseDialog.findViewById(R.id.tv_msg);
                textView.setText(result.getContent());
                return baseDialog;
            });
        }

        // Nothing is requested or shown until this call; both forced and normal updates reach it
        // after the builder is set up.
        builder.excuteMission(this);
    }

    /**
     * Closing the activity here keeps the home screen from staying open when a forced update is
     * refused.
     */
    private void forceUpdate() {
        Toast.makeText(this, "你退出了更新！", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Inner dialog that sets its layout when it is constructed, so callers can look up views
     * straight after new.
     */
    public class BaseDialog extends Dialog {
        private int layoutRes;//布局文件

        public BaseDialog(Context context, int themeResId, int resLayout) {
            super(context, themeResId);
            this.setContentView(resLayout);
            this.layoutRes = resLayout;
            // Touches outside the dialog do not dismiss it, which keeps the forced update prompt
            // on screen.
            this.setCanceledOnTouchOutside(false);
        }

    }
}
