/*
 * A header card that shows either one course or an empty-state panel, depending on the flag passed
 * to setData. All clicks are forwarded to onMoveClickListener: "see" passes the last stored
 * courseId, and both "search all" links pass one page URL built from RequestUrl.LIVE. The label
 * icon toggles between expand and collapse through isShowTop. The collapse button img_no_expend
 * appears at once on expand and hides 1000 ms after a collapse, unless the card was expanded again
 * by then. The listener must be set before any click, since no handler checks it for null.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.CourseEntity;
import com.garlaria.cloudschool.util.RequestUrl;

public class TopShowView extends RelativeLayout {

    private RelativeLayout rel_content;
    private ImageView img_icon_lable;
    private TextView tv_search_all1;
    private LinearLayout lin_no_data;
    private TextView tv_search_all2;
    private LinearLayout lin_data;
    private ImageView img_teacher_head;
    private TextView tv_state;
    private TextView tv_title;
    private TextView tv_teacher_name;
    private TextView tv_time;
    private TextView tv_number;
    private TextView tv_subject;
    private TextView tv_see;
    /**
     * Null until setMoveClickListener runs. Every click handler calls it without a check.
     */
    private onMoveClickListener moveClickListener;
    private ImageView img_no_expend;

    /**
     * Expanded state: toggled by the label icon and forced false by img_no_expend.
     */
    private boolean isShowTop = false;

    public void setMoveClickListener(onMoveClickListener moveClickListener) {
        this.moveClickListener = moveClickListener;
    }

    public TopShowView(Context context) {
        super(context);
        initView();
    }

    public TopShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setData(boolean flag, CourseEntity.AppendDataBean.ItemsBean itemsBean) {
        // All three views are hidden first and then only those matching the flag are shown again,
        // so a repeated call never leaves the other panel visible.
        lin_data.setVisibility(GONE);
        lin_no_data.setVisibility(GONE);
        tv_search_all1.setVisibility(GONE);
        if (flag) {
            lin_data.setVisibility(VISIBLE);
            tv_search_all1.setVisibility(VISIBLE);
            // itemsBean is read only in this branch, so it may be null when flag is false.
            initData(itemsBean);
        } else {
            lin_no_data.setVisibility(VISIBLE);
        }

    }

    private void initData(CourseEntity.AppendDataBean.ItemsBean itemsBean) {
        Glide.with(getContext()).load(itemsBean.getTeacherHead()).into(img_teacher_head);
        tv_state.setText(itemsBean.getStatesName());
        tv_title.setText(itemsBean.getCourseTitle());
        // Formatted as day, a space, then begin-end.
        tv_time.setText(itemsBean.getCourseDay() + " " + itemsBean.getCourseBeginTime() + "-" + itemsBean.getCourseEndTime());
        tv_number.setText(itemsBean.getCourseUserCount() + "人");
        tv_subject.setText(itemsBean.getSubjectName());
        tv_teacher_name.setText("讲师:" + itemsBean.getTeacherName());
        // Kept for the "see" button. It is 0 before any data, and setData with flag false leaves
        // the previous id in place.
        courseId = itemsBean.getCourseId();
    }

    private void initView() {

        View view = View.inflate(getContext(), R.layout.item_top_view_layout, this);

        rel_content = view.findViewById(R.id.rel_content);
        img_icon_lable = view.findViewById(R.id.img_icon_lable);
        // View.inflate with a root returns that root, so this and view search the same tree.
        img_no_expend = findViewById(R.id.img_no_expend);
        tv_search_all1 = view.findViewById(R.id.tv_search_all1);
        lin_no_data = view.findViewById(R.id.lin_no_data);
        tv_search_all2 = view.findViewById(R.id.tv_search_all2);
        lin_data = view.findViewById(R.id.lin_data);
        img_teacher_head = view.findViewById(R.id.img_teacher_head);
        tv_state = view.findViewById(R.id.tv_state);
        tv_title = view.findViewById(R.id.tv_title);
        tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        tv_time = view.findViewById(R.id.tv_time);
        tv_number = view.findViewById(R.id.tv_number);
        tv_subject = view.findViewById(R.id.tv_subject);
        tv_see = view.findViewById(R.id.tv_see);

        initClick();
    }

    private int courseId = 0;

    private void initClick() {

        tv_see.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveClickListener.seeOneCourse(courseId);
            }
        });
        tv_search_all1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "search all" links send the same URL to startAll.
                moveClickListener.startAll(RequestUrl.LIVE + "/Htmls/FDWCourse/live_index.html?");
            }
        });
        tv_search_all2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveClickListener.startAll(RequestUrl.LIVE + "/Htmls/FDWCourse/live_index.html?");
            }
        });

        img_icon_lable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowTop flips on every tap. Expanding shows img_no_expend at once, while
                // collapsing hides it only 1000 ms after the collapse call, unless expanded again by then.
                if (!isShowTop) {
                    moveClickListener.onMoveDownClick();
                    img_no_expend.setVisibility(VISIBLE);
                } else {
                    moveClickListener.onMoveUpClick();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShowTop) img_no_expend.setVisibility(GONE);
                        }
                    }, 1000);
                }

                isShowTop = !isShowTop;
            }
        });
        // This always collapses, setting isShowTop false at once so the next label tap expands
        // again. The button hides after 1000 ms unless the card is expanded again by then.
        img_no_expend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveClickListener.onMoveUpClick();
                isShowTop = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowTop) img_no_expend.setVisibility(GONE);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Callbacks for the card's clicks. The move callbacks are expected to run the expand and
     * collapse animations.
     */
    public interface onMoveClickListener {
        public void seeOneCourse(int courseId);

        public void startAll(String url);

        //向下移动动画
        public void onMoveDownClick();

        //向上移动动画
        public void onMoveUpClick();
    }
}
