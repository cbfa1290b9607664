/*
 * Holds a result code, a message and a list of subject entries, each giving category and subject
 * ids, grade and subject names, an image string and two counts. Unlike CourseEntity, the payload
 * here is a List rather than a single object, and it carries no paging fields.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

/**
 * 获取课程
 */

public class CourseEntry {

    private int ResultType;
    private String Message;
    /**
     * Null until set; an empty list and a missing list are different cases, and a caller must
     * handle both.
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

    public List<AppendDataBean> getAppendData() {
        return AppendData;
    }

    public void setAppendData(List<AppendDataBean> AppendData) {
        this.AppendData = AppendData;
    }

    public static class AppendDataBean {

        /**
         * Ids are plain ints, so an unset id reads as 0.
         */
        private int CategoryId;
        private int SubjectId;
        private String GradeName;
        private String SubjectName;
        private String SubjectImg;
        /**
         * StudyCount and CourseCount are independent counters, with no check that either is
         * non-negative.
         */
        private int StudyCount;
        private int CourseCount;

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(int SubjectId) {
            this.SubjectId = SubjectId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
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

        public int getStudyCount() {
            return StudyCount;
        }

        public void setStudyCount(int StudyCount) {
            this.StudyCount = StudyCount;
        }

        public int getCourseCount() {
            return CourseCount;
        }

        public void setCourseCount(int CourseCount) {
            this.CourseCount = CourseCount;
        }
    }
}
