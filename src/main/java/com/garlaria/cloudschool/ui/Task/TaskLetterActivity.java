/*
 * Lists a set of Taskletter items in a ListView through TaskletterAdapter, with a back button that
 * closes the screen. Callers open it through startTaskLetterActivity, which passes the list in the
 * intent under the key myletter that onCreate reads back.
 */
package com.garlaria.cloudschool.ui.Task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;

import java.io.Serializable;
import java.util.List;

//老师寄语页面
public class TaskLetterActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lv_text)
    ListView lvText;
    @BindView(R.id.ll_letter)
    RelativeLayout llLetter;
    TaskletterAdapter adapter;
    List<Taskletter> myletterData;

    public static void startTaskLetterActivity(Context context,List<Taskletter> myletterData){
        Intent intent = new Intent(context,TaskLetterActivity.class);
        // The cast throws ClassCastException if the list type isn't Serializable, and its elements
        // must serialize too for the extra to be sent.
        intent.putExtra("myletter", (Serializable) myletterData);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_letter);
        // Binding runs after setContentView, since the bound views must already be inflated.
        ButterKnife.bind(this);

        myletterData = (List<Taskletter>) getIntent().getSerializableExtra("myletter");
        adapter = new TaskletterAdapter(myletterData,TaskLetterActivity.this);
        lvText.setAdapter(adapter);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
