/*
 * Holds a status code, a message and a flat list of note records, each with a check flag that
 * starts false; every accessor only reads or writes its own field.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class NoteEntry {

    private int ResultType;
    private String Message;
    /**
     * A list here, where NoteDetailEntry keeps one object holding paging counts and a list; it is
     * null until set, not empty.
     */
    private List<AppendDataBean> AppendData;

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

    /**
     * Returns the stored list itself, so changes made to it change this bean.
     */
    public List<AppendDataBean> getAppendData() {
        return AppendData;
    }

    public void setAppendData(List<AppendDataBean> AppendData) {
        this.AppendData = AppendData;
    }

    /**
     * Same fields as NoteDetailEntry's DataBean, but SubjectName and CourseInfo are typed Object,
     * so instances of the two classes are not interchangeable and these two values need a cast
     * before use.
     */
    public static class AppendDataBean {

        private int Id;
        private int UserId;
        private int SubjectId;
        /**
         * Object where the matching DataBean field is a String; string methods need a cast or
         * toString, and null must be checked first.
         */
        private Object SubjectName;
        private int CourseId;
        private String Title;
        private String Info;
        private String TimePoint;
        private String CreateTime;
        private int IsDel;
        private String CreateTimeStr;
        /**
         * Untyped; whatever object the setter receives is kept, with no conversion to a course
         * bean.
         */
        private Object CourseInfo;
        /**
         * Starts false; with accessors isCheck and setCheck the bean property is named check.
         */
        private boolean isCheck=false;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        /**
         * No this. is needed because the lower-case parameter does not shadow the capitalised
         * field.
         */
        public void setTitle(String title) {
            Title = title;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String info) {
            Info = info;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getCourseId() {
            return CourseId;
        }

        public void setCourseId(int CourseId) {
            this.CourseId = CourseId;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(int SubjectId) {
            this.SubjectId = SubjectId;
        }

        public Object getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(Object SubjectName) {
            this.SubjectName = SubjectName;
        }

        public String getTimePoint() {
            return TimePoint;
        }

        public void setTimePoint(String TimePoint) {
            this.TimePoint = TimePoint;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public void setCreateTimeStr(String CreateTimeStr) {
            this.CreateTimeStr = CreateTimeStr;
        }

        public Object getCourseInfo() {
            return CourseInfo;
        }

        public void setCourseInfo(Object CourseInfo) {
            this.CourseInfo = CourseInfo;
        }
    }
}
