/*
 * Stores one history row with a course image, name, timing strings, a percentage string, ids, a
 * like flag and an int study type, plus two local display flags. The ids and the percentage are
 * Strings, so numeric comparison needs parsing by the caller.
 */
package com.garlaria.cloudschool.entity;

public class HistoreChildEntry {
    private String CourseImage;
    private String CourseName;
    private String BeginTime;
    private String StudyTime;
    /**
     * BeginTimeStr sits next to BeginTime; both are strings set independently, and nothing derives
     * one from the other.
     */
    private String BeginTimeStr;
    /**
     * Percentage is a string; no range or format check is done here.
     */
    private String Percentage;
    private String SubjectId;
    private String BindCourse;
    private String CourseId;
    private String CourseTime;
    private String CourseGuid;
    /**
     * IsLike is a string flag, unlike the int flags in CourseEntity, so checks against it must
     * compare strings.
     */
    private String IsLike;
    /**
     * StudyType is the only int among the row fields, so it reads 0 until set.
     */
    private int StudyType;
    /**
     * isShow and isFlag start false and are kept apart from the row data; their accessors follow
     * boolean bean naming as isShow and setShow, and isFlag and setFlag.
     */
    private boolean isShow = false;
    private boolean isFlag = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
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

    public String getStudyTime() {
        return StudyTime;
    }

    public void setStudyTime(String StudyTime) {
        this.StudyTime = StudyTime;
    }

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String CourseTime) {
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

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String CourseGuid) {
        this.CourseGuid = CourseGuid;
    }

    public String getIsLike() {
        return IsLike;
    }

    public void setIsLike(String IsLike) {
        this.IsLike = IsLike;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String Percentage) {
        this.Percentage = Percentage;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(String SubjectId) {
        this.SubjectId = SubjectId;
    }


}
