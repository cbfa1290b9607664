/*
 * Holds one student's detail result: Head, UserName, MaxDayTime, AllTime, StudyLevelImg and a
 * NearDay list of per-day entries. Each entry pairs a Day string with a StudyTime int. Values are
 * stored and returned as given; nothing here sums NearDay into AllTime or picks MaxDayTime from
 * it, so these values can disagree.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class StudentDetailEntry {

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

        private String Head;
        private String UserName;
        private int MaxDayTime;
        private int AllTime;
        private String StudyLevelImg;
        /**
         * NearDay is null until set and keeps the order it was given; nothing sorts it by Day.
         */
        private List<NearDayBean> NearDay;

        public String getHead() {
            return Head;
        }

        public void setHead(String Head) {
            this.Head = Head;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getMaxDayTime() {
            return MaxDayTime;
        }

        public void setMaxDayTime(int MaxDayTime) {
            this.MaxDayTime = MaxDayTime;
        }

        public int getAllTime() {
            return AllTime;
        }

        public void setAllTime(int AllTime) {
            this.AllTime = AllTime;
        }

        public String getStudyLevelImg() {
            return StudyLevelImg;
        }

        public void setStudyLevelImg(String StudyLevelImg) {
            this.StudyLevelImg = StudyLevelImg;
        }

        public List<NearDayBean> getNearDay() {
            return NearDay;
        }

        public void setNearDay(List<NearDayBean> NearDay) {
            this.NearDay = NearDay;
        }

        public static class NearDayBean {

            /**
             * Day is a String. Sorting days by string comparison matches date order only if every
             * value uses one fixed-width, most-significant-first format.
             */
            private String Day;
            private int StudyTime;

            public String getDay() {
                return Day;
            }

            public void setDay(String Day) {
                this.Day = Day;
            }

            public int getStudyTime() {
                return StudyTime;
            }

            public void setStudyTime(int StudyTime) {
                this.StudyTime = StudyTime;
            }
        }
    }
}
