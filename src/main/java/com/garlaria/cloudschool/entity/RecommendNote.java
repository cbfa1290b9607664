/*
 * Holds a result whose AppendData is a list of note records directly, rather than a single wrapper
 * with page counters. Each AppendDataBean is a flat set of ids, texts, time strings and int flags,
 * stored through plain setters and returned unchanged. Unset ints read 0 and unset strings and
 * objects read null.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class RecommendNote {

    private int ResultType;
    private String Message;
    /**
     * AppendData is null until set. A null list and an empty list are distinct states, and callers
     * must handle each one.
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

        private int Id;
        private String Title;
        private String Info;
        private int UserId;
        private String UserName;
        /**
         * UserId, CourseId and SubjectId are plain ints, and nothing here looks up the matching
         * names. SubjectName, CourseTitle and CourseInfo may therefore be null while the ids are
         * set.
         */
        private int CourseId;
        private int SubjectId;
        /**
         * SubjectName, CourseTitle and CourseInfo are typed Object and may hold any value, so read
         * them with a type check before casting.
         */
        private Object SubjectName;
        /**
         * TimePoint is a String, so any arithmetic on it must parse it first.
         */
        private String TimePoint;
        /**
         * CreateTime and CreateTimeStr are two independent strings; neither is parsed from or
         * formatted into the other here.
         */
        private String CreateTime;
        /**
         * IsDel and IsRecommend are ints, not booleans. 0 is both a possible stored value and what
         * an unset field reads.
         */
        private int IsDel;
        private int IsRecommend;
        private String CreateTimeStr;
        private Object CourseTitle;
        private Object CourseInfo;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String Info) {
            this.Info = Info;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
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

        public int getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(int IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public void setCreateTimeStr(String CreateTimeStr) {
            this.CreateTimeStr = CreateTimeStr;
        }

        public Object getCourseTitle() {
            return CourseTitle;
        }

        public void setCourseTitle(Object CourseTitle) {
            this.CourseTitle = CourseTitle;
        }

        public Object getCourseInfo() {
            return CourseInfo;
        }

        public void setCourseInfo(Object CourseInfo) {
            this.CourseInfo = CourseInfo;
        }
    }
}
