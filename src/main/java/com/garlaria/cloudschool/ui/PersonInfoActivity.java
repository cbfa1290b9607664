/*
 * Shows the profile values stored locally at login and lets the email row open BindEmailActivity.
 * onCreate only wires the header. The avatar and rows are rebuilt in onResume, so a value changed
 * on the email-binding screen appears when the user comes back.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.view.CircleImageView;

/**
 * 个人信息：登录时保存的资料，邮箱一栏可去绑定邮箱
 */
public class PersonInfoActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private CircleImageView cv_user_head;
    private LinearLayout lin_info;

    public static void startPersonInfoActivity(Context context) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        cv_user_head = findViewById(R.id.cv_user_head);
        lin_info = findViewById(R.id.lin_info);

        tv_name.setText("个人信息");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //从绑定邮箱返回时刷新
    @Override
    protected void onResume() {
        super.onResume();
        GlideUtil.GlideDisPlayImage(this, getStringValue("Head"), cv_user_head);
        // Sex 1 shows 男, 2 shows 女, and any other stored value shows an empty string.
        int sex = getIntegerValue("Sex");
        // labels and values are parallel arrays that must keep the same order and length (11
        // each), because the loop pairs them by index.
        String[] labels = {"账号", "昵称", "性别", "生日", "手机", "电话", "邮箱", "QQ", "城市", "地址", "邮编"};
        String[] values = {getStringValue("Account"), getStringValue("NickName"), sex == 1 ? "男" : sex == 2 ? "女" : "",
                getStringValue("Birthday"), getStringValue("Mobile"), getStringValue("Tel"), getStringValue("Email"),
                getStringValue("QQ"), getStringValue("CityName"), getStringValue("Address"), getStringValue("ZipCode")};
        // Keeps the first child of lin_info and removes every row added on an earlier resume, so
        // rows are not shown twice.
        lin_info.removeViews(1, lin_info.getChildCount() - 1);
        for (int i = 0; i < labels.length; i++) {
            // Inflated against lin_info without attaching it, so the row gets lin_info's layout
            // params; addView then attaches it at the end.
            View row = LayoutInflater.from(this).inflate(R.layout.item_person_info_layout, lin_info, false);
            ((TextView) row.findViewById(R.id.tv_label)).setText(labels[i]);
            ((TextView) row.findViewById(R.id.tv_value)).setText(values[i]);
            // Matched by label text, so renaming the 邮箱 label would also remove this behaviour. An
            // empty email shows a prompt instead, and the row opens the binding screen whether or
            // not an email is set.
            if ("邮箱".equals(labels[i])) {
                if ("".equals(values[i])) {
                    ((TextView) row.findViewById(R.id.tv_value)).setText("去绑定 >");
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PersonInfoActivity.this, BindEmailActivity.class));
                    }
                });
            }
            lin_info.addView(row);
        }
    }
}
