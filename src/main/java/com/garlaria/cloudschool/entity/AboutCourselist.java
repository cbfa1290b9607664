/*
 * Describes one downloaded course, passed to the player screen as part of its related-course list.
 * It is Serializable so it can be carried in an Intent extra. Every field is public and a String,
 * except isPlay.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;

/**
 * 已下载的课程，传给播放页作相关课程列表
 */
public class AboutCourselist implements Serializable {

    public String Id;
    public String UserId;
    public String CourseId;
    public String StudyCount;
    public String DoExercisesCount;
    public String ShareCount;
    public String FeedBackCount;
    public String IsLike;
    public String BeginStudyTime;
    public String LastStudyTime;
    public String CreateTime;
    public String CreateBy;
    public String IsDel;
    public String SubjectId;
    public String SubjectName;
    public String title;
    public String TypeId;
    public String TypeName;
    public String BindCourse;
    public String TeacherName;
    public String CourseImageUrl;
    public String CourseGuid;
    public String CourseTime;
    public String ClassLength;
    /**
     * Boolean flag that stays false until the caller sets it.
     */
    public boolean isPlay;
}
