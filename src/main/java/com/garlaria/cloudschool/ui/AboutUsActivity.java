/*
 * Shows a fixed about screen: a title, a back arrow that closes the screen, and this app's version
 * name read from the package manager, shown after a V label.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private TextView tv_version;

    /**
     * Looks up this app's own package with flags 0 and returns its versionName. If the lookup
     * throws, the stack trace is printed and the initial empty value is returned, so the label
     * then ends right after the V.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        tv_version = findViewById(R.id.tv_version);

        tv_name.setText("关于我们");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_version.setText("当前版本：V" + getVersionName(this));
    }
}
