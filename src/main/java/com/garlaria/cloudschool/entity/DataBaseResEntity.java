/*
 * Describes one resource attached to a course, combining the fields that identify and locate it
 * with local state: a download flag, progress, a selection flag and a local path. It can be built
 * empty, taking the field defaults, or with the thirteen-argument constructor, which sets every
 * field in declaration order.
 */
package com.garlaria.cloudschool.entity;

public class DataBaseResEntity {
    private long Id;// 主键ID
    private int CourseId;// 课程ID
    private String ResUrl;// 资源url
    private int ResType;// 资源类型 1.word 2.Excel 3.pdf 4.ppt 5.视频 6.图片 7.音频 8.小视频 9.压缩包
    private String Name;// 资源名称
    private int IsDel;// 是否删除 0.有效 1.删除
    private String CreateTime;// 创建时间
    /**
     * Local state starts as not downloaded, progress 0 and not chosen. The local path starts as an
     * empty string rather than null, so a fresh instance never returns null from getLocalpath
     * unless a setter stores one.
     */
    private boolean isDown = false; // 是否下载
    private int progress = 0;// 进度
    private int subjectId;// 科目id
    private long Size;
    private boolean isChoose = false; // 是否选中
    private String localpath = "";

    public DataBaseResEntity() {

    }

    /**
     * Arguments follow the field declaration order; isDown, progress, isChoose and localpath must
     * be passed explicitly here, so the field defaults do not apply.
     */
    public DataBaseResEntity(long Id, int CourseId, String ResUrl, int ResType,
                             String Name, int IsDel, String CreateTime, boolean isDown, int progress,
                             int subjectId, long Size, boolean isChoose, String localpath) {
        this.Id = Id;
        this.CourseId = CourseId;
        this.ResUrl = ResUrl;
        this.ResType = ResType;
        this.Name = Name;
        this.IsDel = IsDel;
        this.CreateTime = CreateTime;
        this.isDown = isDown;
        this.progress = progress;
        this.subjectId = subjectId;
        this.Size = Size;
        this.isChoose = isChoose;
        this.localpath = localpath;
    }

    public long getId() {
        return Id;
    }

    /**
     * The parameter differs from the field only in case, and Java is case-sensitive, so the bare
     * assignment writes the field; the same holds in the other lowercase-parameter setters below.
     */
    public void setId(long id) {
        Id = id;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public String getResUrl() {
        return ResUrl;
    }

    public void setResUrl(String resUrl) {
        ResUrl = resUrl;
    }

    public int getResType() {
        return ResType;
    }

    public void setResType(int resType) {
        ResType = resType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public boolean getIsDown() {
        return this.isDown;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Progress is an unbounded int; nothing here limits it to a percentage range.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public long getSize() {
        return this.Size;
    }

    public void setSize(long Size) {
        this.Size = Size;
    }

    public boolean getIsChoose() {
        return this.isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
    
    
}
