/*
 * Holds a response whose AppendData is a list of subject entries. Each entry has SubjectId,
 * SubjectName, SubjectImg, an int UserId, an int Count and a CourseImg string. All members are
 * plain get and set pairs, and the list starts null.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class NoteChooseEntry {

    private int ResultType;
    private String Message;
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

    public List<AppendDataBean> getAppendData() {
        return AppendData;
    }

    public void setAppendData(List<AppendDataBean> AppendData) {
        this.AppendData = AppendData;
    }

    /**
     * SubjectImg and CourseImg are two separate image strings on the same entry, and nothing here
     * falls back from one to the other when one is null.
     */
    public static class AppendDataBean {
        private int SubjectId;
        private String SubjectName;
        private String SubjectImg;
        /**
         * UserId is an int here but a String in LoginGarlariaEntry, so convert one side before
         * comparing.
         */
        private int UserId;
        /**
         * Count is stored as given and not derived from any list held here, so it reads 0 until
         * setCount is called.
         */
        private int Count;
        private String CourseImg;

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

        public String getSubjectImg() {
            return SubjectImg;
        }

        public void setSubjectImg(String SubjectImg) {
            this.SubjectImg = SubjectImg;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getCourseImg() {
            return CourseImg;
        }

        public void setCourseImg(String CourseImg) {
            this.CourseImg = CourseImg;
        }
    }
}
