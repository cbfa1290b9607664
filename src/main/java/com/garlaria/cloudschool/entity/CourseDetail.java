/*
 * Holds a teacher-centred detail result as plain data. A ResultType and Message wrap an
 * AppendDataBean that carries one teacher's id, name, photo, score and counts, plus a
 * TeacherCoursesBean page of ItemsBean course entries. All types only store and return values:
 * ints default to zero, references to null, and lists are kept by reference. Reaching a course
 * goes through getAppendData(), then getTeacherCourses(), then getItems(), and each step yields
 * null if it was never set.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class CourseDetail {

    private int ResultType;
    private String Message;
    /**
     * Null until setAppendData is called; it is returned unchecked.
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
         * Nested page, null until set, so reading its Items needs two null checks: one here and
         * one on the list.
         */
        private TeacherCoursesBean TeacherCourses;
        private int CourseId;
        /**
         * TeacherId is a String here, while ItemsBean stores TeacherId as an int. Comparing them
         * needs a conversion such as Integer.parseInt, which throws NumberFormatException on text
         * that is not a whole number.
         */
        private String TeacherId;
        private String TeacherName;
        private String TeacherHead;
        /**
         * Score, CourseCount and StudentCount are stored exactly as given. CourseCount is not
         * derived from the size of TeacherCourses' Items, so for example CourseCount 8 beside a
         * page of 5 entries is accepted.
         */
        private int Score;
        private int CourseCount;
        private int StudentCount;
        private String Introductions;

        public TeacherCoursesBean getTeacherCourses() {
            return TeacherCourses;
        }

        public void setTeacherCourses(TeacherCoursesBean TeacherCourses) {
            this.TeacherCourses = TeacherCourses;
        }

        public int getCourseId() {
            return CourseId;
        }

        public void setCourseId(int CourseId) {
            this.CourseId = CourseId;
        }

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String TeacherId) {
            this.TeacherId = TeacherId;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getTeacherHead() {
            return TeacherHead;
        }

        public void setTeacherHead(String TeacherHead) {
            this.TeacherHead = TeacherHead;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getCourseCount() {
            return CourseCount;
        }

        public void setCourseCount(int CourseCount) {
            this.CourseCount = CourseCount;
        }

        public int getStudentCount() {
            return StudentCount;
        }

        public void setStudentCount(int StudentCount) {
            this.StudentCount = StudentCount;
        }

        public String getIntroductions() {
            return Introductions;
        }

        public void setIntroductions(String Introductions) {
            this.Introductions = Introductions;
        }

        /**
         * Same page shape as Course.AppendDataBean, but a distinct type, so a value of one cannot
         * be assigned to the other; copying between them is done field by field. Page, TotalPage
         * and Total are independent stored ints.
         */
        public static class TeacherCoursesBean {

            private int Page;
            private int TotalPage;
            private int Total;
            /**
             * The list reference is kept as passed, so edits through getItems() affect this bean
             * directly.
             */
            private List<ItemsBean> Items;

            public int getPage() {
                return Page;
            }

            public void setPage(int Page) {
                this.Page = Page;
            }

            public int getTotalPage() {
                return TotalPage;
            }

            public void setTotalPage(int TotalPage) {
                this.TotalPage = TotalPage;
            }

            public int getTotal() {
                return Total;
            }

            public void setTotal(int Total) {
                this.Total = Total;
            }

            public List<ItemsBean> getItems() {
                return Items;
            }

            public void setItems(List<ItemsBean> Items) {
                this.Items = Items;
            }

            /**
             * Course entry in the page. It holds the same kinds of fields as Course.ItemsBean, but
             * also adds SubjectId and stores Price as an int instead of a double.
             */
            public static class ItemsBean {

                private int IsShowButton;
                private int CourseId;

                /**
                 * These CourseTitle accessors appear before the field they use, which Java allows
                 * because field declarations are visible throughout the class body. The setter
                 * assigns without this. because its parameter name differs in case from the field.
                 */
                public String getCourseTitle() {
                    return CourseTitle;
                }

                public void setCourseTitle(String courseTitle) {
                    CourseTitle = courseTitle;
                }

                private String CourseTitle;
                private int CourseUserCount;
                private int SubjectId;
                private String SubjectName;
                private String CourseBeginTime;
                private String CourseEndTime;
                private String CourseDay;
                /**
                 * States and StatesName are stored independently; nothing derives the name from
                 * the int.
                 */
                private int States;
                private String StatesName;
                /**
                 * An int, unlike the String TeacherId in the enclosing AppendDataBean.
                 */
                private int TeacherId;
                private String TeacherName;
                private String TeacherHead;
                private int IsFree;
                /**
                 * Price is an int here, whereas Course.ItemsBean stores a double. Copying from
                 * that type needs an explicit cast, which drops the fraction: 9.9 becomes 9.
                 */
                private int Price;

                public int getIsShowButton() {
                    return IsShowButton;
                }

                public void setIsShowButton(int IsShowButton) {
                    this.IsShowButton = IsShowButton;
                }

                public int getCourseId() {
                    return CourseId;
                }

                public void setCourseId(int CourseId) {
                    this.CourseId = CourseId;
                }

                public int getCourseUserCount() {
                    return CourseUserCount;
                }

                public void setCourseUserCount(int CourseUserCount) {
                    this.CourseUserCount = CourseUserCount;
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

                public String getCourseBeginTime() {
                    return CourseBeginTime;
                }

                public void setCourseBeginTime(String CourseBeginTime) {
                    this.CourseBeginTime = CourseBeginTime;
                }

                public String getCourseEndTime() {
                    return CourseEndTime;
                }

                public void setCourseEndTime(String CourseEndTime) {
                    this.CourseEndTime = CourseEndTime;
                }

                public String getCourseDay() {
                    return CourseDay;
                }

                public void setCourseDay(String CourseDay) {
                    this.CourseDay = CourseDay;
                }

                public int getStates() {
                    return States;
                }

                public void setStates(int States) {
                    this.States = States;
                }

                public String getStatesName() {
                    return StatesName;
                }

                public void setStatesName(String StatesName) {
                    this.StatesName = StatesName;
                }

                public int getTeacherId() {
                    return TeacherId;
                }

                public void setTeacherId(int TeacherId) {
                    this.TeacherId = TeacherId;
                }

                public String getTeacherName() {
                    return TeacherName;
                }

                public void setTeacherName(String TeacherName) {
                    this.TeacherName = TeacherName;
                }

                public String getTeacherHead() {
                    return TeacherHead;
                }

                public void setTeacherHead(String TeacherHead) {
                    this.TeacherHead = TeacherHead;
                }

                public int getIsFree() {
                    return IsFree;
                }

                public void setIsFree(int IsFree) {
                    this.IsFree = IsFree;
                }

                public int getPrice() {
                    return Price;
                }

                public void setPrice(int Price) {
                    this.Price = Price;
                }
            }
        }
    }
}
