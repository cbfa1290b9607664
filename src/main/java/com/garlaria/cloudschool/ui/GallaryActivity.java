/*
 * Full-screen image viewer: it receives a list of image paths or URLs and a start index, builds
 * one zoomable view per entry, and pages through them with a ViewPager while a counter shows the
 * current page. With the network extra at 0, each entry is decoded from a local file at reduced
 * size and the save button is hidden. Otherwise each entry is loaded by URL with "_s" and "_p"
 * removed, and the save button is shown. The position field, updated in onPageSelected, picks
 * which image the save button downloads on a background task. That image is then written as a JPEG
 * into a saved_images folder on external storage, and a media scan broadcast is sent.
 */
package com.garlaria.cloudschool.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.TouchImageView;
import com.garlaria.cloudschool.util.ViewPagerAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GallaryActivity extends Activity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.viewpager)
    private ViewPager mViewPager;
    private ViewPagerAdapter adapter;
    ArrayList<TouchImageView> imageViewList;
    List<String> imageList;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.add)
    private TextView add;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        imageList = (List<String>) intent.getSerializableExtra("img_data");
        int index = intent.getIntExtra("position", 0);
        // The counter is one-based; for example, index 0 of 5 images shows "1/5".
        name.setText((index + 1) + "/" + imageList.size());

        int network = getIntent().getIntExtra("network", 0);

        if (network == 0) {
            add.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.VISIBLE);
        }

        initViewPagerData(network);
        adapter = new ViewPagerAdapter(this, imageViewList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // The offscreen limit equals the image count, so every page stays alive instead of being
        // recreated while swiping.
        mViewPager.setOffscreenPageLimit(imageViewList.size());
        mViewPager.setCurrentItem(index);

    }

    public void initViewPagerData(int network) {
        imageViewList = new ArrayList<TouchImageView>();
        for (int i = 0; i < imageList.size(); i++) {
            TouchImageView image = new TouchImageView(this);
            if (network == 0) {
                // Local mode decodes each bitmap synchronously here, during onCreate.
                image.setImageBitmap(getBitmap(imageList.get(i)));
            } else {
                Log.e("TAG", imageList.get(i));
                // The same "_s" and "_p" removal is applied in saveImage, so display and download
                // use the same address.
                GlideUtil.GlideDisPlayImage(this, imageList.get(i).replace("_s", "").replace("_p", ""), image);
            }
            imageViewList.add(image);
        }
    }


    private Bitmap getBitmap(String profileImage) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = false;
        // With inSampleSize 2, a 2000x1000 file decodes to a 1000x500 bitmap, a quarter of the
        // memory.
        option.inSampleSize = 2;
        return BitmapFactory.decodeFile(profileImage, option);
    }

    @OnClick(R.id.back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.add)
    public void saveImage(View view) {
        // position starts at 0 and is changed only by onPageSelected.
        new MyDownImageAsyncTask().execute(imageList.get(position).replace("_s", "").replace("_p", ""));
    }

    class MyDownImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                saveFile(result, new File(imageList.get(position)).getName(), "saved_images");
            } catch (IOException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // An IOException yields null, which is passed on to onPostExecute.
            try {
                return downloadBitmap(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static Bitmap downloadBitmap(String url) throws IOException {
        URL imageUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
        // Only a 5-second connect timeout is set. A response other than 200 returns null after
        // disconnecting.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream inputstream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
            inputstream.close();
            conn.disconnect();
            return bitmap;
        } else {
            conn.disconnect();
            return null;
        }
    }

    public void saveFile(Bitmap bm, String name, String path) throws IOException {
        try {
            // The folder is created on first use, and an existing file with the same name is
            // overwritten by the output stream.
            String savePath = Environment.getExternalStorageDirectory() + "/" + path;
            Log.e("TAG", "=======" + savePath);
            File filePic = null;
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            filePic = new File(savePath, name);
            Log.e("TAG", "=======" + filePic.getPath());
            if (!filePic.exists()) {
                filePic.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));
            try {
                // Writes a JPEG at quality 80. The stream is closed in finally even if compress or
                // flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
            //通知相册更新
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(filePic));
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "您的机型暂不支持文件保存", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the selected page for saveImage and refreshes the one-based counter.
        this.position = position;
        name.setText((position + 1) + "/" + imageList.size());
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
