/*
 * Shows a month as a grid of day cells and reports taps on today's and yesterday's numbers. The
 * constructors record the current year, month and day once, and create an adapter that holds the
 * same list object as the view. setList refills that list in place, putting blank day-0 entries
 * first so the first day falls under its weekday column, with Sunday as column 0. The adapter
 * hides blank cells, marks signed days and today, and passes taps to the listener set through
 * setonDateViewClickListener.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.DateEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateView extends LinearLayout {

    private MyGridView gvd_date;
    /**
     * Shared by reference with dateAdapter, so it must be cleared and refilled rather than
     * replaced.
     */
    private List<DateEntry.AppendDataBean.CalendarsBean> dateEntryList;
    private DateAdapter dateAdapter;
    private onDateViewClick dateViewClickListener;
    /**
     * 当前的年
     */
    private int year;
    /**
     * 当前的月份
     */
    private int month;
    /**
     * 当前的天
     */
    private int day;
    /**
     * Count of leading blank cells from the last setList call, 0 to 6.
     */
    private int dayOfWeek;

    public DateView(Context context) {
        super(context);
        initView();
    }

    public void setonDateViewClickListener(onDateViewClick listener){
        this.dateViewClickListener = listener;
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to the view itself.
        View rootView = View.inflate(getContext(), R.layout.date_view_layout, this);
        gvd_date = rootView.findViewById(R.id.gvd_date);
        Calendar calendar = Calendar.getInstance();
        dateEntryList = new ArrayList<>();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January is stored as 0; setList adds 1 because
        // getDayOfWeek expects 1 to 12.
        month = calendar.get(Calendar.MONTH);
        // Read once here and not refreshed; the adapter compares entries with it to find today and
        // yesterday.
        day = calendar.get(Calendar.DATE);

        dateAdapter = new DateAdapter(dateEntryList);
        gvd_date.setAdapter(dateAdapter);
    }

    public DateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The list must not be empty: its first entry fixes the weekday offset, and get(0) on an empty
     * list throws IndexOutOfBoundsException.
     */
    public void setList(List<DateEntry.AppendDataBean.CalendarsBean> list) {

        dateEntryList.clear();
        // Example: if the first entry's day is a Wednesday, this returns 3, so three day-0 entries
        // go first and that day lands in the fourth column.
        dayOfWeek = getDayOfWeek(year, month + 1, list.get(0).getDay());

        for (int i = 0; i < dayOfWeek; i++) {
            DateEntry.AppendDataBean.CalendarsBean calendar = new DateEntry.AppendDataBean.CalendarsBean();
            calendar.setDay(0);
            dateEntryList.add(calendar);
        }

        // Copies the caller's references, so adding to or removing from the caller's list later
        // has no effect until setList runs again.
        dateEntryList.addAll(list);
        dateAdapter.notifyDataSetChanged();

    }

    /**
     * month is 1-based (1 to 12). The default locale is set to CHINA for the whole process, not just
     * this call. Returns 0 for Sunday through 6 for Saturday.
     */
    public int getDayOfWeek(int year, int month, int day) {
        //获得中国习惯的日期表示方法
        Locale.setDefault(Locale.CHINA);
        //初始化设置日历变量
        Calendar calendar = Calendar.getInstance();

        // The other fields keep the current time; with Calendar's default lenient mode, a day past
        // the month's end rolls into the next month.
        calendar.set(Calendar.YEAR, year);//年
        calendar.set(Calendar.MONTH, month - 1);//月注意Calendar的月份从0开始
        calendar.set(Calendar.DATE, day);//日

        //中国周N中，N的数值变化1~7（星期天~星期六）
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int[] weekList = {0, 1, 2, 3, 4, 5, 6};

        //返回参数所代表星期的几，如果返回0显示周日，返回1显示周一
        return weekList[w];

    }

    private class DateAdapter extends BaseAdapter {

        private List<DateEntry.AppendDataBean.CalendarsBean> dateEntryList;

        public DateAdapter(List<DateEntry.AppendDataBean.CalendarsBean> dateEntryList) {
            super();
            this.dateEntryList = dateEntryList;
        }

        @Override
        public int getCount() {
            return dateEntryList.size();
        }

        @Override
        public Object getItem(int position) {
            return dateEntryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through the holder stored as a tag, so every visual state below is set
         * in both branches to clear what an earlier position left behind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoder hoder = null;
            if (convertView == null) {
                hoder = new ViewHoder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_date_view_layout, null);
                hoder.rel_back = convertView.findViewById(R.id.rel_back);
                hoder.tv_number =  convertView.findViewById(R.id.tv_number);
                hoder.img_read = convertView.findViewById(R.id.img_read);
                hoder.img_lable = convertView.findViewById(R.id.img_lable);
                hoder.lin_date =  convertView.findViewById(R.id.lin_date);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }

            if (dateEntryList.get(position).getDay() == 0) {
                // INVISIBLE, not GONE, keeps the blank cell's space so the real days stay in their
                // weekday columns.
                hoder.lin_date.setVisibility(View.INVISIBLE);
            } else {
                hoder.lin_date.setVisibility(View.VISIBLE);
            }

            // A sign of 1 gets the drawable background; any other value gets a transparent one.
            if (dateEntryList.get(position).getSign() == 1) {
                hoder.rel_back.setBackgroundResource(R.drawable.img_qd_rl_qq);
            } else {
               hoder.rel_back.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            // Compares only the day-of-month number with the one recorded at construction.
            if(dateEntryList.get(position).getDay()==day){
                hoder.img_read.setVisibility(View.VISIBLE);
            }else{
                hoder.img_read.setVisibility(View.GONE);
            }


            hoder.tv_number.setText(dateEntryList.get(position).getDay() + "");

            // A listener must be set before today or yesterday is tapped, since the listener is
            // called without a check.
            hoder.tv_number.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dateEntryList.get(position).getDay() == day){
                        dateViewClickListener.todayClick();
                    }

                    // On the first of the month this compares against 0, the day value given to
                    // padding cells.
                    if(dateEntryList.get(position).getDay() == day-1){
                        dateViewClickListener.yesterdayClick();
                    }
                }
            });

            return convertView;
        }

        private class ViewHoder{
            private RelativeLayout rel_back;
            private TextView  tv_number;
            private ImageView img_read,img_lable;
            private LinearLayout lin_date;
        }
    }

    /**
     * At most one method fires per tap, because day and day - 1 never match the same value.
     */
    public  interface onDateViewClick{
        void todayClick();
        void yesterdayClick();
    }
}
