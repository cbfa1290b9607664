/*
 * Holds a three-level result object: a top-level status code and message, then one AppendDataBean
 * with paging counts, one course record and a list of note records, each carrying its own nested
 * course and teacher records. Every accessor in the nesting only reads or writes its own field,
 * with no checks, conversion or derived values, so whatever a caller stores is exactly what later
 * reads return. Fields that are never set keep Java defaults: 0 for int, and null for String,
 * Object, nested beans and lists.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

/**
 * The field names start with capitals while the getters and setters follow bean naming, so under
 * JavaBeans introspection the properties are resultType, message and appendData, which differ in
 * case from the fields that hold them.
 */
public class NoteDetailEntry {

    /**
     * A plain int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ResultType;
    private String Message;
    /**
     * A single object here, not a list as in NoteEntry; it is null until set, so
     * getAppendData().getData() throws NullPointerException if nothing was stored.
     */
    private AppendDataBean AppendData;

    /**
     * Returns 0 until setResultType is called; this class gives no meaning to particular values.
     */
    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int ResultType) {
        this.ResultType = ResultType;
    }

    /**
     * Passes null straight through when setMessage was never called, so callers that print or
     * compare the message must handle null.
     */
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
     * Groups two counters, one CourseBean and a list of DataBean items; nothing here ties total or
     * pages to the size of data, so the three can disagree and none should be derived from
     * another.
     */
    public static class AppendDataBean {

        /**
         * Stored as given and not recomputed from data, so for example total can be 40 while data
         * holds 10 items.
         */
        private int total;
        /**
         * Also stored as given; this class never computes it from total, so any relation between
         * the two is left to whoever sets them.
         */
        private int pages;
        private CourseBean course;
        /**
         * Null until setData is called, not an empty list, so code that loops over getData() needs
         * a null check first.
         */
        private List<DataBean> data;

        /**
         * Returns 0 when never set, which a caller cannot tell apart from a real count of zero.
         */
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

        /**
         * Returns the stored CourseBean itself, so setters called on the result change this bean's
         * course.
         */
        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        /**
         * Returns the stored list object itself, so adding to or removing from the result changes
         * this bean's contents.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps a reference to the caller's list rather than a copy; later changes the caller
         * makes to that list show up through getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One course record with counters, time strings, a teacher record and three Object-typed
         * fields; its field set matches CourseInfoBean's, but the two are separate types, so a
         * value of one cannot be assigned where the other is expected.
         */
        public static class CourseBean {

            /**
             * Id, UserId and CourseId are three separate int fields; no relation between them is
             * enforced here.
             */
            private int Id;
            private int UserId;
            private int CourseId;
            /**
             * These counters are ints with no lower bound enforced, so a negative value passed to
             * a setter is kept as is.
             */
            private int StudyCount;
            private int DoExercisesCount;
            private int ShareCount;
            private int FeedBackCount;
            /**
             * An int rather than a boolean, so any int is accepted; the class does not restrict it
             * to 0 and 1.
             */
            private int IsLike;
            /**
             * Times are kept as raw strings; nothing here parses or validates them, so ordering or
             * time arithmetic needs parsing by the caller.
             */
            private String BeginStudyTime;
            private String LastStudyTime;
            private String CreateTime;
            /**
             * Declared as Object, so it can hold a value of any type or null; callers must check
             * the runtime type before casting, or a ClassCastException follows.
             */
            private Object CreateBy;
            /**
             * Like IsLike, an int with no range check.
             */
            private int IsDel;
            private int SubjectId;
            private String SubjectName;
            /**
             * Lower-case unlike its neighbours, yet the accessors are getTitle and setTitle, so
             * the bean property is named title either way.
             */
            private String title;
            /**
             * Object-typed, while TypeName beside it is a String; the two are stored independently
             * and not kept in sync here.
             */
            private Object TypeId;
            private String TypeName;
            private String BindCourse;
            private String CourseGuid;
            /**
             * One String; this class does no splitting or checking, so any separator format inside
             * it is left to the caller.
             */
            private String CourseImageUrls;
            /**
             * TeacherInfoBean has its own TeacherName field; setting this one leaves that one
             * unchanged, and the reverse holds too.
             */
            private String TeacherName;
            /**
             * CourseTime is an int while ClassLength below is a String; no conversion between them
             * happens here.
             */
            private int CourseTime;
            private String ClassLength;
            private int GoodId;
            /**
             * Object-typed and separate from the String BeginStudyTime field; the two are stored
             * independently.
             */
            private Object BeginStudyTimeData;
            /**
             * Null until set, so chains such as getTeacherInfo().getPhoto() need a null check.
             */
            private TeacherInfoBean TeacherInfo;
            /**
             * Object-typed like CreateBy and TypeId, so the same casting rule applies.
             */
            private Object Resources;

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

            /**
             * Returns the string exactly as it was set, with no formatting or time-zone handling.
             */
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
             * Returns the stored TeacherInfoBean itself, so edits made through it change this
             * course record.
             */
            public TeacherInfoBean getTeacherInfo() {
                return TeacherInfo;
            }

            public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
                this.TeacherInfo = TeacherInfo;
            }

            /**
             * Returns the stored reference unchanged, typed as Object; the caller decides how to
             * interpret it.
             */
            public Object getResources() {
                return Resources;
            }

            public void setResources(Object Resources) {
                this.Resources = Resources;
            }

            /**
             * Eight plain fields, one int and seven Strings, with no validation; the same set
             * appears again as TeacherInfoBeanX under CourseInfoBean, but as a different type.
             */
            public static class TeacherInfoBean {

                private int Id;
                private String SubjectName;
                private String TeacherName;
                /**
                 * A String only; this class neither loads nor checks what it refers to.
                 */
                private String Photo;
                private String CourseType;
                private String School;
                /**
                 * Kept as a raw String like the other text fields, not parsed into a number or
                 * date.
                 */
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

        /**
         * One item of the data list: the note's own fields plus a nested CourseInfoBean and an
         * extra isCheck flag that starts false. NoteEntry.AppendDataBean has the same fields
         * except that SubjectName and CourseInfo are typed Object there.
         */
        public static class DataBean {

            private int Id;
            private int UserId;
            private int SubjectId;
            private String SubjectName;
            private int CourseId;
            private String Title;
            private String Info;
            /**
             * A String with no parsing or range check, so its format is whatever the setter
             * received.
             */
            private String TimePoint;
            /**
             * CreateTime and CreateTimeStr are separate strings; CreateTimeStr is not derived from
             * CreateTime here, so setting one leaves the other as it was.
             */
            private String CreateTime;
            private int IsDel;
            private String CreateTimeStr;
            /**
             * Null until set; unlike NoteEntry, where the same slot is a bare Object, this one is
             * typed, so its fields can be read without a cast.
             */
            private CourseInfoBean CourseInfo;
            /**
             * The explicit false matches the boolean default; with accessors named isCheck and
             * setCheck, bean introspection calls the property check, not isCheck.
             */
            private boolean isCheck=false;

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Assigns without this. because the parameter name check differs from the field name
             * isCheck.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTitle() {
                return Title;
            }

            /**
             * Title is assigned without this. because the lower-case parameter title does not
             * shadow the capitalised field; setInfo relies on the same difference.
             */
            public void setTitle(String title) {
                Title = title;
            }

            public String getInfo() {
                return Info;
            }

            public void setInfo(String info) {
                Info = info;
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

            public String getCreateTimeStr() {
                return CreateTimeStr;
            }

            public void setCreateTimeStr(String CreateTimeStr) {
                this.CreateTimeStr = CreateTimeStr;
            }

            /**
             * Returns the stored CourseInfoBean itself, or null if setCourseInfo was never called.
             */
            public CourseInfoBean getCourseInfo() {
                return CourseInfo;
            }

            public void setCourseInfo(CourseInfoBean CourseInfo) {
                this.CourseInfo = CourseInfo;
            }

            /**
             * Field for field the same as CourseBean, with TeacherInfoBeanX in place of
             * TeacherInfoBean; nothing links the two classes, so a field added to one does not
             * appear in the other.
             */
            public static class CourseInfoBean {

                private int Id;
                private int UserId;
                private int CourseId;
                private int StudyCount;
                private int DoExercisesCount;
                private int ShareCount;
                private int FeedBackCount;
                /**
                 * An int used where a yes/no value might be expected; any int is accepted.
                 */
                private int IsLike;
                /**
                 * Raw strings again; no parsing or ordering check between begin, last and create
                 * times.
                 */
                private String BeginStudyTime;
                private String LastStudyTime;
                private String CreateTime;
                /**
                 * Object-typed, so callers must check the runtime type before casting.
                 */
                private Object CreateBy;
                private int IsDel;
                private int SubjectId;
                private String SubjectName;
                /**
                 * Lower-case field with getTitle and setTitle, as in CourseBean.
                 */
                private String title;
                private Object TypeId;
                private String TypeName;
                private String BindCourse;
                private String CourseGuid;
                private String CourseImageUrls;
                private String TeacherName;
                private int CourseTime;
                private String ClassLength;
                private int GoodId;
                private Object BeginStudyTimeData;
                /**
                 * Typed as TeacherInfoBeanX, not TeacherInfoBean, so a TeacherInfoBean taken from
                 * the outer course cannot be passed to setTeacherInfo here.
                 */
                private TeacherInfoBeanX TeacherInfo;
                /**
                 * Object-typed like CreateBy and TypeId above, with the same casting rule.
                 */
                private Object Resources;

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

                /**
                 * Returns the count as stored; a negative value set earlier comes back unchanged.
                 */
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

                /**
                 * A single String; this class does no splitting of it.
                 */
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

                /**
                 * An int, unrelated in this class to the String returned by getClassLength.
                 */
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
                 * Returns the stored TeacherInfoBeanX itself, so edits through it change this
                 * record.
                 */
                public TeacherInfoBeanX getTeacherInfo() {
                    return TeacherInfo;
                }

                public void setTeacherInfo(TeacherInfoBeanX TeacherInfo) {
                    this.TeacherInfo = TeacherInfo;
                }

                public Object getResources() {
                    return Resources;
                }

                public void setResources(Object Resources) {
                    this.Resources = Resources;
                }

                /**
                 * The same eight fields as TeacherInfoBean in a distinct class; no conversion
                 * between the two exists here.
                 */
                public static class TeacherInfoBeanX {

                    private int Id;
                    private String SubjectName;
                    private String TeacherName;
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

                    /**
                     * Returns null if setDescription was never called.
                     */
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
}
