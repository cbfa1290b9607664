// Stand-in for the Polyv demo layer's com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo (a plain
// stand-in, not the library): one download row, with the course fields the app keeps on it.
package com.easefun.polyvsdk.demo.new_v.bean;

import java.io.Serializable;

public class PolyvDownloadInfo implements Serializable {
    private final String vid;
    private final String duration;
    private final long filesize;
    private final int bitrate;
    private long percent;
    private long total;
    private String createBy;
    private boolean check;
    private boolean edit;
    private int fileType;
    private int id;
    private int userId;
    private int courseId;
    private int studyCount;
    private int doExercisesCount;
    private int shareCount;
    private int feedBackCount;
    private int isLike;
    private int isDel;
    private String title;
    private String teachername;
    private String path;
    private String beginStudyTime;
    private String lastStudyTime;
    private String createTime;
    private String subjectId;
    private String subjectName;
    private String typeId;
    private String typeName;
    private String bindCourse;
    private String videoduration;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getCreateBy() {
        return createBy;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getDoExercisesCount() {
        return doExercisesCount;
    }

    public void setDoExercisesCount(int doExercisesCount) {
        this.doExercisesCount = doExercisesCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getFeedBackCount() {
        return feedBackCount;
    }

    public void setFeedBackCount(int feedBackCount) {
        this.feedBackCount = feedBackCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBeginStudyTime() {
        return beginStudyTime;
    }

    public void setBeginStudyTime(String beginStudyTime) {
        this.beginStudyTime = beginStudyTime;
    }

    public String getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBindCourse() {
        return bindCourse;
    }

    public void setBindCourse(String bindCourse) {
        this.bindCourse = bindCourse;
    }

    public String getVideoduration() {
        return videoduration;
    }

    public void setVideoduration(String videoduration) {
        this.videoduration = videoduration;
    }
}
