package com.garlaria.cloudschool.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程信息
 */

public class CourseInfolist {
    /**
     * Every field is a public String, counts and IDs included, so numeric use needs parsing and
     * any field may be null.
     */
    public String title;// 课程标题
    public String StudyCount;// 学习人数
    public String IsDel;
    public String FeedBackCount;// 答疑数量
    public String SubjectId;// 科目ID
    public String SubjectName;// 科目名称
    public String TeacherName;// 老师名字
    public String CourseImageUrls;// 课程图片
    public String CreateTime;

    public String Id;// 课程ID
    public String CourseTime;// 课程时间
    public String CreateBy;
    public String DoExercisesCount;// 做题数量
    public String LastStudyTime;// 上次学习时间
    public String UserId;
    public String IsLike;// 是否有收藏 0.没有 1.有收藏
    public String CourseId;// 课程ID

    public String CourseGuid;// 课程GUID
    public String ShareCount;// 分享数量
    public String TypeName;// 年级 初一
    public String TypeId;// 年级ID
    public String BindCourse;// 是否有关联名师课堂（0.没有 1.有）
    public String BeginStudyTime;// 学习时间

    /**
     * Both lists start empty rather than null. Being public, they can still be replaced with null.
     */
    public List<TeacherInfolist> mTeacherInfolist = new ArrayList<TeacherInfolist>();

    public List<DataBaseResEntity> courseresinfo = new ArrayList<DataBaseResEntity>();

}
