/*
 * Shows the users who share one rank position on a weekly or monthly board, and opens a user's
 * detail screen when a row is tapped. startEqualsScoreListActivity packs the position, shared
 * score, period, board kind, date and user list into Intent extras. onCreate reads them back,
 * binds views through ButterKnife, hands the list to the inner adapter and styles the header
 * according to mini_type. The adapter reads the activity's type and mini_type only when a row is
 * tapped to pick the detail screen, so both fields must already be filled in onCreate.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.RankV2Model;
import com.garlaria.cloudschool.view.CircleImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜并列分数列表
 */
public class EqualsScoreListActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.rc_data)
    RecyclerView rcData;
    /**
     * Users read from the "list_bean" extra; its size gives the header count, and the same
     * reference is handed to the adapter.
     */
    private List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX> list;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * 1 selects the weekly title and weekly detail screen; any other value selects the monthly
     * ones. onCreate overwrites it with a default of 0, so a missing extra leads to the monthly
     * branch.
     */
    private int type = 1;
    /**
     * Board kind: 1, 2 and 3 each get their own header style, and 3 also routes taps to
     * PopularityActivity; any other value leaves the header unstyled.
     */
    private int mini_type = 1;

    /**
     * The extra keys written here must match the ones onCreate reads. The list is passed through a
     * Serializable cast, so its implementation must be serializable.
     */
    public static void startEqualsScoreListActivity(Context context, int position, int number, int type,
                                                    List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX> list,
                                                    int mini_type, String date) {
        Intent intent = new Intent(context, EqualsScoreListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("number", number);
        intent.putExtra("type", type);
        intent.putExtra("mini_type", mini_type);
        intent.putExtra("date", date);
        intent.putExtra("list_bean", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equals_score_list);
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcData.setLayoutManager(manager);
        // The extra is required: if it is absent this is null, and both the size call below and
        // the adapter's getItemCount depend on it.
        list = (List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX>)
                getIntent().getSerializableExtra("list_bean");
        // Building the adapter before type and mini_type are read is fine, because the click
        // lambda reads those fields only when a row is tapped.
        rcData.setAdapter(new RecChildAdapterRank(list));
        type = getIntent().getIntExtra("type", 0);
        int position = getIntent().getIntExtra("position", 0);
        int number = getIntent().getIntExtra("number", 0);
        mini_type = getIntent().getIntExtra("mini_type", 1);
        String date = getIntent().getStringExtra("date");
        tvDate.setText(date);
        // Each case sets the medal icon left of tv1, one colour shared by the unit label and the
        // score, the unit text, a week or month title chosen by type, and the banner image. Cases
        // 1 and 3 reuse the same medal drawable.
        switch (mini_type) {
            case 1:
                drawable = getResources().getDrawable(R.drawable.img_phb_xtb_mc1);
                tv1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv2.setTextColor(Color.parseColor("#ffa947"));
                tvMinutes.setTextColor(Color.parseColor("#ffa947"));
                tv2.setText("分钟");
                if (type == 1)
                    tvName.setText("时长榜-周排行");
                else
                    tvName.setText("时长榜-月排行");
                imgIcon.setImageResource(R.drawable.img_phb_gdt_scb);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.img_phb_xtb_mc2);
                tv1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv2.setTextColor(Color.parseColor("#5bc222"));
                tvMinutes.setTextColor(Color.parseColor("#5bc222"));
                tv2.setText("分");
                if (type == 1)
                    tvName.setText("积分榜-周排行");
                else
                    tvName.setText("积分榜-月排行");
                imgIcon.setImageResource(R.drawable.img_phb_gdt_jfb);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.img_phb_xtb_mc1);
                tv1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv2.setTextColor(Color.parseColor("#f892bd"));
                tvMinutes.setTextColor(Color.parseColor("#f892bd"));
                tv2.setText("人气");
                if (type == 1)
                    tvName.setText("人气榜-周排行");
                else
                    tvName.setText("人气榜-月排行");
                imgIcon.setImageResource(R.drawable.img_phb_gdt_rqb);
                break;
        }
        // Concatenating with "" turns the ints into strings; passing a bare int to setText would
        // be treated as a string resource id.
        tvPos.setText("" + position);
        tvMinutes.setText("" + number);
        // The header count comes from the list size, so three tied users show a count of 3 after
        // the position.
        tvSize.setText("名共" + list.size() + "人");

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the most recently loaded medal drawable; onCreate assigns it before each use.
     */
    private Drawable drawable;

    /**
     * Adapter over the tied users; each row shows an avatar and a name, and tapping it opens that
     * user's detail screen.
     */
    private class RecChildAdapterRank extends RecyclerView.Adapter<RecChildAdapterRank.ViewChildHoder> {

        private List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX> list;

        public RecChildAdapterRank(List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX> list) {
            this.list = list;
        }

        @Override
        public ViewChildHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewChildHoder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rankv2_detail_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewChildHoder hoder, int position) {
            // Glide loads the header URL asynchronously into the circular avatar, tied to the
            // activity's lifecycle.
            Glide.with(EqualsScoreListActivity.this).load(list.get(position).getHeader())
                    .into(hoder.cv_child_head);
            hoder.tv_child_username.setText(list.get(position).getUserName());
            // Tap routing: mini_type 3 opens the popularity detail with type. Otherwise type 1
            // opens the weekly person screen and any other value opens the monthly one, both
            // receiving mini_type. The user id is turned into a string by concatenation.
            hoder.itemView.setOnClickListener(view -> {
                if (mini_type == 3) {
                    PopularityActivity.startPopularityActivity(EqualsScoreListActivity.this, "" + list.get(position).getUserId(),
                            list.get(position).getUserName(), list.get(position).getHeader(), type);
                } else {
                    if (type == 1) {
                        RankWeekPersonActivity.startRankWeekPersonActivity(EqualsScoreListActivity.this, "" + list.get(position).getUserId(),
                                mini_type, list.get(position).getUserName(), list.get(position).getHeader());
                    } else {
                        RankMonthPersonActivity.startRankMonthPersonActivity(EqualsScoreListActivity.this, "" + list.get(position).getUserId(),
                                mini_type, list.get(position).getUserName(), list.get(position).getHeader());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per tied user; this depends on the list being non-null.
            return list.size();
        }

        /**
         * Caches the avatar and name lookups once per inflated row so binding does not search the
         * view tree again.
         */
        public class ViewChildHoder extends android.support.v7.widget.RecyclerView.ViewHolder {

            private TextView tv_child_username;
            private CircleImageView cv_child_head;

            public ViewChildHoder(View view) {
                super(view);
                cv_child_head = view.findViewById(R.id.cv_child_head);
                tv_child_username = view.findViewById(R.id.tv_child_username);
            }
        }
    }
}
