/*
 * Shows the list of strings from the launching Intent as a picker anchored to the bottom of the
 * screen, and reports the chosen row through the result code.
 */
package com.garlaria.cloudschool.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;

import java.util.List;

/**
 * 底部选择框：列出 extra "listvalue"，选中第几行就以几（从1起）作为 resultCode 返回，取消返回 0
 */
public class HalfActivity extends BaseActivity {

    private ListView lv_data;
    private TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_layout);
        // Full width, content height and pinned to the bottom, so the window appears as a bottom
        // sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        lv_data = findViewById(R.id.lv_data);
        tv_cancel = findViewById(R.id.tv_cancel);

        // The extra must be a serializable List of strings; this cast is unchecked.
        List<String> listvalue = (List<String>) getIntent().getSerializableExtra("listvalue");
        lv_data.setAdapter(new ArrayAdapter<String>(this, R.layout.item_half_layout, listvalue));
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are offset by one so that no choice equals 0, which is RESULT_CANCELED.
                // Tapping the third row gives position 2 and result code 3.
                setResult(position + 1);
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call here, so the caller receives the default RESULT_CANCELED, the
                // same 0 that the back key gives.
                finish();
            }
        });
    }
}
