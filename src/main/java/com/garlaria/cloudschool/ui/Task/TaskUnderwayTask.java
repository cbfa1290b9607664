/*
 * Holds the in-progress task list: a result code, a message and a list of AppendDataBean entries,
 * one per task. Every member is a plain getter or setter pair with no checks. Ints default to 0
 * and objects to null until set.
 */
package com.garlaria.cloudschool.ui.Task;

import java.util.List;

/**
 * 进行中的任务（任务列表）
 */

public class TaskUnderwayTask {

    /**
     * Stored as given; nothing here interprets the code.
     */
    private int ResultType;
    private String Message;
    /**
     * Null, not empty, until setAppendData is called, so callers must check before iterating.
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



    /**
     * One task entry: its id, name, progress, end time, level, score, reward score, course time,
     * course count, start flag, courses and comments.
     */
    public static class AppendDataBean {

        private int TaskId;
        private String TaskName;
        /**
         * Kept as a raw int; no range is enforced here.
         */
        private int Progress;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String EndTime;
        /**
         * A String, unlike the int scores beside it.
         */
        private String Level;
        private int Score;
        private int RewardScore;
        /**
         * Kept as text, not a number.
         */
        private String CourseTime;
        private int CourseNum;
        /**
         * Raw int flag; no values are checked here.
         */
        private int IsStart;
        /**
         * Typed as List<?>, so elements come back as Object and callers must cast them to whatever
         * the data holds.
         */
        private List<?> TaskCourses;
        /**
         * Also untyped, like TaskCourses; null until set.
         */
        private List<?> TaskComments;

        public int getTaskId() {
            return TaskId;
        }

        public void setTaskId(int TaskId) {
            this.TaskId = TaskId;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getRewardScore() {
            return RewardScore;
        }

        public void setRewardScore(int RewardScore) {
            this.RewardScore = RewardScore;
        }

        public String getCourseTime() {
            return CourseTime;
        }

        public void setCourseTime(String CourseTime) {
            this.CourseTime = CourseTime;
        }

        public int getCourseNum() {
            return CourseNum;
        }

        public void setCourseNum(int CourseNum) {
            this.CourseNum = CourseNum;
        }

        public int getIsStart() {
            return IsStart;
        }

        public void setIsStart(int IsStart) {
            this.IsStart = IsStart;
        }

        public List<?> getTaskCourses() {
            return TaskCourses;
        }

        public void setTaskCourses(List<?> TaskCourses) {
            this.TaskCourses = TaskCourses;
        }

        public List<?> getTaskComments() {
            return TaskComments;
        }

        public void setTaskComments(List<?> TaskComments) {
            this.TaskComments = TaskComments;
        }
    }
}
