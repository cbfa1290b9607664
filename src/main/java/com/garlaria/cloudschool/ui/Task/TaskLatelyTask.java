/*
 * Holds a response for the recent task: the same ResultType and Message as the history response,
 * but AppendData is one task rather than a list. That task bean adds typed nested lists, one of
 * per-course progress records and one of comments with author and date. The history bean keeps
 * both of these as untyped lists. All members are plain fields with getters and setters; nothing
 * here checks or converts values.
 */
package com.garlaria.cloudschool.ui.Task;

import java.util.List;

//最近任务
public class TaskLatelyTask {


    private int ResultType;
    private String Message;
    /**
     * A single bean, null until set, so readers must check it before use.
     */
    private AppendDataBean AppendData;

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

    public AppendDataBean getAppendData() {
        return AppendData;
    }

    /**
     * Stores the given bean itself, so later changes to it show through getAppendData.
     */
    public void setAppendData(AppendDataBean AppendData) {
        this.AppendData = AppendData;
    }

    /**
     * Has the same scalar fields as the history bean's task, so values such as Level and Progress
     * can be shown the same way as in TaskHistoryAdapter.
     */
    public static class AppendDataBean {

        private int TaskId;
        private String TaskName;
        private int Progress;
        private String EndTime;
        private String Level;
        private int Score;
        private int RewardScore;
        private String CourseTime;
        private int CourseNum;
        /**
         * Kept as an int rather than a boolean; no code here gives meaning to its values.
         */
        private int IsStart;
        /**
         * Typed lists let each course or comment be read through its own getters; either list
         * stays null until set.
         */
        private List<TaskCoursesBean> TaskCourses;
        private List<TaskCommentsBean> TaskComments;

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

        public List<TaskCoursesBean> getTaskCourses() {
            return TaskCourses;
        }

        public void setTaskCourses(List<TaskCoursesBean> TaskCourses) {
            this.TaskCourses = TaskCourses;
        }

        public List<TaskCommentsBean> getTaskComments() {
            return TaskComments;
        }

        public void setTaskComments(List<TaskCommentsBean> TaskComments) {
            this.TaskComments = TaskComments;
        }

        /**
         * One course within the task, with its own progress and completion state separate from the
         * task-level Progress.
         */
        public static class TaskCoursesBean {

            private int CourseId;
            private String CourseName;
            private int Progress;
            /**
             * An int, not a boolean; it and CompleteDate are set independently, with nothing here
             * tying one to the other.
             */
            private int IsComplete;
            /**
             * Dates stay strings in this bean and its sibling comment bean; no parsing or format
             * is applied here.
             */
            private String CompleteDate;
            /**
             * A string identifier held alongside the numeric CourseId; neither is derived from the
             * other here.
             */
            private String CourseGuid;
            /**
             * Two separate subject ids, both copied as given; nothing here relates SubjectId to
             * BaseSubjectId.
             */
            private int SubjectId;
            private int BaseSubjectId;

            public int getCourseId() {
                return CourseId;
            }

            public void setCourseId(int CourseId) {
                this.CourseId = CourseId;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public int getProgress() {
                return Progress;
            }

            public void setProgress(int Progress) {
                this.Progress = Progress;
            }

            public int getIsComplete() {
                return IsComplete;
            }

            public void setIsComplete(int IsComplete) {
                this.IsComplete = IsComplete;
            }

            public String getCompleteDate() {
                return CompleteDate;
            }

            public void setCompleteDate(String CompleteDate) {
                this.CompleteDate = CompleteDate;
            }

            public String getCourseGuid() {
                return CourseGuid;
            }

            public void setCourseGuid(String CourseGuid) {
                this.CourseGuid = CourseGuid;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }

            public int getBaseSubjectId() {
                return BaseSubjectId;
            }

            public void setBaseSubjectId(int BaseSubjectId) {
                this.BaseSubjectId = BaseSubjectId;
            }
        }

        /**
         * One comment attached to the task: an id, its text, the teacher's name as a string and
         * its date as a string.
         */
        public static class TaskCommentsBean {

            /**
             * Numeric id for the comment, independent of the task's TaskId.
             */
            private int CommId;
            private String Comment;
            private String Teacher;
            private String CommDate;

            public int getCommId() {
                return CommId;
            }

            public void setCommId(int CommId) {
                this.CommId = CommId;
            }

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public String getTeacher() {
                return Teacher;
            }

            public void setTeacher(String Teacher) {
                this.Teacher = Teacher;
            }

            public String getCommDate() {
                return CommDate;
            }

            public void setCommDate(String CommDate) {
                this.CommDate = CommDate;
            }
        }
    }
}
