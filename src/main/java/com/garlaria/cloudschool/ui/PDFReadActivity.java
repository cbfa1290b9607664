/*
 * Displays a local PDF as a scrolling list of page images. onCreate opens the file named by the
 * "path" extra with PdfRenderer, and PageAdapter renders a page to a bitmap each time the ListView
 * asks for a row. The renderer is held for the activity's life and closed in onDestroy. If the
 * file cannot be opened, a toast is shown and the activity finishes.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.Utils;

import java.io.File;

/**
 * 讲义阅读：把 PDF 每一页画成图片，一页一行
 */
public class PDFReadActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private ListView lv_data;
    /**
     * Shared by every getView call; stays null if opening the file failed.
     */
    private PdfRenderer pdfRenderer;

    public static void startPDFReadActivity(Context context, String path) {
        Intent intent = new Intent(context, PDFReadActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        lv_data = findViewById(R.id.lv_data);

        File file = new File(getIntent().getStringExtra("path"));
        tv_name.setText(file.getName());
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // The file is opened read-only; any failure, such as a missing file or a document
            // PdfRenderer rejects, ends in the toast and finish below.
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            lv_data.setAdapter(new PageAdapter());
        } catch (Exception e) {
            e.printStackTrace();
            GoToast.Toast(this, "文档解析失败！");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the renderer stays null when its constructor threw.
        if (pdfRenderer != null) {
            pdfRenderer.close();
        }
    }

    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pdfRenderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is always an ImageView created below, so the cast holds.
            // adjustViewBounds lets the view's height follow the bitmap's aspect ratio.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PDFReadActivity.this);
                imageView.setAdjustViewBounds(true);
            }
            //按屏幕宽度等比画出这一页
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            int width = Utils.getScreenWidth(PDFReadActivity.this);
            // The height keeps the page's aspect ratio using integer division: a 1080-pixel screen
            // and a 595×842 page give 1080*842/595 = 1528 pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // A new ARGB_8888 bitmap starts transparent, so it is filled white first to give the
            // page a paper background.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows only one open page at a time, so the page must be closed before
            // the next row can open another.
            page.close();
            imageView.setImageBitmap(bitmap);
            return imageView;
        }
    }
}
