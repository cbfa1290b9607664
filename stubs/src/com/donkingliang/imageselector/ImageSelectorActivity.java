// Stand-in for ImageSelector's com.donkingliang.imageselector.ImageSelectorActivity (a plain stand-in, not the
// library): a list, built in code, of the images in the device's Pictures and DCIM folders; returns the chosen paths
// as the ArrayList<String> extra "select_result".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final String SELECT_RESULT = "select_result";
    static final String IS_SINGLE = "is_single";
    static final String MAX_SELECT_COUNT = "max_select_count";

    private final List<String> paths = new ArrayList<>();

    public static void openActivity(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(IS_SINGLE, isSingle).putExtra(MAX_SELECT_COUNT, maxSelectCount), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean single = getIntent().getBooleanExtra(IS_SINGLE, false);
        final int max = single ? 1 : getIntent().getIntExtra(MAX_SELECT_COUNT, 0);
        setTitle(max > 0 ? "选择图片(最多" + max + "张)" : "选择图片");
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }

        final ListView list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (max > 0 && list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        Button ok = new Button(this);
        ok.setText(paths.isEmpty() ? "没有图片" : "确定");
        ok.setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) {
                if (checked.get(i)) {
                    result.add(paths.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, result));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Only image files under the Pictures and DCIM trees are found, matched by extension; folders
     * that cannot be listed are skipped. The ImageSelector library instead queries Android's
     * MediaStore, so it also finds images elsewhere on the device.
     */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                paths.add(f.getAbsolutePath());
            }
        }
    }
}
