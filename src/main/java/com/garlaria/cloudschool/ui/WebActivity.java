/*
 * Shows a web page whose address arrives in the "Url" extra, with a back button and a title bar
 * filled from the loaded page's title.
 */
package com.garlaria.cloudschool.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;

/**
 * 网页（直播课堂），地址由 extra "Url" 传入
 */
public class WebActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        web_view = findViewById(R.id.web_view);

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript and DOM storage are turned on so pages that rely on scripts and local storage
        // can run.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tv_name.setText(view.getTitle());
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        web_view.destroy();
        super.onDestroy();
    }
}
