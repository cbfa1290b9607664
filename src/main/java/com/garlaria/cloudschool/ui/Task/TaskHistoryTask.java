/*
 * Holds a task-history response: a ResultType code, a Message and a list of task beans in
 * AppendData. TaskHistoryAdapter renders each bean as a row, reading TaskId, TaskName, Progress,
 * EndTime, Level, Score, CourseNum and CourseTime. RewardScore, IsStart, TaskCourses and
 * TaskComments are carried but not read there.
 */
package com.garlaria.cloudschool.ui.Task;

import java.util.List;

public class TaskHistoryTask {

    private int ResultType;
    private String Message;
    /**
     * Stays null until set; TaskHistoryAdapter calls size on whatever list it is given, so a null
     * list must not reach it.
     */
    private List<AppendDataBean> AppendData;

    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int resultType) {
        ResultType = resultType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<AppendDataBean> getAppendData() {
        return AppendData;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getAppendData.
     */
    public void setAppendData(List<AppendDataBean> AppendData) {
        this.AppendData = AppendData;
    }

    public static class AppendDataBean {

        private int TaskId;
        private String TaskName;
        /**
         * Passed straight to ProgressBar.setProgress and shown with a percent sign; the bar clamps
         * values outside its range, while the text shows the raw number.
         */
        private int Progress;
        private String EndTime;
        /**
         * The adapter matches this case-sensitively against A, B, C, D, S, SS and SSS, so
         * lowercase or padded values get the D badge.
         */
        private String Level;
        private int Score;
        private int RewardScore;
        private String CourseTime;
        private int CourseNum;
        private int IsStart;
        /**
         * Both lists are untyped here, unlike the course and comment beans in TaskLatelyTask, so
         * their elements carry no fields this code can read.
         */
        private List<?> TaskCourses;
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
