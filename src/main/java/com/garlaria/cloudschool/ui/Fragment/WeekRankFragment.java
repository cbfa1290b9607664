/*
 * Shows a weekly ranking list with the user's own rank and minutes. onCreateView binds the views,
 * builds an empty list shared with the RecyclerView adapter, and loads the user's avatar from
 * stored preferences. onActivityCreated then posts a form request for the rankings. The network
 * callback runs off the UI thread, so it only parses the reply into weekEntry and sends message 0
 * (failure) or 1 (parsed) to handler. The handler then fills the list and the bottom row. The
 * adapter draws each ranking row and opens a detail screen when a row is tapped.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.WeekEntry;
import com.garlaria.cloudschool.ui.RankDetailActivity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.RunTextView;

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

public class WeekRankFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.rcl_data)
    RecyclerView rclData;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.cv_user_head)
    CircleImageView cvUserHead;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.tv_x)
    TextView tvX;
    /**
     * This is the same list instance the adapter holds, so clearing and refilling it, then calling
     * notifyDataSetChanged, is how new rankings reach the rows.
     */
    private List<WeekEntry.AppendDataBean.RankingsBean> list;
    /**
     * Supplies the SharedPreferences read for the head image, user id and host url. It is created
     * in onCreateView, which runs before onActivityCreated starts the request.
     */
    private Cookie cookie;
    private RankAdapter rankAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_layout, null);
        // Binding has to come before any annotated field is used below, such as rclData and
        // cvUserHead.
        unbinder = ButterKnife.bind(this, view);
        cookie=new Cookie(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclData.setLayoutManager(linearLayoutManager);
        list=new ArrayList<>();
        rankAdapter = new RankAdapter(getContext(), list);
        rclData.setAdapter(rankAdapter);
        SharedPreferences share = cookie.getShare();
        String head = share.getString("Head", "");
        GlideUtil.GlideDisPlayImage(getContext(),head,cvUserHead);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRank_ForWeek();//每周总学习时长排行
    }

    private void getRank_ForWeek() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // One timestamp value is both sent as a field and folded into tk, so the two always match.
        long timestamp=System.currentTimeMillis();
        String UserId=cookie.getShare().getString("UserId","");
        // tk is MD5Util.MD5Encode of the user id and timestamp joined as text; for example, UserId
        // 42 and timestamp 1000 hash the string 421000.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid",UserId)
                .addFormDataPart("timestamp",timestamp+"")
                        .addFormDataPart("tk",MD5Util.MD5Encode(UserId+timestamp))
                .build();
        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Common/GetWeekRankings")
                .post(requestBody)
                .build();
        Log.e("TAG","==="+cookie.getShare().getString("hosturl", "") + "/Common/GetWeekRankings?uid="+UserId+"&timestamp="+timestamp +"&tk="+MD5Util.MD5Encode(UserId+timestamp));
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread. That is why
        // they only send messages to handler instead of touching views.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A failure while reading the body or parsing the JSON falls to message 0, so
                    // each response ends in exactly one message: 1 after a successful parse,
                    // otherwise 0.
                    weekEntry = JSON.parseObject(response.body().string(), WeekEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception ex) {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Built without a Looper argument, so it is tied to the thread that constructs the fragment,
     * and its messages run there. dispatchMessage is overridden, still calls super, and then
     * switches on what.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // getResources throws when the fragment is no longer attached to an
                        // activity, so the toast is guarded.
                        GoToast.Toast(getContext(), getResources().getString(R.string.remind));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 1:
                    // A resultType of 0 means the server accepted the request; any other value
                    // shows the server's message instead of updating the list.
                    if (weekEntry.getResultType() == 0) {
                        try {
                            list.clear();
                            list.addAll(weekEntry.getAppendData().getRankings());
                            rankAdapter.notifyDataSetChanged();
                            // Ranks above 100 show a fixed label and hide tvX. For example, 101
                            // shows the label, while 100 shows "100" with tvX visible.
                            if(weekEntry.getAppendData().getMyRanking()>100){
                                tvNumber.setText("未上榜");
                                tvX.setVisibility(View.GONE);
                            }else {
                                tvNumber.setText(weekEntry.getAppendData().getMyRanking() + "");
                                tvX.setVisibility(View.VISIBLE);
                            }
                            tvMinutes.setText(weekEntry.getAppendData().getMyMinutes() + "");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        GoToast.Toast(getActivity(), weekEntry.getMessage());
                    }
                    break;
            }
        }
    };


    /**
     * Assigned on the network thread before message 1 is sent, and read only when that message is
     * handled.
     */
    private WeekEntry weekEntry;//接口实体类

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields bound in onCreateView; a later onCreateView binds a fresh set.
        unbinder.unbind();
    }

    /**
     * An inner class, not static, so row binding can call the fragment's getContext for image
     * loading and for the detail screen.
     */
    public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
        private List<WeekEntry.AppendDataBean.RankingsBean> mList;
        private Context mContext;
        public RankAdapter(Context context, List<WeekEntry.AppendDataBean.RankingsBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rank_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final WeekEntry.AppendDataBean.RankingsBean rankingsBean = mList.get(position);
            // Positions 0 to 2 show a medal image and hide the number; later rows show position +
            // 1, so position 3 reads "4". Every branch sets both views' visibility because a
            // recycled holder keeps whatever its previous row set.
            switch (position) {
                case 0:
                    holder.tv_award.setVisibility(View.GONE);
                    holder.img_award.setVisibility(View.VISIBLE);
                    holder.img_award.setImageResource(R.drawable.img_paih_jin);
                    break;
                case 1:
                    holder.tv_award.setVisibility(View.GONE);
                    holder.img_award.setVisibility(View.VISIBLE);
                    holder.img_award.setImageResource(R.drawable.img_paih_yi);
                    break;
                case 2:
                    holder.tv_award.setVisibility(View.GONE);
                    holder.img_award.setVisibility(View.VISIBLE);
                    holder.img_award.setImageResource(R.drawable.img_paih_tong);
                    break;
                default:
                    holder.tv_award.setVisibility(View.VISIBLE);
                    holder.img_award.setVisibility(View.GONE);
                    holder.tv_award.setText((position + 1) + "");
                    break;
            }
            holder.tv_username.setText(rankingsBean.getUserName());
            holder.tv_time.runWithAnimation(rankingsBean.getMinutes());
            GlideUtil.GlideDisPlayImage(getContext(), rankingsBean.getUserHead(), holder.cv_head);
            // A new listener on each bind captures this row's rankingsBean, so a tap opens the
            // detail screen for the user shown, with the id passed as a string.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RankDetailActivity.startRankDetailActivity(getContext(), rankingsBean.getUserId() + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up the row's views once per holder, so onBindViewHolder only assigns values.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_award;
            private TextView tv_username;
            private TextView tv_school;
            private RunTextView tv_time;
            private CircleImageView cv_head;
            private ImageView img_award;

            public ViewHolder(View itemView) {
                super(itemView);
                cv_head = itemView.findViewById(R.id.cv_head);
                img_award = itemView.findViewById(R.id.img_award);
                tv_award = itemView.findViewById(R.id.tv_award);
                tv_username = itemView.findViewById(R.id.tv_username);
                tv_school = itemView.findViewById(R.id.tv_school);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
