/*
 * Shows subject choices as tappable labels inside TvActivity. Each SubjectBean supplies its Value
 * as the label and its choose flag for highlighting. A tap is passed back to
 * TvActivity.course_Subject_Click with the item's position, and the activity updates the flags and
 * refreshes the list. The adapter keeps the caller's list, so changes to it show after a notify.
 */
package com.garlaria.cloudschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.Choose;
import com.garlaria.cloudschool.ui.TvActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程-选择学科
 */
public class RecyclerView_CouserSubject_Adapter extends RecyclerView.Adapter<RecyclerView_CouserSubject_Adapter.ViewHolder> {
    /**
     * The empty list created here is replaced by the constructor argument.
     */
    private List<Choose.AppendDataBean.SubjectBean> chooseSubjects = new ArrayList<>();
    /**
     * Must be a TvActivity, because every tap casts it to one.
     */
    private Context context;

    public RecyclerView_CouserSubject_Adapter(List<Choose.AppendDataBean.SubjectBean> chooseSubjects, Context context) {
        this.chooseSubjects = chooseSubjects;
        this.context = context;
    }

    @Override
    public RecyclerView_CouserSubject_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.choose_subject_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTextView.setText(chooseSubjects.get(position).getValue());
        // The chosen subject gets the title color and the line background, and every other subject
        // gets black text on white. Setting both states also resets holders that are recycled.
        if (chooseSubjects.get(position).isChoose()) {
            holder.mTextView.setTextColor(context.getResources().getColor(R.color.title_color));
            holder.lin_choose_subject.setBackgroundResource(R.drawable.img_line);
        } else {
            holder.mTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.lin_choose_subject.setBackgroundResource(R.drawable.btn_my_back_white);
        }
        // The position is captured at bind time. If items move without a rebind, a tap reports the
        // index the item had when it was bound.
        holder.lin_choose_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TvActivity) context).course_Subject_Click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chooseSubjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once in the constructor, so onBindViewHolder does no
         * findViewById.
         */
        public TextView mTextView;
        public LinearLayout lin_choose_subject;

        public ViewHolder(View v) {
            super(v);
            mTextView = v.findViewById(R.id.subject_name);
            lin_choose_subject = v.findViewById(R.id.lin_choose_subject);
        }
    }
}
