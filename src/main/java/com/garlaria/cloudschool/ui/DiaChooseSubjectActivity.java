/*
 * Lets the user pick one SubjectEntry.AppendDataBean from a list passed in the launching intent
 * under "entry", and hands the pick back to the caller. onCreate gives the entry's list to the
 * inner adapter. Row taps change check flags through subjectEntry and refresh the list. The
 * confirm button looks for a checked bean and finishes with result code 188 and the extras
 * "SubjectName" and "SubjectId". The back image finishes without a result, so the caller sees the
 * default cancelled result.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.SubjectEntry;

import java.util.List;

public class DiaChooseSubjectActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rcl_data)
    RecyclerView rclData;
    @BindView(R.id.btn_sure)
    Button btnSure;
    SubjectEntry subjectEntry;
    private ChooseSubjectAdapter chooseSubjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_choose_subject);
        // The binding must come after setContentView, because the annotated views are looked up in
        // that layout.
        ButterKnife.bind(this);
        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("选择科目");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclData.setLayoutManager(linearLayoutManager);
        // The cast requires a SubjectEntry under "entry". A missing extra gives null, and
        // getAppendData() on the next line then throws NullPointerException.
        subjectEntry= (SubjectEntry) getIntent().getSerializableExtra("entry");
        //添加数据
        chooseSubjectAdapter=new ChooseSubjectAdapter(subjectEntry.getAppendData(),this);
        rclData.setAdapter(chooseSubjectAdapter);
    }


    @OnClick({R.id.img_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_sure:
                // With nothing checked the button has no effect and the activity stays open. After
                // a row tap that checks an item, exactly that item is checked.
                for(SubjectEntry.AppendDataBean bean:subjectEntry.getAppendData()){
                    if(bean.isCheck()){
                        Intent intent=new Intent();
                        intent.putExtra("SubjectName",bean.getValue());
                        intent.putExtra("SubjectId",bean.getKey());
                        // The caller has to test for code 188 before reading SubjectName and
                        // SubjectId.
                        setResult(188,intent);
                        finish();
                    }
                }
                break;
        }
    }

   /**
    * The adapter is non-static so its row handler can use the activity's subjectEntry and
    * chooseSubjectAdapter. Rows are drawn from list, which onCreate obtained from the same
    * getAppendData() getter the handler writes through.
    */
   public class ChooseSubjectAdapter extends RecyclerView.Adapter<ChooseSubjectAdapter.ViewHoder> {

        private List<SubjectEntry.AppendDataBean> list;
        private Context context;
        public ChooseSubjectAdapter(List<SubjectEntry.AppendDataBean> list, Context context) {
            this.context=context;
            this.list=list;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_subject_layout,parent,false);
            return new ViewHoder(view);

        }
        @Override
        public void onBindViewHolder(ViewHoder holder, int position) {

            SubjectEntry.AppendDataBean subjectBean = list.get(position);
            holder.tv_subject_name.setText(subjectBean.getValue());

            // Both branches set the icon, so a reused holder never shows the image left by its
            // previous row.
            if(subjectBean.isCheck()){
                holder.img_choose.setImageResource(R.drawable.img_wendb_niming);
            }else {
                holder.img_choose.setImageResource(R.drawable.img_wendb_nimingwx);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the checked row unchecks it and leaves no selection. A tap
                    // on any other row clears all flags, then checks that row. Example: rows X and
                    // Y with Y checked; tapping X leaves only X checked.
                    if(subjectEntry.getAppendData().get(position).isCheck()){
                        subjectEntry.getAppendData().get(position).setCheck(false);
                    }else {
                        for(SubjectEntry.AppendDataBean bean:subjectEntry.getAppendData()){
                            bean.setCheck(false);
                        }
                        subjectEntry.getAppendData().get(position).setCheck(true);
                    }
                    // The whole list is redrawn because the clear-all loop may have changed rows
                    // other than the tapped one.
                    chooseSubjectAdapter.notifyDataSetChanged();
                }
            });
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the name text and check image of each row so onBindViewHolder can set them
         * directly.
         */
        public class ViewHoder extends RecyclerView.ViewHolder{

            private TextView tv_subject_name;
            private ImageView img_choose;

            public ViewHoder(View view){
                super(view);
                tv_subject_name=view.findViewById(R.id.tv_subject_name);
                img_choose=view.findViewById(R.id.img_choose);
            }
        }
    }
}
