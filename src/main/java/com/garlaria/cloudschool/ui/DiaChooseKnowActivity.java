/*
 * Shows a single-choice list built from the AppendDataBean items of a KnowEntry that the launching
 * intent carries under "entry", and returns the checked item's value and key to the caller.
 * onCreate reads the entry and hands its list to the inner adapter. Tapping a row changes check
 * flags through knowEntry and redraws the list. The confirm button scans the same beans for a
 * checked one and finishes with result code 199 and the extras "KnowName" and "KnowId". The back
 * image finishes without calling setResult, so the caller gets the default cancelled result.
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
import com.garlaria.cloudschool.entity.KnowEntry;

import java.util.List;

public class DiaChooseKnowActivity extends BaseActivity {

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
    /**
     * The row click handler writes check flags through knowEntry.getAppendData(), and btn_sure
     * reads them the same way.
     */
    KnowEntry knowEntry;
    private ChooseSubjectAdapter chooseSubjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_choose_know);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout just set.
        ButterKnife.bind(this);
        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("选择科目");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclData.setLayoutManager(linearLayoutManager);
        // The caller must put a KnowEntry under "entry". If the extra is absent the cast yields
        // null, and the next line's getAppendData() call throws NullPointerException.
        knowEntry = (KnowEntry) getIntent().getSerializableExtra("entry");
        //添加数据
        chooseSubjectAdapter = new ChooseSubjectAdapter(knowEntry.getAppendData(), this);
        rclData.setAdapter(chooseSubjectAdapter);
    }


    @OnClick({R.id.img_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_sure:
                // If no bean is checked the loop does nothing and the screen stays open. Once a
                // row has been checked by a tap, it is the only checked bean.
                for (KnowEntry.AppendDataBean bean : knowEntry.getAppendData()) {
                    if (bean.isCheck()) {
                        Intent intent = new Intent();
                        intent.putExtra("KnowName", bean.getValue());
                        intent.putExtra("KnowId", bean.getKey());
                        // The caller must match code 199 to read KnowName and KnowId from the
                        // returned intent.
                        setResult(199, intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * The adapter is an inner (non-static) class, so its click handler can reach the activity's
     * knowEntry and chooseSubjectAdapter. Binding reads from list, which onCreate took from the
     * same getAppendData() getter that the handler writes through.
     */
    public class ChooseSubjectAdapter extends RecyclerView.Adapter<ChooseSubjectAdapter.ViewHoder> {

        private List<KnowEntry.AppendDataBean> list;
        private Context context;

        public ChooseSubjectAdapter(List<KnowEntry.AppendDataBean> list, Context context) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_subject_layout, parent, false);
            return new ViewHoder(view);

        }

        @Override
        public void onBindViewHolder(ViewHoder holder, int position) {

            KnowEntry.AppendDataBean knowBean = list.get(position);
            holder.tv_subject_name.setText(knowBean.getValue());

            // The icon is set in both branches because a recycled holder would otherwise keep the
            // previous row's image.
            if (knowBean.isCheck()) {
                holder.img_choose.setImageResource(R.drawable.img_wendb_niming);
            } else {
                holder.img_choose.setImageResource(R.drawable.img_wendb_nimingwx);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a checked row clears it and leaves nothing checked. Tapping an
                    // unchecked row first clears every flag and then checks that row. Example:
                    // with A checked and B not, tapping B leaves only B checked, and tapping B
                    // again leaves none.
                    if (knowEntry.getAppendData().get(position).isCheck()) {
                        knowEntry.getAppendData().get(position).setCheck(false);
                    } else {
                        for (KnowEntry.AppendDataBean bean : knowEntry.getAppendData()) {
                            bean.setCheck(false);
                        }
                        knowEntry.getAppendData().get(position).setCheck(true);
                    }
                    // A full refresh is needed because clearing the other flags can change any
                    // row's icon, not only the tapped one.
                    chooseSubjectAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the two child views of item_subject_layout so that binding does not search the row
         * again each time.
         */
        public class ViewHoder extends RecyclerView.ViewHolder {

            private TextView tv_subject_name;
            private ImageView img_choose;

            public ViewHoder(View view) {
                super(view);
                tv_subject_name = view.findViewById(R.id.tv_subject_name);
                img_choose = view.findViewById(R.id.img_choose);
            }
        }
    }
}
