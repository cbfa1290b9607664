/*
 * Holds one history response as plain mutable beans: a top-level ResultType code and Message text,
 * plus an AppendDataBean that splits course records into three separate lists, toDay, yesterDay
 * and beforDay. The three record classes carry the same thirteen course fields but share no
 * supertype. A record therefore cannot move from one list to another without copying its fields
 * into a new instance of the other class. Only BeforDayBean adds the extra flag and isShow
 * booleans and implements Serializable. No method validates, copies or defaults anything: each
 * getter returns the stored reference or value, and each setter overwrites it.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Before any setter runs, ResultType reads 0 and Message and AppendData read null, so a caller
 * cannot tell a zero code that was set from one never set.
 */
public class HistoryEntry {

    private int ResultType;
    private String Message;
    /**
     * Null until setAppendData is called, and nothing here creates the nested objects. Callers
     * that reach into getAppendData().getToDay() need a null check at each level.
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
     * Each list is typed by its own bean class, so the compiler stops a ToDayBean from being added
     * to yesterDay or beforDay. Each list starts null, not empty.
     */
    public static class AppendDataBean {
        private List<ToDayBean> toDay;
        private List<YesterDayBean> yesterDay;
        private List<BeforDayBean> beforDay;

        /**
         * Returns the stored list itself, so adding to or clearing the result also changes this
         * bean's contents.
         */
        public List<ToDayBean> getToDay() {
            return toDay;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show through getToDay. Passing null puts the field back to its unset state.
         */
        public void setToDay(List<ToDayBean> toDay) {
            this.toDay = toDay;
        }

        public List<YesterDayBean> getYesterDay() {
            return yesterDay;
        }

        public void setYesterDay(List<YesterDayBean> yesterDay) {
            this.yesterDay = yesterDay;
        }

        /**
         * The same shared-reference rule as getToDay applies. The flag and isShow values live on
         * the returned BeforDayBean objects themselves, so anyone else holding this list sees the
         * same values.
         */
        public List<BeforDayBean> getBeforDay() {
            return beforDay;
        }

        public void setBeforDay(List<BeforDayBean> beforDay) {
            this.beforDay = beforDay;
        }

        /**
         * Has the same thirteen fields as ToDayBean in the same order, but it is a distinct class,
         * and unlike BeforDayBean it is not Serializable.
         */
        public static class YesterDayBean {
            /**
             * BeginTime and BeginTimeStr are both kept as raw text and nothing here parses them.
             * Any sorting or comparing by time must be done by the caller after parsing.
             */
            private String BeginTime;
            private String BeginTimeStr;
            /**
             * StudyTime and CourseTime are plain ints with no unit stated here and no check that
             * one stays at or below the other.
             */
            private int StudyTime;
            private int CourseTime;
            private int StudyType;
            private String CourseImage;
            private String CourseName;
            private String BindCourse;
            private int CourseId;
            private String CourseGuid;
            /**
             * IsLike is an int, not a boolean, and no values for it are defined in this class.
             * Code reading it must compare against specific values rather than treat it as true or
             * false.
             */
            private int IsLike;
            /**
             * Any int is accepted and stored unchanged; nothing here limits its range.
             */
            private int Percentage;
            private int SubjectId;

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getBeginTimeStr() {
                return BeginTimeStr;
            }

            public void setBeginTimeStr(String BeginTimeStr) {
                this.BeginTimeStr = BeginTimeStr;
            }

            public int getStudyTime() {
                return StudyTime;
            }

            public void setStudyTime(int StudyTime) {
                this.StudyTime = StudyTime;
            }

            public int getCourseTime() {
                return CourseTime;
            }

            public void setCourseTime(int CourseTime) {
                this.CourseTime = CourseTime;
            }

            public int getStudyType() {
                return StudyType;
            }

            public void setStudyType(int StudyType) {
                this.StudyType = StudyType;
            }

            public String getCourseImage() {
                return CourseImage;
            }

            public void setCourseImage(String CourseImage) {
                this.CourseImage = CourseImage;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getBindCourse() {
                return BindCourse;
            }

            public void setBindCourse(String BindCourse) {
                this.BindCourse = BindCourse;
            }

            public int getCourseId() {
                return CourseId;
            }

            public void setCourseId(int CourseId) {
                this.CourseId = CourseId;
            }

            public String getCourseGuid() {
                return CourseGuid;
            }

            public void setCourseGuid(String CourseGuid) {
                this.CourseGuid = CourseGuid;
            }

            public int getIsLike() {
                return IsLike;
            }

            public void setIsLike(int IsLike) {
                this.IsLike = IsLike;
            }

            public int getPercentage() {
                return Percentage;
            }

            public void setPercentage(int Percentage) {
                this.Percentage = Percentage;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }
        }

        /**
         * A field-for-field twin of YesterDayBean. The code shares nothing between the three
         * record classes, so a change to one record layout has to be repeated in the other two.
         */
        public static class ToDayBean {
            private String BeginTime;
            private String BeginTimeStr;
            private int StudyTime;
            private int CourseTime;
            private int StudyType;
            private String CourseImage;
            private String CourseName;
            private String BindCourse;
            private int CourseId;
            /**
             * CourseId is an int and CourseGuid is a String, each held independently; no code here
             * keeps them consistent with each other.
             */
            private String CourseGuid;
            private int IsLike;
            private int Percentage;
            private int SubjectId;

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getBeginTimeStr() {
                return BeginTimeStr;
            }

            public void setBeginTimeStr(String BeginTimeStr) {
                this.BeginTimeStr = BeginTimeStr;
            }

            public int getStudyTime() {
                return StudyTime;
            }

            public void setStudyTime(int StudyTime) {
                this.StudyTime = StudyTime;
            }

            public int getCourseTime() {
                return CourseTime;
            }

            public void setCourseTime(int CourseTime) {
                this.CourseTime = CourseTime;
            }

            public int getStudyType() {
                return StudyType;
            }

            public void setStudyType(int StudyType) {
                this.StudyType = StudyType;
            }

            public String getCourseImage() {
                return CourseImage;
            }

            public void setCourseImage(String CourseImage) {
                this.CourseImage = CourseImage;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getBindCourse() {
                return BindCourse;
            }

            public void setBindCourse(String BindCourse) {
                this.BindCourse = BindCourse;
            }

            public int getCourseId() {
                return CourseId;
            }

            public void setCourseId(int CourseId) {
                this.CourseId = CourseId;
            }

            public String getCourseGuid() {
                return CourseGuid;
            }

            public void setCourseGuid(String CourseGuid) {
                this.CourseGuid = CourseGuid;
            }

            public int getIsLike() {
                return IsLike;
            }

            public void setIsLike(int IsLike) {
                this.IsLike = IsLike;
            }

            public int getPercentage() {
                return Percentage;
            }

            public void setPercentage(int Percentage) {
                this.Percentage = Percentage;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }
        }

        /**
         * The only record class here that implements Serializable, so it alone can go through Java
         * object serialization without its enclosing classes. All its non-transient fields are
         * written with it, including flag and isShow.
         */
        public static class BeforDayBean implements Serializable {
            /**
             * Starts false for every new instance and changes only through setFlag. It has no
             * counterpart in ToDayBean or YesterDayBean, so it is lost if a record is copied into
             * one of those classes.
             */
            private boolean flag = false;
            private String BeginTime;
            private String BeginTimeStr;
            private int StudyTime;
            private int CourseTime;
            private int StudyType;
            private String CourseImage;
            private String CourseName;
            private String BindCourse;
            private int CourseId;
            private String CourseGuid;
            private int IsLike;
            private int Percentage;
            private int SubjectId;
            /**
             * The getter is isShow() and the setter is setShow(boolean), so bean-style tools see
             * this as a property named show, not isShow.
             */
            private boolean isShow = false;

            public int getSubjectId() {
                return SubjectId;
            }

            /**
             * Because the parameter is the lower-case subjectId, the assignment can name the field
             * SubjectId without this.
             */
            public void setSubjectId(int subjectId) {
                SubjectId = subjectId;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getBeginTimeStr() {
                return BeginTimeStr;
            }

            public void setBeginTimeStr(String BeginTimeStr) {
                this.BeginTimeStr = BeginTimeStr;
            }

            public int getStudyTime() {
                return StudyTime;
            }

            public void setStudyTime(int StudyTime) {
                this.StudyTime = StudyTime;
            }

            public int getCourseTime() {
                return CourseTime;
            }

            public void setCourseTime(int CourseTime) {
                this.CourseTime = CourseTime;
            }

            public int getStudyType() {
                return StudyType;
            }

            public void setStudyType(int StudyType) {
                this.StudyType = StudyType;
            }

            public String getCourseImage() {
                return CourseImage;
            }

            public void setCourseImage(String CourseImage) {
                this.CourseImage = CourseImage;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getBindCourse() {
                return BindCourse;
            }

            public void setBindCourse(String BindCourse) {
                this.BindCourse = BindCourse;
            }

            public int getCourseId() {
                return CourseId;
            }

            public void setCourseId(int CourseId) {
                this.CourseId = CourseId;
            }

            public String getCourseGuid() {
                return CourseGuid;
            }

            public void setCourseGuid(String CourseGuid) {
                this.CourseGuid = CourseGuid;
            }

            public int getIsLike() {
                return IsLike;
            }

            public void setIsLike(int IsLike) {
                this.IsLike = IsLike;
            }

            public int getPercentage() {
                return Percentage;
            }

            public void setPercentage(int Percentage) {
                this.Percentage = Percentage;
            }
        }
    }
}
