/*
 * Holds a status code, a message and one result with two amounts, a day count and a list of
 * calendar entries, each pairing an int sign value with date and time strings; all accessors just
 * store and return fields.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

/**
 * 计划完成详情
 */
public class PlanFinishEntry {

    private int ResultType;
    private String Message;
    private AppendDataBean AppendData;

    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int ResultType) {
        this.ResultType = ResultType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public AppendDataBean getAppendData() {
        return AppendData;
    }

    public void setAppendData(AppendDataBean AppendData) {
        this.AppendData = AppendData;
    }

    public static class AppendDataBean {

        private int PlanAmount;
        private int TotalAmount;
        /**
         * Stored separately and not counted from Calendars here, so it can differ from the number
         * of entries whose Sign is set.
         */
        private int SignDay;
        /**
         * Null until set, not an empty list; getCalendars returns the stored list itself, so
         * callers share it and can change it.
         */
        private List<CalendarsBean> Calendars;

        public int getPlanAmount() {
            return PlanAmount;
        }

        public void setPlanAmount(int PlanAmount) {
            this.PlanAmount = PlanAmount;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public int getSignDay() {
            return SignDay;
        }

        public void setSignDay(int SignDay) {
            this.SignDay = SignDay;
        }

        public List<CalendarsBean> getCalendars() {
            return Calendars;
        }

        public void setCalendars(List<CalendarsBean> Calendars) {
            this.Calendars = Calendars;
        }

        public static class CalendarsBean {

            /**
             * An int rather than a boolean, kept as given with no range check.
             */
            private int Sign;
            /**
             * Date and Time are raw strings; nothing here parses, combines or orders them.
             */
            private String Date;
            private String Time;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public int getSign() {
                return Sign;
            }

            public void setSign(int Sign) {
                this.Sign = Sign;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }
        }
    }

}
