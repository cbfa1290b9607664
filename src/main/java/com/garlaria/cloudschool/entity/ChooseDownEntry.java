/*
 * Holds a paged result as plain data. A top-level ResultType and Message sit beside an
 * AppendDataBean, whose data list holds DataBean records. Each record carries course, subject,
 * timing and teacher details, plus four boolean flags that start false. No method here computes,
 * validates or copies anything: each getter returns the same value or reference its setter
 * received. A new instance has every int at zero, every reference null and every flag false, so a
 * caller walking getAppendData().getData() and then a record's getTeacherInfo() must allow for
 * null at each step.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

/**
 * Top-level holder. ResultType, Message and AppendData are stored independently and nothing ties
 * their values together, so a non-null AppendData by itself says nothing about what ResultType
 * holds.
 */
public class ChooseDownEntry {

    /**
     * The capitalized field names are kept exactly as written. Any code that binds fields by name
     * through reflection sees these spellings, so renaming a field changes what such code matches.
     */
    private int ResultType;
    private String Message;
    /**
     * Null until setAppendData is called, and getAppendData returns it unchecked. A chained call
     * such as getAppendData().getTotal() throws NullPointerException on an instance where it was
     * never set.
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

    /**
     * Page wrapper. total and pages are stored as given and are not derived from data, so
     * data.size() need not equal total; for example, total 45 and pages 5 beside a list of 10
     * records is accepted as is, and no check relates the three.
     */
    public static class AppendDataBean {

        private int total;
        private int pages;
        /**
         * The list reference is kept as passed, not copied. Adding or removing elements through
         * getData() changes the list this bean holds, and a list that was never set stays null
         * rather than empty.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record in the page. Every field up to Resources is plain stored data. The four
         * booleans after them are given explicit false defaults and are changed only through their
         * own setters.
         */
        public static class DataBean {

            private int Id;
            private int UserId;
            private int CourseId;
            private int StudyCount;
            private int DoExercisesCount;
            private int ShareCount;
            private int FeedBackCount;
            /**
             * IsLike and IsDel hold flag-like values as int. Nothing here restricts them to 0 or
             * 1, so a caller treating them as yes/no must decide how any other number is read.
             */
            private int IsLike;
            /**
             * BeginStudyTime, LastStudyTime and CreateTime are kept as raw strings with no parsing
             * or format check. Comparing or sorting records by time needs the caller to parse them
             * in a known format first.
             */
            private String BeginStudyTime;
            private String LastStudyTime;
            private String CreateTime;
            /**
             * CreateBy, TypeId, BeginStudyTimeData and Resources are typed Object, so any value
             * can be stored in them. Readers must check the runtime type before casting, or a
             * ClassCastException follows.
             */
            private Object CreateBy;
            private int IsDel;
            private int SubjectId;
            private String SubjectName;
            private String title;
            private Object TypeId;
            private String TypeName;
            private String BindCourse;
            private String CourseGuid;
            private String CourseImageUrls;
            /**
             * This TeacherName string is separate from TeacherInfo.getTeacherName(), and nothing
             * keeps the two equal. Code that reads one must not assume the other matches.
             */
            private String TeacherName;
            private int CourseTime;
            private String ClassLength;
            private int GoodId;
            private Object BeginStudyTimeData;
            /**
             * Nested teacher record, null until setTeacherInfo is called. Reading its fields needs
             * a null check first.
             */
            private TeacherInfoBean TeacherInfo;
            private Object Resources;

            /**
             * The four flags start false on every new instance and no method couples them. A
             * record can, for example, have both isDown and isDowning true at once unless the
             * calling code prevents it.
             */
            private boolean isDown = false;
            private boolean isPlay = false;
            private boolean isDowning = false;
            private boolean isCheck = false;

            /**
             * The flag accessors use the boolean is-prefix style. Under JavaBeans introspection
             * the properties are therefore named check, downing, down and play, not isCheck and
             * the others.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isDowning() {
                return isDowning;
            }

            public void setDowning(boolean downing) {
                isDowning = downing;
            }

            public boolean isDown() {
                return isDown;
            }

            public void setDown(boolean down) {
                isDown = down;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public void setPlay(boolean play) {
                isPlay = play;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public int getCourseId() {
                return CourseId;
            }

            public void setCourseId(int CourseId) {
                this.CourseId = CourseId;
            }

            public int getStudyCount() {
                return StudyCount;
            }

            public void setStudyCount(int StudyCount) {
                this.StudyCount = StudyCount;
            }

            public int getDoExercisesCount() {
                return DoExercisesCount;
            }

            public void setDoExercisesCount(int DoExercisesCount) {
                this.DoExercisesCount = DoExercisesCount;
            }

            public int getShareCount() {
                return ShareCount;
            }

            public void setShareCount(int ShareCount) {
                this.ShareCount = ShareCount;
            }

            public int getFeedBackCount() {
                return FeedBackCount;
            }

            public void setFeedBackCount(int FeedBackCount) {
                this.FeedBackCount = FeedBackCount;
            }

            public int getIsLike() {
                return IsLike;
            }

            public void setIsLike(int IsLike) {
                this.IsLike = IsLike;
            }

            public String getBeginStudyTime() {
                return BeginStudyTime;
            }

            public void setBeginStudyTime(String BeginStudyTime) {
                this.BeginStudyTime = BeginStudyTime;
            }

            public String getLastStudyTime() {
                return LastStudyTime;
            }

            public void setLastStudyTime(String LastStudyTime) {
                this.LastStudyTime = LastStudyTime;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public Object getCreateBy() {
                return CreateBy;
            }

            public void setCreateBy(Object CreateBy) {
                this.CreateBy = CreateBy;
            }

            public int getIsDel() {
                return IsDel;
            }

            public void setIsDel(int IsDel) {
                this.IsDel = IsDel;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }

            public String getSubjectName() {
                return SubjectName;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getTypeId() {
                return TypeId;
            }

            public void setTypeId(Object TypeId) {
                this.TypeId = TypeId;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public String getBindCourse() {
                return BindCourse;
            }

            public void setBindCourse(String BindCourse) {
                this.BindCourse = BindCourse;
            }

            public String getCourseGuid() {
                return CourseGuid;
            }

            public void setCourseGuid(String CourseGuid) {
                this.CourseGuid = CourseGuid;
            }

            public String getCourseImageUrls() {
                return CourseImageUrls;
            }

            public void setCourseImageUrls(String CourseImageUrls) {
                this.CourseImageUrls = CourseImageUrls;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }

            public int getCourseTime() {
                return CourseTime;
            }

            public void setCourseTime(int CourseTime) {
                this.CourseTime = CourseTime;
            }

            public String getClassLength() {
                return ClassLength;
            }

            public void setClassLength(String ClassLength) {
                this.ClassLength = ClassLength;
            }

            public int getGoodId() {
                return GoodId;
            }

            public void setGoodId(int GoodId) {
                this.GoodId = GoodId;
            }

            public Object getBeginStudyTimeData() {
                return BeginStudyTimeData;
            }

            public void setBeginStudyTimeData(Object BeginStudyTimeData) {
                this.BeginStudyTimeData = BeginStudyTimeData;
            }

            /**
             * Returns the stored reference itself, so changes made to the returned TeacherInfoBean
             * are seen by this record.
             */
            public TeacherInfoBean getTeacherInfo() {
                return TeacherInfo;
            }

            public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
                this.TeacherInfo = TeacherInfo;
            }

            public Object getResources() {
                return Resources;
            }

            public void setResources(Object Resources) {
                this.Resources = Resources;
            }

            /**
             * Teacher details nested in each record. Id is an int, every other field is a String,
             * and none is checked, trimmed or copied on set or get.
             */
            public static class TeacherInfoBean {

                private int Id;
                private String SubjectName;
                private String TeacherName;
                /**
                 * Photo is stored as an unchecked string; nothing here confirms it is a usable
                 * address or path.
                 */
                private String Photo;
                private String CourseType;
                private String School;
                private String WorkTime;
                private String Description;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getSubjectName() {
                    return SubjectName;
                }

                public void setSubjectName(String SubjectName) {
                    this.SubjectName = SubjectName;
                }

                public String getTeacherName() {
                    return TeacherName;
                }

                public void setTeacherName(String TeacherName) {
                    this.TeacherName = TeacherName;
                }

                public String getPhoto() {
                    return Photo;
                }

                public void setPhoto(String Photo) {
                    this.Photo = Photo;
                }

                public String getCourseType() {
                    return CourseType;
                }

                public void setCourseType(String CourseType) {
                    this.CourseType = CourseType;
                }

                public String getSchool() {
                    return School;
                }

                public void setSchool(String School) {
                    this.School = School;
                }

                public String getWorkTime() {
                    return WorkTime;
                }

                public void setWorkTime(String WorkTime) {
                    this.WorkTime = WorkTime;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }
            }
        }
    }
}
