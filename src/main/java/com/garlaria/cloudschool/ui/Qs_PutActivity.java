/*
 * Lets the user compose a question: pick a subject and a knowledge point, type a title and body,
 * attach up to MAX images from the album or camera, then submit. Choosing a subject fetches its
 * knowledge points. Submitting posts at once when there are no images. With images, it first
 * fetches upload parameters, compresses each image in turn with Luban, uploads each compressed
 * file in turn, and finally posts the question with the returned thumbnail URLs joined by commas.
 * Network callbacks pass their results through the shared handler as message codes. The fields
 * image_list, the two path queues, uploadIndex and the address buffer link the stages, so each
 * stage must finish before the next reads them.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.KnowEntry;
import com.garlaria.cloudschool.entity.ResEntry;
import com.garlaria.cloudschool.entity.SubjectEntry;
import com.garlaria.cloudschool.entity.UploadParamsEntry;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.DialogFactory;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.FileProViderUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.UriToPath;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.CircularProgressView;
import com.garlaria.cloudschool.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Keeps the image tiles, the chosen subject and knowledge point, and the upload progress in
 * activity fields. image_list always ends with exactly one add tile (res 1), and new images go in
 * just before it.
 */
public class Qs_PutActivity extends BaseActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.tv_choose_subject)
    TextView tvChooseSubject;
    @BindView(R.id.rel_choose_subject)
    RelativeLayout relChooseSubject;
    @BindView(R.id.rel_choose_know)
    RelativeLayout relChooseKnow;
    @BindView(R.id.tv_choose_know)
    TextView tvChooseKnow;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.gv_data)
    MyGridView gvData;
    /**
     * Caps the tiles the grid shows and limits how many images the album picker may return. The
     * add tile takes a slot too, so with six images the list holds seven entries and the add tile
     * is no longer shown.
     */
    private static int MAX = 6;
    private ImageAdapter imageAdapter;
    /**
     * Backs the grid and supplies the upload paths. Entries with res 0 are images in the order
     * they were added; the single res 1 entry is the trailing add tile.
     */
    private List<ResEntry> image_list;
    /**
     * A long press flips this flag and copies it into the adapter, which shows or hides the delete
     * badge on every image tile.
     */
    private boolean close = false;
    private Cookie cookie;
    @BindView(R.id.lin_nick_hide)
    LinearLayout linNickHide;
    @BindView(R.id.img_nick_name)
    ImageView imgNickName;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rel_pro)
    RelativeLayout relPro;
    private String SubjectName = "";
    /**
     * Stays empty until a chooser returns an id; submit refuses to continue while SubjectId or
     * KnowId is still the empty string.
     */
    private String SubjectId = "";
    private String KnowName = "";
    private String KnowId = "";
    /**
     * Path of the last cropped camera photo, resolved from outputUri when the crop result arrives.
     */
    private String filePath = null;
    /**
     * Assigned on an OkHttp thread in getKnow and read by the handler and the knowledge chooser
     * click; it is null until the first fetch parses.
     */
    private KnowEntry knowEntry;
    private SubjectEntry subjectEntry;
    private BaseEntry baseEntry;
    /**
     * Starts true, so a question is sent with IsAnonymous 1 unless the user turns the toggle off.
     */
    private boolean isNickHide = true;
    /**
     * Queue of original image paths waiting for compression; the head is compressed first and
     * removed only after it succeeds.
     */
    List<String> pathsToCompress = new ArrayList<String>();
    /**
     * Queue of compressed file paths, filled by compression and drained by uploads in the same
     * order, so the nth upload is the nth image tile.
     */
    private List<String> newfilepath = new ArrayList<>();
    /**
     * The single progress dialog this screen tracks; showRequestDialog replaces it and the upload
     * callbacks dismiss it and clear it to null.
     */
    private Dialog mDialog = null;

    /**
     * Holds the upload URL and the sd value returned by GetParams; PopList reads them once the
     * compression queue is empty.
     */
    private UploadParamsEntry uploadParamsEntry;
    private int IsAnonymous = 0;
    /**
     * Index into image_list of the tile whose progress the current upload updates. Image tiles
     * come before the add tile in upload order, so upload n maps to tile n.
     */
    int uploadIndex = 0;
    /**
     * Collects each returned thumbnail URL followed by a comma; two uploads give "u1,u2,",
     * trailing comma included, which is sent as ImageUrls.
     */
    StringBuffer upload_file_address = new StringBuffer();

    /**
     * Starts this screen with the subject list; onCreate reads it back under the same
     * "subjectData" key with getSerializableExtra.
     */
    public static void startQs_PutActivity(Context context, SubjectEntry subjectEntry) {
        Intent intent = new Intent(context, Qs_PutActivity.class);
        intent.putExtra("subjectData", subjectEntry);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qs__put);
        ButterKnife.bind(this);
        cookie = new Cookie(this);
        // The list must exist before the adapter is built, because the adapter keeps this same
        // reference; deleting a tile through image_list therefore changes what the adapter shows.
        image_list = new ArrayList<>();
        imageAdapter = new ImageAdapter(this, image_list);
        gvData.setAdapter(imageAdapter);
        Intent intent = getIntent();
        subjectEntry = (SubjectEntry) intent.getSerializableExtra("subjectData");
        // Seeds the add tile with res 1 and an empty path. initData and the crop result insert at
        // size() - 1, which relies on this tile always being the last entry.
        ResEntry resEntry = new ResEntry();
        resEntry.setRes(1);
        resEntry.setPath("");
        image_list.add(resEntry);
        gvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile opens the source menu. Under request 999, onActivityResult
                // treats result code 1 as album and 2 as camera.
                if (image_list.get(position).getRes() == 1) {
                    List<String> listvalue = new ArrayList<String>();
                    listvalue.add("相册");
                    listvalue.add("拍照");
                    Intent intent = new Intent(Qs_PutActivity.this, HalfActivity.class);
                    intent.putExtra("listvalue", (Serializable) listvalue);
                    startActivityForResult(intent, 999);
                }
            }
        });
        gvData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on any tile toggles delete mode for all tiles; returning true
                // consumes the press so no item click follows.
                close = !close;
                imageAdapter.setClose(close);
                imageAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * Inserts each chosen path just before the add tile, keeping the pick order: picking a then b
     * turns [add] into [a, add], then [a, b, add].
     */
    private void initData(List<String> list) {
        for (String path : list) {
            ResEntry resEntry = new ResEntry();
            resEntry.setRes(0);
            resEntry.setPath(path);
            image_list.add(image_list.size() - 1, resEntry);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Draws image_list as square tiles, showing each image's upload progress and, in delete mode,
     * a badge that removes the tile.
     */
    private class ImageAdapter extends BaseAdapter {
        private Context context;
        private List<ResEntry> list;
        private RelativeLayout.LayoutParams layoutParams;
        private boolean close = false;

        public ImageAdapter(Context context, List<ResEntry> list) {
            // Tile side is a third of the screen width minus 20 px; on a screen 1080 px wide that
            // is 340 px for both width and height.
            layoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(context) / 3 - 20, Utils.getScreenWidth(context) / 3 - 20);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Capping the count hides every entry past MAX, which is how the add tile disappears
            // once six images are attached.
            if (list.size() >= MAX) {
                return MAX;
            } else {
                return list.size();
            }

        }

        public void setClose(boolean value) {
            close = value;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no visibility or
            // listener state carries over from a recycled row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image2_layout, null);
            ImageView imageView = convertView.findViewById(R.id.img_icon);
            final ImageView img_close = convertView.findViewById(R.id.img_close);
            final CircularProgressView cp_progress = convertView.findViewById(R.id.cp_progress);
            View v_half = convertView.findViewById(R.id.v_half);
            imageView.setLayoutParams(layoutParams);
            // The add tile gets no progress ring, no overlay and no delete listener, so it can
            // never be removed.
            if (list.get(position).getRes() == 1) {
                v_half.setVisibility(View.GONE);
                cp_progress.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.img_wendb_tianjitp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                Log.e("TAG", "===X3:" + list.get(position).getProgress());
                // Progress has three display states: zero or less shows the plain image; between 0
                // and 1 shows the ring with that fraction; 1 or more hides the ring and shows
                // v_half, sized to the tile, over the finished image.
                if (list.get(position).getProgress() <= 0) {
                    v_half.setVisibility(View.GONE);
                    cp_progress.setVisibility(View.GONE);
                } else {
                    if (list.get(position).getProgress() > 0 && list.get(position).getProgress() < 1) {
                        cp_progress.setVisibility(View.VISIBLE);
                        cp_progress.setProgress(list.get(position).getProgress());
                    } else {
                        cp_progress.setProgress(list.get(position).getProgress());
                        v_half.setVisibility(View.VISIBLE);
                        v_half.setLayoutParams(layoutParams);
                        cp_progress.setVisibility(View.GONE);
                    }
                }

                if (close) {
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    img_close.setVisibility(View.GONE);
                }
                try {
                    Glide.with(context).load(new File(list.get(position).getPath())).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index in the shared image_list. Removing shifts the
                        // later images down by one, and notifyDataSetChanged rebuilds every row so
                        // each listener binds to its new position.
                        image_list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * REQUEST_CODE is for the album picker, TAKE_PHOTO for the camera and PICTURE_CUT for the
     * crop. The subject chooser, knowledge chooser and source menu use 188, 199 and 999 inline.
     */
    private static int REQUEST_CODE = 111;
    public static final int TAKE_PHOTO = 1;
    public static final int PICTURE_CUT = 3;
    /**
     * imageUri keeps the camera's output file across the camera round trip; outputUri is the file
     * the crop writes into.
     */
    private Uri imageUri;
    private Uri outputUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album picker returns the chosen file paths under "select_result".
        if (requestCode == REQUEST_CODE && data != null) {
            initData(data.getStringArrayListExtra("select_result"));
        }
        // The subject chooser sends back a name and an id. Choosing a subject starts the fetch of
        // its knowledge points, which fills knowEntry for the knowledge chooser.
        if (requestCode == 188 && resultCode == 188) {
            SubjectName = data.getStringExtra("SubjectName");
            SubjectId = data.getStringExtra("SubjectId");
            tvChooseSubject.setText(SubjectName);
            getKnow(SubjectId);
        }
        if (requestCode == 199 && resultCode == 199) {
            KnowName = data.getStringExtra("KnowName");
            KnowId = data.getStringExtra("KnowId");
            tvChooseKnow.setText(KnowName);
        }
        if (requestCode == 999) {
            switch (resultCode) {
                // The picker may return only the free slots. image_list.size() includes the add
                // tile, so with two images (size 3) it allows 6 - 3 + 1 = 4 more, for six in
                // total.
                case 1: {
                    //过滤一下图片数量
                    ImageSelectorUtils.openPhoto(this, REQUEST_CODE, false, MAX - image_list.size() + 1);
                    break;
                }
                case 2: {
                    openCamera();
                    break;
                }
            }
        }
        // A separate switch so every request code is also checked here. A camera result feeds the
        // saved imageUri into the crop, because the camera wrote the photo to EXTRA_OUTPUT and not
        // into the result intent.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    cropPhoto(imageUri);
                }
                break;
            // On a successful crop, outputUri is resolved to a file path and inserted before the
            // add tile; a failure to resolve is only printed and no tile is added.
            case PICTURE_CUT:
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    filePath = UriToPath.getRealFilePath(this, outputUri);
                    ResEntry resEntry = new ResEntry();
                    resEntry.setRes(0);
                    resEntry.setPath(filePath);
                    image_list.add(image_list.size() - 1, resEntry);
                    imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Gives the crop a new, empty file in the external cache, named with the current millis, and
     * keeps its URI in outputUri for the PICTURE_CUT result.
     */
    private void cropPhoto(Uri uri) {
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        outputUri = Uri.fromFile(file);

        Intent intent = new Intent("com.android.camera.action.CROP");
        // On N and later the input is a content URI from FileProViderUtil, so the crop app needs a
        // read grant to open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to outputUri and is not returned as
        // a bitmap inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PICTURE_CUT);
    }

    @OnClick({R.id.img_back, R.id.rel_choose_subject, R.id.rel_choose_know, R.id.tv_add, R.id.lin_nick_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                exitDialog("确定退出问题提问？");
                break;
            case R.id.lin_nick_hide:
                // The icon is chosen from the old value, before the flag flips on the next line.
                if (!isNickHide) {
                    imgNickName.setImageResource(R.drawable.img_wendb_nimingwx);
                } else {
                    imgNickName.setImageResource(R.drawable.img_wendb_niming);
                }
                isNickHide = !isNickHide;
                break;
            case R.id.rel_choose_subject:
                if (subjectEntry != null) {
                    // ResultType 0 means the subject list loaded. The entry whose key matches the
                    // current SubjectId is marked checked and all others are cleared, so the
                    // chooser opens showing the current choice.
                    if (subjectEntry.getResultType() == 0) {
                        for (int i = 0; i < subjectEntry.getAppendData().size(); i++) {
                            if (SubjectId.equals(subjectEntry.getAppendData().get(i).getKey())) {
                                subjectEntry.getAppendData().get(i).setCheck(true);
                            } else {
                                subjectEntry.getAppendData().get(i).setCheck(false);
                            }
                        }
                        Intent intent = new Intent(Qs_PutActivity.this, DiaChooseSubjectActivity.class);
                        intent.putExtra("entry", subjectEntry);
                        startActivityForResult(intent, 188);
                    } else {
                        GoToast.Toast(Qs_PutActivity.this, subjectEntry.getMessage());
                    }
                } else {
                    GoToast.Toast(Qs_PutActivity.this, "学科获取失败，请检查网络是否正常！");
                }
                break;
            case R.id.rel_choose_know:
                // knowEntry stays null until a subject has been chosen and getKnow has parsed its
                // reply, hence the prompt to choose a subject first.
                if (knowEntry != null) {
                    if (knowEntry.getResultType() == 0) {
                        for (int i = 0; i < knowEntry.getAppendData().size(); i++) {
                            if (KnowId.equals(knowEntry.getAppendData().get(i).getKey())) {
                                knowEntry.getAppendData().get(i).setCheck(true);
                            } else {
                                knowEntry.getAppendData().get(i).setCheck(false);
                            }
                        }
                        Intent intent = new Intent(Qs_PutActivity.this, DiaChooseKnowActivity.class);
                        intent.putExtra("entry", knowEntry);
                        startActivityForResult(intent, 199);
                    } else {
                        GoToast.Toast(Qs_PutActivity.this, knowEntry.getMessage());
                    }
                } else {
                    GoToast.Toast(Qs_PutActivity.this, "知识点获取失败！请确认是否已选择学科");
                }
                break;
            case R.id.tv_add:
                // Checks run in the order subject, knowledge point, title, content; the first one
                // that fails shows a toast and returns, so nothing is sent.
                if ("".equals(SubjectId)) {
                    GoToast.Toast(getApplicationContext(), "请选择科目！");
                    return;
                }
                if ("".equals(KnowId)) {
                    GoToast.Toast(getApplicationContext(), "请选择知识点！");
                    return;
                }
                if (edtTitle.getText().toString().length() == 0) {
                    GoToast.Toast(getApplicationContext(), "请填写标题！");
                    return;
                }
                if (edtContent.getText().toString().length() == 0) {
                    GoToast.Toast(getApplicationContext(), "请填写内容！");
                    return;
                }
                // A size above 1 means at least one image besides the add tile, so the upload
                // chain runs; otherwise the question is posted at once with empty ImageUrls.
                if (image_list.size() > 1) {
                    getUploadParams();
                } else {
                    addContent(SubjectId, KnowId, edtContent.getText().toString(), edtTitle.getText().toString(), "");
                }
                break;
        }
    }

    /**
     * One step of the compression loop. It compresses the head of the queue, and the success
     * callback removes that head and calls back here. When the queue is empty, it closes the
     * dialog and starts uploading with the GetParams URL and sd. With paths a and b, the order is
     * compress a, compress b, then upload.
     */
    public void PopList() {
        if (pathsToCompress.size() > 0) {
            File file = new File(pathsToCompress.get(0));
            compressPic(file);
        } else {
            closeDialog();
            uploadFile(uploadParamsEntry.getAppendData().getUploadUrl(), uploadParamsEntry.getAppendData().getSd());
        }
    }

    public void compressPic(File file) {
        // ignoreBy(100) leaves files below 100 KB uncompressed; compressed output goes to the
        // external cache directory.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(getExternalCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files, matched without regard to case, are left out
                        // of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        newfilepath.add(file.getPath());
                        // The head is removed only after its compressed path is queued, so
                        // newfilepath keeps the grid order that uploadIndex relies on.
                        pathsToCompress.remove(0);
                        PopList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        GoToast.Toast(Qs_PutActivity.this, "压缩过程中出现失误！提问失败");
                    }
                }).launch();
    }

    @Override
    public void showRequestDialog(String msg) {
        // Dismisses any earlier dialog before making a new one, so mDialog always refers to the
        // one on screen.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = DialogFactory.creatRequestDialog(this, msg);
        mDialog.show();
    }

    @Override
    public void closeDialog() {
        // Dismisses without clearing mDialog; the next showRequestDialog replaces the reference.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取知识点
     */
    private void getKnow(String SubjectId) {
        // Shows a dialog, then posts uid, timestamp, subjectId and tk to GetCategoryList on the
        // host stored as "hosturl". The handler closes the dialog on message 2 or 0.
        showRequestDialog("正在获取知识点...");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The timestamp is read once, so the tk value, MD5 of uid followed by timestamp, matches
        // the timestamp field sent with it. The other requests sign the same way.
        long timestamp = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("subjectId", SubjectId + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Common/GetCategoryList")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Common/GetCategoryList?uid=" + uid + "&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parsing runs on the OkHttp thread. knowEntry is assigned before message 2 is
                    // sent, so the handler reads the new value; a network or parse failure both
                    // send message 0.
                    knowEntry = JSON.parseObject(response.body().string(), KnowEntry.class);
                    handler.sendEmptyMessage(2);

                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 添加主贴
     *
     * @param SubjectId
     * @param QuestionCategoryId
     * @param Contents
     * @param ImageUrls
     */
    private void addContent(String SubjectId, String QuestionCategoryId, String Contents
            , String Title, String ImageUrls) {
        // Posts the question to ask/Create with the anonymity flag taken from isNickHide (1 when
        // hidden). The reply is parsed into baseEntry and sent as message 4; a failure sends
        // message 0.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        if (isNickHide) {
            IsAnonymous = 1;
        } else {
            IsAnonymous = 0;
        }
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("SubjectId", SubjectId + "")
                .addFormDataPart("Contents", Contents + "")
                .addFormDataPart("ImageUrls", ImageUrls + "")
                .addFormDataPart("QuestionCategoryId", QuestionCategoryId + "")
                .addFormDataPart("Title", Title + "")
                .addFormDataPart("IsAnonymous", IsAnonymous + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/ask/Create")
                .post(requestBody)
                .build();
        LogUtil.log("===" + cookie.getShare().getString("hosturl", "") + "/ask/Create?uid=" + uid + "&timestamp=" + timestamp
                + "&SubjectId=" + SubjectId
                + "&Contents=" + Contents
                + "&ImageUrls=" + ImageUrls
                + "&QuestionCategoryId=" + QuestionCategoryId
                + "&Title=" + Title
                + "&IsAnonymous=" + IsAnonymous
                + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/ask/Create?uid=" + uid + "&timestamp=" + timestamp
                + "&SubjectId=" + SubjectId
                + "&Contents=" + Contents
                + "&ImageUrls=" + ImageUrls
                + "&QuestionCategoryId=" + QuestionCategoryId
                + "&Title=" + Title
                + "&IsAnonymous=" + IsAnonymous
                + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                LogUtil.log("handler.sendEmptyMessage(0) onFailure");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(4);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    LogUtil.log("handler.sendEmptyMessage(0) catch");
                }
            }
        });
    }

    // 处理网络请求的结果
    Handler handler = new Handler() {
        // The handler is created on the main thread without an explicit looper, so messages sent
        // from the OkHttp threads are handled on the main thread, where views may change. Codes: 0
        // failure, 2 knowledge list loaded, 3 upload parameters loaded, 4 post result.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    // One generic reminder string covers every network or parse failure, whatever
                    // request it came from.
                    GoToast.Toast(Qs_PutActivity.this, getResources().getString(R.string.remind));
                    break;
                case 2:
                    closeDialog();
                    // Any ResultType other than 0 shows the server message. On success only the
                    // dialog closes, and the list waits in knowEntry until the chooser is opened.
                    if (knowEntry.getResultType() != 0) {
                        GoToast.Toast(Qs_PutActivity.this, knowEntry.getMessage());
                    }
                    break;
                case 4:
                    LogUtil.log("互动答疑-拍照提问-提交");
                    MobclickAgent.onEvent(Qs_PutActivity.this, "click49");
                    // On success the progress overlay is hidden, the server message shown and the
                    // screen closed. Otherwise the message is shown and the screen stays, so the
                    // user can submit again.
                    if (baseEntry.getResultType() == 0) {
                        relPro.setVisibility(View.GONE);
                        GoToast.Toast(Qs_PutActivity.this, baseEntry.getMessage());
                        LogUtil.log("提交成功:" + baseEntry.getMessage() + "getResultType =" + baseEntry.getResultType());
                        finish();
                    } else {
                        GoToast.Toast(Qs_PutActivity.this, baseEntry.getMessage());
                        LogUtil.log("getResultType =" + baseEntry.getResultType() + ":" + baseEntry.getMessage());
                    }
                    break;
                //uploadParamsEntry
                case 3:
                    closeDialog();
                    if (uploadParamsEntry.getResultType() == 0) {
                        pathsToCompress = new ArrayList<String>();
                        // a new submit compresses and uploads every image afresh
                        newfilepath.clear();
                        upload_file_address.setLength(0);
                        uploadIndex = 0;
                        // Only image tiles (res 0) are queued, in grid order; the add tile is
                        // skipped.
                        for (ResEntry resEntry : image_list) {
                            if (resEntry.getRes() == 0) {
                                pathsToCompress.add(resEntry.getPath());
                            }
                        }
                        Log.e("Qs_PutActivity.this", "" + pathsToCompress.size());
                        // This dialog stays up until PopList finds the compression queue empty.
                        showRequestDialog("图片压缩处理中....");
                        PopList();
                    } else {
                        GoToast.Toast(Qs_PutActivity.this, uploadParamsEntry.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * 先获取参数性信息
     */
    private void getUploadParams() {
        // The progress overlay appears as soon as the image path starts; a successful post or an
        // upload failure hides it.
        relPro.setVisibility(View.VISIBLE);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/FileService/GetParams")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/FileService/GetParams?uid=" + uid + "&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The parsed parameters are stored before message 3, which reads them to start
                    // compression; a parse failure sends message 0.
                    uploadParamsEntry = JSON.parseObject(response.body().string(), UploadParamsEntry.class);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 上传文件
     */
    public void uploadFile(String uploadUrl, String sd) {
        // Drains newfilepath one file at a time; each successful upload removes the head and calls
        // back here. When the queue is empty, it posts the question, reading the subject,
        // knowledge point, title and body at that moment.
        Log.e("Qs_PutActivity.this", "开始上传");
        if (newfilepath.size() > 0) {
            uploadImage(uploadUrl, sd, newfilepath.get(0));
        } else {
            //图片上传结束后-上传文章
            addContent(SubjectId, KnowId, edtContent.getText().toString(), edtTitle.getText().toString(), upload_file_address.toString());
        }
    }

    //上传图片事件
    public void uploadImage(String uploadUrl, String sd, String filePath) {
        // Falls back to the literal "uid" when no UserId is stored, while the other requests fall
        // back to an empty string.
        String uid = cookie.getShare().getString("UserId", "uid");
        final long timestamp = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.addBodyParameter("timestamp", timestamp + "");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("sd", sd);
        params.addBodyParameter("tk", MD5Util.MD5Encode(uid + timestamp));
        // Sends the compressed file as the "filedata" part through xUtils HttpUtils, not OkHttp,
        // together with the signed fields and the sd value from GetParams.
        params.addBodyParameter("filedata", new File(filePath));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadUrl
                , params
                , new RequestCallBack<Object>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (isUploading) {
                            // Uses float division, so 512 of 2048 bytes gives 0.25; a zero
                            // fraction is skipped so the tile keeps its earlier progress.
                            final float pro = current / (total * 1.0f);
                            if (pro != 0) {
                                image_list.get(uploadIndex).setProgress(pro);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<Object> responseInfo) {
                        String result = responseInfo.result.toString();
                        // The index advances before the reply is parsed, so the next upload's
                        // progress goes to the next tile.
                        uploadIndex = uploadIndex + 1;
                        try {
                            JSONObject jObject = new JSONObject(result);
                            int resultType = jObject.getInt("ResultType");
                            String message = jObject.getString("Message");
                            if (resultType == 0) {
                                JSONObject appendData = jObject.getJSONObject("AppendData");
                                // Appends the thumbnail URL with a trailing comma; the same file's
                                // head entry is removed next so the following call uploads the
                                // next file.
                                upload_file_address.append(appendData.getString("thumbUrl") + ",");
                                //删除一次
                                newfilepath.remove(0);
                                uploadFile(uploadUrl, sd);
                            } else {
                                // A server-side rejection hides the overlay, shows the message and
                                // dismisses the dialog; no further upload or post is made.
                                relPro.setVisibility(View.GONE);
                                GoToast.Toast(Qs_PutActivity.this, message);
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                            }
                        } catch (Exception e) {
                            // A reply that isn't the expected JSON is only printed, and the chain
                            // makes no further upload or post.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On a transport failure it clears the dialog, hides the overlay and shows
                        // a fixed error; the remaining files are not sent.
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        relPro.setVisibility(View.GONE);
                        GoToast.Toast(Qs_PutActivity.this, "图片上传发生错误");
                        Log.e("TAG", "7==========" + s);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of back asks for confirmation instead of closing, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitDialog("确定退出问题提问？");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows a confirm dialog: the positive button closes the dialog and finishes the activity, and
     * cancel only closes the dialog.
     */
    public void exitDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(message);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.cancel();
                finish();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }

    //打开相机
    private void openCamera() {
        // Gives the camera a new, empty file in the external cache and keeps its content URI from
        // FileProViderUtil in imageUri, which the TAKE_PHOTO result passes to cropPhoto.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageUri = FileProViderUtil.getUriForFile(this, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }
}
