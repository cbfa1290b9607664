/*
 * Lists the signed-in user's courses and opens a course detail screen when a row is tapped. Each
 * onResume posts the uid, a timestamp and an MD5 token, read from the shared preferences behind
 * Cookie, to the V2GetMyCourse endpoint. The callback stores the parsed reply in courseEntry and
 * signals the Handler. On the main thread, the Handler replaces the contents of list and refreshes
 * the adapter. list is the single backing store shared by the adapter, the click listener and the
 * Handler, and only the main thread changes it.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.CourseEntry;
import com.garlaria.cloudschool.ui.CourseDetailActivity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  我的课程
 */
public class CourseFragment extends Fragment {
    private ListView lvCourse;
    private TextView tvNoData;
    private Cookie cookie;
    private CourseEntry courseEntry;
    private List<CourseEntry.AppendDataBean> list;
    private CourseAdapter courseAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root view in the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.fragment_course_layout, null);
        cookie = new Cookie(getActivity());
        lvCourse = view.findViewById(R.id.lv_course);
        tvNoData = view.findViewById(R.id.tv_no_data);
        list = new ArrayList<>();
        courseAdapter = new CourseAdapter();
        lvCourse.setAdapter(courseAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into list because the ListView has no header rows. The
                // subject id is turned into a string for the detail screen.
                CourseDetailActivity.startCourseDetailActivity(getContext(), list.get(position).getSubjectId() + "");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first. The Handler clears list before adding, so
        // repeated loads replace the rows instead of duplicating them.
        getCourse();
        super.onResume();
    }

    //获取课程
    private void getCourse() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long t = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", t + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + t))
                .build();
        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Common/V2GetMyCourse")
                .post(formBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    courseEntry = JSON.parseObject(response.body().string(), CourseEntry.class);
                    // A null parse result is routed to the failure message, so case 1 always sees
                    // a non-null courseEntry.
                    handler.sendEmptyMessage(courseEntry == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The reply can arrive after the fragment has been detached. Without this check,
            // getResources would throw and getContext would return null.
            if (!isAdded()) return;
            switch (msg.what) {
                case 0:
                    GoToast.Toast(getContext(), getResources().getString(R.string.remind));
                    break;
                case 1:
                    if (courseEntry.getResultType() == 0) {
                        list.clear();
                        list.addAll(courseEntry.getAppendData());
                        courseAdapter.notifyDataSetChanged();
                        // The empty-state text appears only after a successful load that returned
                        // no courses. A failure leaves both the previous rows and this visibility
                        // as they were.
                        tvNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        GoToast.Toast(getContext(), courseEntry.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Reads list directly, so every change to list must be followed by notifyDataSetChanged, as
     * the Handler does.
     */
    private class CourseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call inflates a fresh row. The progress label shows
            // studied count over course count; for example, 3 and 10 give (3/10) after the prefix.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_course_layout, null);
            ImageView imgSubject = view.findViewById(R.id.img_subject);
            TextView tvSubjectName = view.findViewById(R.id.tv_subject_name);
            TextView tvStudy = view.findViewById(R.id.tv_study);
            CourseEntry.AppendDataBean bean = list.get(position);
            GlideUtil.GlideDisPlayImage(getContext(), bean.getSubjectImg(), imgSubject);
            tvSubjectName.setText(bean.getSubjectName());
            tvStudy.setText("已学习(" + bean.getStudyCount() + "/" + bean.getCourseCount() + ")");
            return view;
        }
    }
}
