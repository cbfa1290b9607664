/*
 * Holds a subject-level detail result as plain data. A ResultType and Message wrap an
 * AppendDataBean with subject, grade and count fields, one TeacherInfoBean, a list of
 * TeacherInfosBean, and a list of KnowledgesBean groups, each of which lists CoursesBean entries.
 * Reaching a course goes through getAppendData(), then getKnowledges(), then a group's
 * getCourses(), and any of these returns null if it was never set. No method computes or validates
 * anything: the counts are stored values, not list sizes, and every list is held by reference.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class CourseDetailEntry {

    private int ResultType;
    private String Message;
    /**
     * Null until setAppendData is called; chained reads must check it first.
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
         * SubjectId and OldSubjectId are two independent ints. Nothing here relates them or keeps
         * either in a range.
         */
        private int SubjectId;
        private String GradeName;
        private String SubjectName;
        /**
         * CourseCount and StudyCount are stored values and are not derived from Knowledges or its
         * Courses. For example, CourseCount 12 can sit beside two groups of three courses each.
         */
        private int CourseCount;
        /**
         * GoodIds is a single string, not a list. Splitting it into separate ids is left to
         * callers, and no separator is defined here.
         */
        private String GoodIds;
        private int CategoryId;
        private int StudyCount;
        private int OldSubjectId;
        /**
         * Single teacher record kept beside the TeacherInfos list. Nothing links it to any element
         * of that list, and either can be null while the other is set.
         */
        private TeacherInfoBean TeacherInfo;
        private List<TeacherInfosBean> TeacherInfos;
        /**
         * Both lists are stored and returned by reference, so edits through the getters change
         * this bean's own lists.
         */
        private List<KnowledgesBean> Knowledges;

        public int getSubjectId() {
            return SubjectId;
        }

        public void setSubjectId(int SubjectId) {
            this.SubjectId = SubjectId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public int getCourseCount() {
            return CourseCount;
        }

        public void setCourseCount(int CourseCount) {
            this.CourseCount = CourseCount;
        }

        public String getGoodIds() {
            return GoodIds;
        }

        public void setGoodIds(String GoodIds) {
            this.GoodIds = GoodIds;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public int getStudyCount() {
            return StudyCount;
        }

        public void setStudyCount(int StudyCount) {
            this.StudyCount = StudyCount;
        }

        public int getOldSubjectId() {
            return OldSubjectId;
        }

        public void setOldSubjectId(int OldSubjectId) {
            this.OldSubjectId = OldSubjectId;
        }

        public TeacherInfoBean getTeacherInfo() {
            return TeacherInfo;
        }

        public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
            this.TeacherInfo = TeacherInfo;
        }

        public List<TeacherInfosBean> getTeacherInfos() {
            return TeacherInfos;
        }

        public void setTeacherInfos(List<TeacherInfosBean> TeacherInfos) {
            this.TeacherInfos = TeacherInfos;
        }

        public List<KnowledgesBean> getKnowledges() {
            return Knowledges;
        }

        public void setKnowledges(List<KnowledgesBean> Knowledges) {
            this.Knowledges = Knowledges;
        }

        /**
         * TeacherInfoBean and TeacherInfosBean declare the same fields but are separate types. An
         * element of TeacherInfos cannot be passed where a TeacherInfoBean is expected; converting
         * one to the other means copying each field.
         */
        public static class TeacherInfoBean {

            private String Name;
            private String ImageUrl;
            private String Title;
            private String Subject;
            private String SchoolName;
            /**
             * Age is kept as a string, so numeric comparison needs parsing. Integer.parseInt
             * throws NumberFormatException on text that is not a whole number.
             */
            private String Age;
            private String JobTitle;
            private String Experience;
            /**
             * Honor, Experience and JobTitle are free-form strings with no length or format check.
             */
            private String Honor;
            /**
             * VideoUrl is typed Object, so any value can be stored. Readers must check its runtime
             * type before treating it as a String.
             */
            private Object VideoUrl;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public String getSchoolName() {
                return SchoolName;
            }

            public void setSchoolName(String SchoolName) {
                this.SchoolName = SchoolName;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getJobTitle() {
                return JobTitle;
            }

            public void setJobTitle(String JobTitle) {
                this.JobTitle = JobTitle;
            }

            public String getExperience() {
                return Experience;
            }

            public void setExperience(String Experience) {
                this.Experience = Experience;
            }

            public String getHonor() {
                return Honor;
            }

            public void setHonor(String Honor) {
                this.Honor = Honor;
            }

            public Object getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(Object VideoUrl) {
                this.VideoUrl = VideoUrl;
            }
        }

        /**
         * List element type for TeacherInfos. It has the same fields and the same lack of checks
         * as TeacherInfoBean above.
         */
        public static class TeacherInfosBean {

            private String Name;
            private String ImageUrl;
            private String Title;
            private String Subject;
            private String SchoolName;
            private String Age;
            private String JobTitle;
            private String Experience;
            private String Honor;
            /**
             * Typed Object, like VideoUrl in TeacherInfoBean, so the same runtime type check
             * applies before any cast.
             */
            private Object VideoUrl;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public String getSchoolName() {
                return SchoolName;
            }

            public void setSchoolName(String SchoolName) {
                this.SchoolName = SchoolName;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getJobTitle() {
                return JobTitle;
            }

            public void setJobTitle(String JobTitle) {
                this.JobTitle = JobTitle;
            }

            public String getExperience() {
                return Experience;
            }

            public void setExperience(String Experience) {
                this.Experience = Experience;
            }

            public String getHonor() {
                return Honor;
            }

            public void setHonor(String Honor) {
                this.Honor = Honor;
            }

            public Object getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(Object VideoUrl) {
                this.VideoUrl = VideoUrl;
            }
        }

        /**
         * A named group that keeps its own CourseCount and StudyCount beside its Courses list. The
         * counts are not computed from the list, so getCourses().size() may differ from
         * CourseCount; for example, 4 stored against 3 entries.
         */
        public static class KnowledgesBean {

            private int Id;
            private String Name;
            private int CourseCount;
            private int StudyCount;
            /**
             * Stored and returned by reference, and null until set, so iterating it needs a null
             * check.
             */
            private List<CoursesBean> Courses;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getCourseCount() {
                return CourseCount;
            }

            public void setCourseCount(int CourseCount) {
                this.CourseCount = CourseCount;
            }

            public int getStudyCount() {
                return StudyCount;
            }

            public void setStudyCount(int StudyCount) {
                this.StudyCount = StudyCount;
            }

            public List<CoursesBean> getCourses() {
                return Courses;
            }

            public void setCourses(List<CoursesBean> Courses) {
                this.Courses = Courses;
            }

            /**
             * One course within a group. It stores a CourseName rather than a title field, and its
             * own SubjectId, which is independent of the enclosing AppendDataBean's SubjectId.
             */
            public static class CoursesBean {

                private int CourseId;
                private int GoodId;
                private String CourseName;
                /**
                 * IsStudy and Playtimes are plain ints with no range check; negative values are
                 * kept as given.
                 */
                private int IsStudy;
                private String CourseGuid;
                private int SubjectId;
                private int Playtimes;
                /**
                 * CourseImg, SubjectImg and CourseImageUrls are three separate strings, and none
                 * is derived from another. CourseImageUrls is a single string even though its name
                 * is plural, and nothing here splits it.
                 */
                private String CourseImg;
                private String SubjectImg;
                /**
                 * BindCourse, ClassLength and CourseGuid are unparsed strings, so any numeric or
                 * structured use requires parsing by the caller.
                 */
                private String BindCourse;
                private String ClassLength;
                private String TeacherName;
                private String CourseImageUrls;

                public int getCourseId() {
                    return CourseId;
                }

                public void setCourseId(int CourseId) {
                    this.CourseId = CourseId;
                }

                public int getGoodId() {
                    return GoodId;
                }

                public void setGoodId(int GoodId) {
                    this.GoodId = GoodId;
                }

                public String getCourseName() {
                    return CourseName;
                }

                public void setCourseName(String CourseName) {
                    this.CourseName = CourseName;
                }

                public int getIsStudy() {
                    return IsStudy;
                }

                public void setIsStudy(int IsStudy) {
                    this.IsStudy = IsStudy;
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

                public int getPlaytimes() {
                    return Playtimes;
                }

                public void setPlaytimes(int Playtimes) {
                    this.Playtimes = Playtimes;
                }

                public String getCourseImg() {
                    return CourseImg;
                }

                public void setCourseImg(String CourseImg) {
                    this.CourseImg = CourseImg;
                }

                public String getSubjectImg() {
                    return SubjectImg;
                }

                public void setSubjectImg(String SubjectImg) {
                    this.SubjectImg = SubjectImg;
                }

                public String getBindCourse() {
                    return BindCourse;
                }

                public void setBindCourse(String BindCourse) {
                    this.BindCourse = BindCourse;
                }

                public String getClassLength() {
                    return ClassLength;
                }

                public void setClassLength(String ClassLength) {
                    this.ClassLength = ClassLength;
                }

                public String getTeacherName() {
                    return TeacherName;
                }

                public void setTeacherName(String TeacherName) {
                    this.TeacherName = TeacherName;
                }

                public String getCourseImageUrls() {
                    return CourseImageUrls;
                }

                public void setCourseImageUrls(String CourseImageUrls) {
                    this.CourseImageUrls = CourseImageUrls;
                }
            }
        }
    }
}
