/*
 * Holds a status code, a message and one result that bundles a user record, three int counters, a
 * teaching record with its own counters and a list of study records. Each nested bean is a plain
 * container whose getters return exactly what its setters stored, and no counter is derived from
 * another.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class PopularityEntity {

    private int ResultType;
    private String Message;
    /**
     * Null until set, so reads such as getAppendData().getUser() throw NullPointerException on an
     * empty object.
     */
    private AppendDataBean AppendData;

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

    public AppendDataBean getAppendData() {
        return AppendData;
    }

    public void setAppendData(AppendDataBean AppendData) {
        this.AppendData = AppendData;
    }

    public static class AppendDataBean {

        /**
         * Null until set, so chains such as getUser().getUserName() need a null check.
         */
        private UserBean User;
        /**
         * Course, Comment and Popularity at this level are separate from the same-named fields in
         * TeachRecordBean; setting one set leaves the other unchanged.
         */
        private int Course;
        private int Comment;
        private int Popularity;
        private TeachRecordBean TeachRecord;
        /**
         * Null until set, and returned by reference, so edits to the returned list change this
         * bean.
         */
        private List<StudyRecordsBean> StudyRecords;

        public UserBean getUser() {
            return User;
        }

        public void setUser(UserBean User) {
            this.User = User;
        }

        public int getCourse() {
            return Course;
        }

        public void setCourse(int Course) {
            this.Course = Course;
        }

        public int getComment() {
            return Comment;
        }

        public void setComment(int Comment) {
            this.Comment = Comment;
        }

        public int getPopularity() {
            return Popularity;
        }

        public void setPopularity(int Popularity) {
            this.Popularity = Popularity;
        }

        public TeachRecordBean getTeachRecord() {
            return TeachRecord;
        }

        public void setTeachRecord(TeachRecordBean TeachRecord) {
            this.TeachRecord = TeachRecord;
        }

        public List<StudyRecordsBean> getStudyRecords() {
            return StudyRecords;
        }

        public void setStudyRecords(List<StudyRecordsBean> StudyRecords) {
            this.StudyRecords = StudyRecords;
        }

        public static class UserBean {

            private int UserId;
            private String UserName;
            /**
             * A String only; this class does not load or check what it refers to.
             */
            private String Header;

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

            public String getHeader() {
                return Header;
            }

            public void setHeader(String Header) {
                this.Header = Header;
            }
        }

        public static class TeachRecordBean {

            /**
             * Task and OkTask are independent ints; nothing here keeps OkTask at or below Task, so
             * for example Task 3 and OkTask 5 are both stored as given.
             */
            private int Task;
            private int OkTask;
            private int Course;
            private int Comment;
            private int Popularity;

            public int getTask() {
                return Task;
            }

            public void setTask(int Task) {
                this.Task = Task;
            }

            public int getOkTask() {
                return OkTask;
            }

            public void setOkTask(int OkTask) {
                this.OkTask = OkTask;
            }

            public int getCourse() {
                return Course;
            }

            public void setCourse(int Course) {
                this.Course = Course;
            }

            public int getComment() {
                return Comment;
            }

            public void setComment(int Comment) {
                this.Comment = Comment;
            }

            public int getPopularity() {
                return Popularity;
            }

            public void setPopularity(int Popularity) {
                this.Popularity = Popularity;
            }
        }

        /**
         * One list entry with a name, a text and its own Popularity count; that count is not added
         * into AppendDataBean's Popularity or any other total here.
         */
        public static class StudyRecordsBean {

            private String UserName;
            private String Text;
            private int Popularity;

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            /**
             * Returns 0 when never set, the same as an explicit zero.
             */
            public int getPopularity() {
                return Popularity;
            }

            public void setPopularity(int Popularity) {
                this.Popularity = Popularity;
            }
        }
    }
}
