/*
 * A card showing one teacher: the image loaded with Glide, the name, and one intro line built from
 * school, honor and subject. setData keeps the given bean. A tap on the award icon hands that bean
 * to the registered listener, so the listener must be set before the icon can be tapped.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.CourseDetailEntry;

public class TeacherInfoShowView extends LinearLayout {

    private ImageView imgTeacherBack;
    private TextView tvTeacherName;
    private ImageView imgAward;
    private TextView tvIntroduce;

    /**
     * Null until setOnButtonClickListener runs. The award click calls it without checking.
     */
    private onButtonClickListener onButtonClickListener;

    /**
     * The bean from the last setData, passed to awardsShow. It is null before any setData.
     */
    private CourseDetailEntry.AppendDataBean.TeacherInfosBean teacherInfosBean;

    public void setOnButtonClickListener(TeacherInfoShowView.onButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public TeacherInfoShowView(Context context) {
        super(context);
        initView();
    }

    public TeacherInfoShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TeacherInfoShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        View view = View.inflate(getContext(), R.layout.teacher_info_view_layout, this);
        imgTeacherBack = view.findViewById(R.id.img_teacher_back);
        tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        imgAward = view.findViewById(R.id.img_award);
        tvIntroduce = view.findViewById(R.id.tv_introduce);

        imgAward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.awardsShow(teacherInfosBean);
            }
        });
    }

    /**
     * GONE also removes the icon from layout, instead of just hiding it.
     */
    public void setImgAwardVisable(boolean flag) {
        if (flag) {
            imgAward.setVisibility(VISIBLE);
        } else {
            imgAward.setVisibility(GONE);
        }
    }

    public void setData(CourseDetailEntry.AppendDataBean.TeacherInfosBean teacherInfosBean) {
        this.teacherInfosBean = teacherInfosBean;

        // Glide loads the image asynchronously into the ImageView.
        Glide.with(getContext()).load(teacherInfosBean.getImageUrl()).into(imgTeacherBack);
        tvTeacherName.setText(teacherInfosBean.getName());

        // String concatenation turns any null field into the text "null".
        tvIntroduce.setText(teacherInfosBean.getSchoolName() + "    " + teacherInfosBean.getHonor() + "   " + teacherInfosBean.getSubject());
    }

    /**
     * Receives the bean of the card whose award icon was tapped.
     */
    public interface onButtonClickListener {

        public void awardsShow(CourseDetailEntry.AppendDataBean.TeacherInfosBean teacherInfosBean);
    }
}
