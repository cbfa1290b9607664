/*
 * Shows one of three leaderboards (duration, points or popularity, chosen by mini_type) with a
 * week/month toggle, the user's own rank, and grouped entries for everyone else. Three signed form
 * POSTs run on OkHttp background threads: ranking data, rule text and a share image path. Each
 * callback stores its parsed result in a field and posts a numeric code to the Handler, which
 * updates views on the looper thread. The Handler reads the same fields those callbacks wrote. The
 * rule popup is built once when the rule arrives and toggled by the rule icon.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.RankV2Model;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Activity that owns the request state (tp, mini_type) and three response fields; the nested
 * adapters read that state directly when binding rows.
 */
public class RankV2DetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.img_rule)
    ImageView imgRule;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_mine_position)
    TextView tvMinePosition;
    @BindView(R.id.img_minutes)
    TextView imgMinutes;
    @BindView(R.id.tv_dan_wei)
    TextView tvDanWei;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.img_duration)
    ImageView imgDuration;
    @BindView(R.id.rc_data)
    RecyclerView rcData;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.line)
    View line;
    /**
     * Written by the getRank callback on a network thread, then read in Handler case 1 and again
     * when a row is tapped, to supply the rank date.
     */
    private RankV2Model rankV2Model;
    /**
     * The adapter is given this same List instance, so clearing and refilling it here and then
     * calling notifyDataSetChanged is how new rankings reach the screen.
     */
    private List<RankV2Model.AppendDataBean.OtherRanksBean> list;
    private RecAdapterRank recAdapterRank;
    private Cookie cookie;

    /**
     * Set by the getTpRule callback; the rule icon does nothing while it is still null.
     */
    private BaseEntry ruleEntry;
    /**
     * Set by the getShare callback; its append data is a path that is appended to the stored host
     * URL.
     */
    private BaseEntry shareEntry;

    /**
     * Sent as the tp form field of rank and share requests, and passed on when a row is opened;
     * only the week and month tabs change it.
     */
    private int tp = 1;//1.周榜  2.月榜
    /**
     * Board kind, 1 to 3, fixed for the life of the activity; it picks the rank endpoint, colors,
     * unit text and the popup title.
     */
    private int mini_type = 1;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    /**
     * Use this to open the screen, so that the board kind travels under the "mini_type" extra that
     * onCreate reads.
     */
    public static void startRankV2DetailActivity(Context context, int mini_type) {
        Intent intent = new Intent(context, RankV2DetailActivity.class);
        intent.putExtra("mini_type", mini_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_v2_detail);
        ButterKnife.bind(this);
        cookie = new Cookie(this);
        Intent intent = getIntent();
        // A missing extra falls back to 1, the duration board.
        mini_type = intent.getIntExtra("mini_type", 1);
        list = new ArrayList<>();
        // Attach the adapter to the empty list now; rows appear only after Handler case 1 refills
        // it.
        recAdapterRank = new RecAdapterRank(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcData.setLayoutManager(linearLayoutManager);
        rcData.setAdapter(recAdapterRank);
        // The rank and rule requests run in parallel; each success or failure code in the Handler
        // closes the dialog, and the toast on code 0 does not say which request failed.
        getRank();
        setTypeBack();
        getTpRule(mini_type);
    }

    /**
     * Themes the header for the board kind. Case 1 also sets the week tab color so that the first
     * screen matches the default tp of 1. A value outside 1 to 3 matches no case and leaves the
     * layout's own styling.
     */
    private void setTypeBack() {
        switch (mini_type) {
            case 1:
                imgDuration.setImageResource(R.drawable.img_phb_bg_scb);
                relBack.setBackgroundColor(Color.parseColor("#ffcc03"));
                tvDanWei.setText("分钟");
                imgMinutes.setTextColor(Color.parseColor("#ffa947"));
                tvDanWei.setTextColor(Color.parseColor("#ffa947"));
                Drawable drawable = getResources().getDrawable(R.drawable.img_phb_xtb_fx1);
                //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                tvShare.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                tvWeek.setTextColor(Color.parseColor("#ff7412"));
                break;
            case 2:
                imgDuration.setImageResource(R.drawable.img_phb_bg_jfb);
                relBack.setBackgroundColor(Color.parseColor("#72d83a"));
                tvDanWei.setText("分");
                imgMinutes.setTextColor(Color.parseColor("#5bc222"));
                tvDanWei.setTextColor(Color.parseColor("#5bc222"));
                tvWeek.setTextColor(Color.parseColor("#5bc222"));
                Drawable drawable2 = getResources().getDrawable(R.drawable.img_phb_xtb_fx2);
                //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                tvShare.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                break;
            case 3:
                // Popularity hides the header block, the share button and the divider, so getShare
                // can only be reached from the other two boards.
                re.setVisibility(View.GONE);
                imgDuration.setImageResource(R.drawable.img_phb_bg_rqb);
                relBack.setBackgroundColor(Color.parseColor("#f671aa"));
                tvDanWei.setText("人气");
                imgMinutes.setTextColor(Color.parseColor("#f566a4"));
                tvDanWei.setTextColor(Color.parseColor("#f892bd"));
                tvWeek.setTextColor(Color.parseColor("#f892bd"));
                tvShare.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Click targets are bound by ButterKnife; the tab cases restyle first, then set tp before
     * getRank reads it, so each request carries the tab just chosen.
     */
    @OnClick({R.id.img_back, R.id.img_rule, R.id.lin_week, R.id.lin_month, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_rule:
                // The popup itself exists only after Handler case 2 has seen a result type of 0.
                if (ruleEntry != null)
                    showPopupWindows();
                break;
            case R.id.lin_week:
                setBack(true);
                tp = 1;
                getRank();
                break;
            case R.id.lin_month:
                setBack(false);
                tp = 2;
                getRank();
                break;
            case R.id.tv_share:
                getShare();
                break;
        }
    }

    /**
     * Swaps tab styling: the selected tab gets the bq1 background and the board color, the other
     * gets bq2 with white text. Either way both tabs are set, so repeated taps leave a consistent
     * state.
     */
    public void setBack(boolean isWeek) {
        if (isWeek) {
            tvWeek.setBackgroundResource(R.drawable.img_phb_bq1);
            switch (mini_type) {
                case 1:
                    tvWeek.setTextColor(Color.parseColor("#ff7412"));
                    break;
                case 2:
                    tvWeek.setTextColor(Color.parseColor("#5bc222"));
                    break;
                case 3:
                    tvWeek.setTextColor(Color.parseColor("#f892bd"));
                    break;
            }
            tvMonth.setBackgroundResource(R.drawable.img_phb_bq2);
            tvMonth.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvMonth.setBackgroundResource(R.drawable.img_phb_bq1);
            switch (mini_type) {
                case 1:
                    tvMonth.setTextColor(Color.parseColor("#ff7412"));
                    break;
                case 2:
                    tvMonth.setTextColor(Color.parseColor("#5bc222"));
                    break;
                case 3:
                    tvMonth.setTextColor(Color.parseColor("#f892bd"));
                    break;
            }
            tvWeek.setBackgroundResource(R.drawable.img_phb_bq2);
            tvWeek.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Builds a multipart form with uid, timestamp, tp and a token, posts it to the endpoint for
     * the board kind, and answers with code 1 when parsing gives an object and 0 otherwise.
     */
    public void getRank() {
        showRequestDialog("加载更多信息...");
        OkHttpClient okHttpClient = new OkHttpClient();
        // One clock reading feeds both the timestamp field and the token, so the server can
        // recompute the token from the fields it receives.
        long currentTimeMillis = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        // The token is MD5Encode of uid and timestamp joined as text: uid "42" with time 1000
        // hashes the string "421000". An empty uid hashes just the digits.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", currentTimeMillis + "")
                .addFormDataPart("tp", tp + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + currentTimeMillis))
                .build();

        Request request;
        // mini_type 1 maps to Duration and 2 to Integral, and every other value, 3 included, falls
        // through to Popularity.
        if (mini_type == 1) {
            request = new Request.Builder()
                    .url(cookie.getShare().getString("hosturl", "") + "/Rank/Duration")
                    .post(requestBody)
                    .build();
        } else if (mini_type == 2) {
            request = new Request.Builder()
                    .url(cookie.getShare().getString("hosturl", "") + "/Rank/Integral")
                    .post(requestBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(cookie.getShare().getString("hosturl", "") + "/Rank/Popularity")
                    .post(requestBody)
                    .build();
        }
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/Duration?uid=" + uid + "&timestamp=" + currentTimeMillis);
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks off the UI thread, so they only store the parsed result and
        // post a code to the Handler instead of touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    rankV2Model = JSON.parseObject(response.body().string(), RankV2Model.class);
                    // A null result from parsing is treated like a network error and sends code 0;
                    // a parse exception also lands in code 0 through the catch.
                    handler.sendEmptyMessage(rankV2Model == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    //获取分享图片地址
    public void getShare() {
        showRequestDialog("加载更多信息...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long currentTimeMillis = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("tp", tp + "")
                .addFormDataPart("timestamp", currentTimeMillis + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + currentTimeMillis))
                .build();

        Request request;
        request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Rank/Share")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/Share?uid=" + uid + "&timestamp=" + currentTimeMillis);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    shareEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(shareEntry == null ? 0 : 3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Fetches the rule text for the given board kind. Unlike getRank, the tp field here carries
     * the board kind (onCreate passes mini_type), not the week/month choice.
     */
    public void getTpRule(int type) {
        showRequestDialog("加载更多信息...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long currentTimeMillis = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", currentTimeMillis + "")
                .addFormDataPart("tp", type + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + currentTimeMillis))
                .build();

        Request request;
        request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Rank/RankRule")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/Duration?uid=" + uid + "&timestamp=" + currentTimeMillis);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ruleEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    // Code 2 sends the Handler off to build the popup from this entry.
                    handler.sendEmptyMessage(ruleEntry == null ? 0 : 2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Routes result codes to the UI: 0 is any network or parse failure, 1 the rankings, 2 the rule
     * text, 3 the share path. It uses the looper of the thread that built the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // A reply can arrive after the user has left; returning here keeps a destroyed
            // activity from loading images or showing toasts and dialogs.
            if (isDestroyed()) return;
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(RankV2DetailActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // A result type of 0 means success; any other value shows the server's message
                    // and leaves the current rows as they are.
                    if (rankV2Model.getResultType() == 0) {
                        // The own-rank header is refreshed only when the server returns selfRanks;
                        // otherwise it keeps the previous tab's values.
                        if (rankV2Model.getAppendData().getSelfRanks() != null) {
                            Glide.with(RankV2DetailActivity.this)
                                    .load(rankV2Model.getAppendData().getSelfRanks().getUsers().getHeader())
                                    .into(cvHead);
                            tvMinePosition.setText(rankV2Model.getAppendData().getSelfRanks().getIndex() + "");
                            imgMinutes.setText(rankV2Model.getAppendData().getSelfRanks().getNumber() + "");
                        }
                        // Replace rather than append, because each tab switch returns a complete
                        // list.
                        list.clear();
                        list.addAll(rankV2Model.getAppendData().getOtherRanks());
                        recAdapterRank.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(RankV2DetailActivity.this, rankV2Model.getMessage());
                    }
                    break;
                case 2:
                    closeDialog();
                    if (ruleEntry.getResultType() == 0) {
                        initPopupWindows();
                    } else {
                        GoToast.Toast(RankV2DetailActivity.this, ruleEntry.getMessage());
                    }
                    break;
                case 3:
                    closeDialog();
                    if (shareEntry.getResultType() == 0) {
                        // The append data is a path relative to the stored host URL; the full
                        // address goes to the activity that shows the image.
                        String shareImageUrl = cookie.getShare().getString("hosturl", "") + shareEntry.getAppendData();
                        ShareImageActivity.startShareImageActivity(RankV2DetailActivity.this, shareImageUrl);
                    } else {
                        GoToast.Toast(RankV2DetailActivity.this, shareEntry.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Outer list: each row is one rank, holding the score and a horizontal strip of every user who
     * shares that score.
     */
    private class RecAdapterRank extends RecyclerView.Adapter<RecAdapterRank.ViewHoder> {
        private List<RankV2Model.AppendDataBean.OtherRanksBean> list;

        public RecAdapterRank(List<RankV2Model.AppendDataBean.OtherRanksBean> list) {
            this.list = list;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankv2_layout, parent, false);
            return new ViewHoder(view);
        }

        @Override
        public void onBindViewHolder(ViewHoder holder, int position) {
            // Each bind gives the recycled child RecyclerView a new horizontal manager and
            // adapter, so a row never shows another rank's users.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RankV2DetailActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(new RecChildAdapterRank(list.get(position).getUsers()));
            // Both rank markers are hidden first, because a recycled holder may still show the one
            // from an earlier position; the switch below turns one back on.
            holder.img_position.setVisibility(View.GONE);
            holder.tv_position.setVisibility(View.GONE);
            holder.tv_minutes.setText(list.get(position).getNumber()+"");
            // The count is the number of users tied at this rank, for example "共3人" when three
            // users share the score.
            holder.tv_number.setText("共" + list.get(position).getUsers().size() + "人");
            switch (mini_type) {
                case 1:
                    holder.tv_minutes.setTextColor(Color.parseColor("#ffa947"));
                    holder.img_lable.setImageResource(R.drawable.img_phb_btn_gd1);
                    holder.tv_dan.setTextColor(Color.parseColor("#ffa947"));
                    holder.tv_position.setTextColor(Color.parseColor("#ffa947"));
                    holder.tv_dan.setText("分钟");
                    break;
                case 2:
                    holder.tv_minutes.setTextColor(Color.parseColor("#5bc222"));
                    holder.img_lable.setImageResource(R.drawable.img_phb_btn_gd2);
                    holder.tv_dan.setTextColor(Color.parseColor("#5bc222"));
                    holder.tv_position.setTextColor(Color.parseColor("#5bc222"));
                    holder.tv_dan.setText("分");
                    break;
                case 3:
                    holder.tv_minutes.setTextColor(Color.parseColor("#f566a4"));
                    holder.img_lable.setImageResource(R.drawable.img_phb_btn_gd3);
                    holder.tv_dan.setTextColor(Color.parseColor("#f566a4"));
                    holder.tv_position.setTextColor(Color.parseColor("#f566a4"));
                    // Popularity rows show no unit after the number, unlike "分钟" (minutes) and "分"
                    // (points) on the other two boards.
                    holder.tv_dan.setText("");
                    break;
            }
            // Positions 0 to 2 get the jp1 to jp3 images; from position 3 on, the number shown is
            // one-based, so position 3 shows "4".
            switch (position) {
                case 0:
                    holder.img_position.setVisibility(View.VISIBLE);
                    holder.img_position.setImageResource(R.drawable.img_phb_jp1);
                    break;
                case 1:
                    holder.img_position.setVisibility(View.VISIBLE);
                    holder.img_position.setImageResource(R.drawable.img_phb_jp2);
                    break;
                case 2:
                    holder.img_position.setVisibility(View.VISIBLE);
                    holder.img_position.setImageResource(R.drawable.img_phb_jp3);
                    break;
                default:
                    holder.tv_position.setVisibility(View.VISIBLE);
                    holder.tv_position.setText((position + 1) + "");
                    break;
            }
            // Opens the tied-user list for this rank, passing the one-based rank, score, tab,
            // users, board kind and the rank date from the latest response.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EqualsScoreListActivity.startEqualsScoreListActivity(RankV2DetailActivity.this, position + 1, list.get(position).getNumber(), tp, list.get(position).getUsers(), mini_type,rankV2Model.getAppendData().getRankDate());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHoder extends RecyclerView.ViewHolder {
            private RecyclerView recyclerView;
            private ImageView img_position;
            private TextView tv_position;
            private TextView tv_minutes;
            private TextView tv_number;
            private ImageView img_lable;
            private TextView tv_dan;

            public ViewHoder(View itemView) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.rec_child_data);
                img_position = itemView.findViewById(R.id.img_position);
                tv_position = itemView.findViewById(R.id.tv_position);
                tv_minutes = itemView.findViewById(R.id.tv_minutes);
                tv_number = itemView.findViewById(R.id.tv_number);
                img_lable = itemView.findViewById(R.id.img_lable);
                tv_dan = itemView.findViewById(R.id.tv_dan);
            }
        }
    }

    /**
     * Inner horizontal list for one rank: avatar and name per tied user, loaded through Glide.
     */
    private class RecChildAdapterRank extends RecyclerView.Adapter<RecChildAdapterRank.ViewChildHoder> {
        private List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX> list;

        public RecChildAdapterRank(List<RankV2Model.AppendDataBean.OtherRanksBean.UsersBeanX> list) {
            this.list = list;
        }

        @Override
        public ViewChildHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankv2_child_layout, parent, false);
            return new ViewChildHoder(view);
        }

        @Override
        public void onBindViewHolder(ViewChildHoder holder, int position) {
            Glide.with(RankV2DetailActivity.this)
                    .load(list.get(position).getHeader())
                    .into(holder.cv_child_head);
            holder.tv_child_username.setText(list.get(position).getUserName());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewChildHoder extends RecyclerView.ViewHolder {
            private CircleImageView cv_child_head;
            private TextView tv_child_username;

            public ViewChildHoder(View itemView) {
                super(itemView);
                cv_child_head = itemView.findViewById(R.id.cv_child_head);
                tv_child_username = itemView.findViewById(R.id.tv_child_username);
            }
        }
    }


    /**
     * Created in initPopupWindows when the rule arrives, and reused by every later tap on the rule
     * icon.
     */
    PopupWindow popupWindow;

    private void initPopupWindows() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_rule_layout, null);
        // Sized from the screen: 80% of width and 60% of height, so a 1080 by 1920 screen gives an
        // 864 by 1152 window. The final true makes it focusable.
        popupWindow = new PopupWindow(popupView, (int) (Utils.getScreenWidth(this) * 0.8), (int) (Utils.getScreenHeight(this) * 0.6), true);
        TextView tv_content = popupView.findViewById(R.id.tv_content);
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        Button btn_know = popupView.findViewById(R.id.btn_know);
        // The title names the board; a board kind outside 1 to 3 leaves the layout's own title
        // text.
        switch (mini_type) {
            case 1:
                tv_title.setText("- 时长榜 -");
                break;
            case 2:
                tv_title.setText("- 积分榜 -");
                break;
            case 3:
                tv_title.setText("- 人气榜 -");
                break;
        }
        // The button only dismisses; undimming happens in the dismiss listener, which covers this
        // path and any other way the window closes.
        btn_know.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        tv_content.setText(ruleEntry.getAppendData());
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Changes the alpha of the whole activity window, not of one view: 0.5 dims the screen behind
     * the popup and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Toggle: a second tap on the rule icon while the popup is open closes it; otherwise dim
     * first, then center the popup over the window.
     */
    private void showPopupWindows() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            backgroundAlpha(0.5f);
            popupWindow.showAtLocation(imgRule, Gravity.CENTER, 0, 0);
        }
    }
}
