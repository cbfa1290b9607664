/*
 * Holds one page of course listings as plain data. A ResultType and Message sit beside an
 * AppendDataBean, which carries page numbers, a total and a list of ItemsBean course entries. Each
 * getter returns exactly what its setter stored, with ints defaulting to zero and references to
 * null. Nothing here calculates, checks or copies a value.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class Course {

    private int ResultType;
    private String Message;
    /**
     * Null until set, so callers reaching Items through getAppendData() must check it first.
     */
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

    /**
     * Page, TotalPage and Total are three separate stored ints. None is computed from another or
     * from Items, so Page 3 with TotalPage 2 is accepted without complaint.
     */
    public static class AppendDataBean {

        private int Page;
        private int TotalPage;
        private int Total;
        /**
         * The list is stored and returned by reference, so edits made through getItems() change
         * this bean's own list. A list that was never set stays null.
         */
        private List<ItemsBean> Items;

        public int getPage() {
            return Page;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * One course entry. StatesName is a separate string and is not derived from States, so the
         * two can disagree.
         */
        public static class ItemsBean {

            /**
             * IsShowButton, IsFree and States hold int codes with no range check. Any value passed
             * to their setters is kept.
             */
            private int IsShowButton;
            private String SubjectName;
            private int CourseId;
            /**
             * Price is a double, so amounts like 9.9 are held in binary floating point. Summing
             * several prices can leave small fractional drift unless the caller rounds.
             */
            private double Price;
            private int IsFree;
            private String CourseTitle;
            private int CourseUserCount;
            /**
             * Begin, end and day values are stored as unparsed strings, so any date arithmetic
             * needs parsing by the caller.
             */
            private String CourseBeginTime;
            private String CourseEndTime;
            private String CourseDay;
            private int States;
            private String StatesName;
            private int TeacherId;
            private String TeacherName;
            private String TeacherHead;

            public int getIsShowButton() {
                return IsShowButton;
            }

            public void setIsShowButton(int IsShowButton) {
                this.IsShowButton = IsShowButton;
            }

            public String getSubjectName() {
                return SubjectName;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public int getIsFree() {
                return IsFree;
            }

            public void setIsFree(int IsFree) {
                this.IsFree = IsFree;
            }

            public int getCourseId() {
                return CourseId;
            }

            public void setCourseId(int CourseId) {
                this.CourseId = CourseId;
            }

            public String getCourseTitle() {
                return CourseTitle;
            }

            public void setCourseTitle(String CourseTitle) {
                this.CourseTitle = CourseTitle;
            }

            public int getCourseUserCount() {
                return CourseUserCount;
            }

            public void setCourseUserCount(int CourseUserCount) {
                this.CourseUserCount = CourseUserCount;
            }

            public String getCourseBeginTime() {
                return CourseBeginTime;
            }

            public void setCourseBeginTime(String CourseBeginTime) {
                this.CourseBeginTime = CourseBeginTime;
            }

            public String getCourseEndTime() {
                return CourseEndTime;
            }

            public void setCourseEndTime(String CourseEndTime) {
                this.CourseEndTime = CourseEndTime;
            }

            public String getCourseDay() {
                return CourseDay;
            }

            public void setCourseDay(String CourseDay) {
                this.CourseDay = CourseDay;
            }

            public int getStates() {
                return States;
            }

            public void setStates(int States) {
                this.States = States;
            }

            public String getStatesName() {
                return StatesName;
            }

            public void setStatesName(String StatesName) {
                this.StatesName = StatesName;
            }

            public int getTeacherId() {
                return TeacherId;
            }

            public void setTeacherId(int TeacherId) {
                this.TeacherId = TeacherId;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }

            public String getTeacherHead() {
                return TeacherHead;
            }

            public void setTeacherHead(String TeacherHead) {
                this.TeacherHead = TeacherHead;
            }
        }
    }
}
