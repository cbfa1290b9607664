/*
 * Holds a paged course listing: the outer object carries an int result code, a message and one
 * payload. The payload carries the page number, the total page count, the total item count and the
 * list of items. Each item describes one course with subject, teacher, schedule strings, status
 * and price fields. The classes are plain mutable holders with no logic, so each getter returns
 * exactly what its setter last stored. Unset int fields read as 0, and unset String and List
 * fields read as null. Only the innermost item class implements Serializable.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表
 */

public class CourseEntity {

    /**
     * Result code of the wrapper; no value gets special handling here, so an instance that was
     * never filled reads 0.
     */
    private int ResultType;
    private String Message;
    /**
     * Single payload object; it stays null until setAppendData is called, so callers must check it
     * before reading any page data.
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
     * Nested as a static class, so it can be created without an enclosing CourseEntity instance.
     */
    public static class AppendDataBean {

        private int Page;
        private int TotalPage;
        private int Total;
        /**
         * Items on the current page; nothing here ties Items.size() to Total or Page to TotalPage,
         * and no such check is kept. The list reference is stored and returned as given, so later
         * changes the caller makes through it show in this object.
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
         * Implements Serializable, unlike the enclosing classes, so an item can be serialized on
         * its own; its fields are all int or String, which serialize as well. It declares no
         * serialVersionUID, so Java computes one from the class shape, and adding or removing a
         * field changes that value.
         */
        public static class ItemsBean implements Serializable{

            private int CourseId;
            private String CourseTitle;
            private int CourseUserCount;
            private int SubjectId;
            private String SubjectName;
            /**
             * Begin time, end time and day are kept as raw strings; no parsing or format check
             * happens here.
             */
            private String CourseBeginTime;
            private String CourseEndTime;
            private String CourseDay;
            /**
             * Numeric status kept beside its display text StatesName; the two are set
             * independently and nothing keeps them consistent.
             */
            private int States;
            private String StatesName;
            /**
             * IsJoin, IsFree and IsShowButton are int flags rather than booleans, so any int value
             * can be stored and none is checked here.
             */
            private int IsJoin;
            private int TeacherId;
            private String TeacherName;
            private String TeacherHead;
            private int IsFree;
            /**
             * Price is an int, so a fractional amount cannot be held in this field.
             */
            private int Price;
            private int IsShowButton;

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

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }

            public String getSubjectName() {
                return SubjectName;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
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

            public int getIsJoin() {
                return IsJoin;
            }

            public void setIsJoin(int IsJoin) {
                this.IsJoin = IsJoin;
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

            public int getIsFree() {
                return IsFree;
            }

            public void setIsFree(int IsFree) {
                this.IsFree = IsFree;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getIsShowButton() {
                return IsShowButton;
            }

            public void setIsShowButton(int IsShowButton) {
                this.IsShowButton = IsShowButton;
            }
        }
    }
}
