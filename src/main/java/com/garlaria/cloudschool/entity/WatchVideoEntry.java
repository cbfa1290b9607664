/*
 * Holds one watch record: a nullable Long key, a course id, a title, start-time text and a number
 * of seconds watched. It is the row type that WatchVideoEntryDao reads and writes.
 */
package com.garlaria.cloudschool.entity;

/**
 * 一次观看视频的记录（离线保存，上报学情时整表上传）
 */
public class WatchVideoEntry {
    /**
     * A Long rather than a long, so null can mean the record has no key yet. The DAO then lets the
     * database assign one and writes it back after the insert.
     */
    private Long id;
    private String CourseId;// 课程ID
    private String Title;// 课程名称
    private String StartTime;// 开始观看时间 yyyy-MM-dd HH:mm:ss
    private int WatchTime;// 观看时长(秒)

    /**
     * Takes arguments in column order. WatchVideoEntryDao.readEntity uses it to build a record
     * from a cursor row.
     */
    public WatchVideoEntry(Long id, String CourseId, String Title, String StartTime, int WatchTime) {
        this.id = id;
        this.CourseId = CourseId;
        this.Title = Title;
        this.StartTime = StartTime;
        this.WatchTime = WatchTime;
    }

    public WatchVideoEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return this.CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getStartTime() {
        return this.StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public int getWatchTime() {
        return this.WatchTime;
    }

    public void setWatchTime(int WatchTime) {
        this.WatchTime = WatchTime;
    }

}
