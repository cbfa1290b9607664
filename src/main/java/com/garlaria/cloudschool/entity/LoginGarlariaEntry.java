/*
 * Holds one login response: ResultType and Message, plus an AppendDataBean with the user's
 * account, contact and verification fields and a Token string. That bean also has several loosely
 * typed members declared as Object or List<?>, and a ParentBean whose Children list holds student
 * links. Everything is a plain get and set pair with nothing derived, checked or copied, so a
 * field reads exactly what was last set or its default of 0 or null. When reading down the tree,
 * getAppendData(), getParent() and getChildren() can each return null and need checking in turn.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class LoginGarlariaEntry {

    private int ResultType;
    private String Message;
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
         * UserId and Account are separate Strings, and nothing here ties one to the other.
         */
        private String UserId;
        private String Account;
        private String NickName;
        private String RealName;
        private String Head;
        /**
         * Sex, IsVerifyMobile, IsVerifyEmail, IsRealVerify, LogType and IsOrgAdmin are int codes
         * with no constants defined in this class. Each of them also reads 0 before any setter
         * runs.
         */
        private int Sex;
        /**
         * Birthday is kept as text and never parsed here.
         */
        private String Birthday;
        private String Tel;
        private String IdCard;
        private String Mobile;
        /**
         * IsVerifyMobile pairs with Mobile and IsVerifyEmail with Email, but each is an
         * independent field, so setting Mobile does not reset the matching flag.
         */
        private int IsVerifyMobile;
        private String Email;
        private int IsVerifyEmail;
        private String QQ;
        private String Address;
        private String ZipCode;
        /**
         * CityId and CityName are likewise stored apart, with 0 and null as their unset values.
         */
        private int CityId;
        private String CityName;
        private int IsRealVerify;
        private String Token;
        /**
         * LogType and LogTypeName are set separately, so nothing here keeps the name in step with
         * the code.
         */
        private int LogType;
        private String LogTypeName;
        /**
         * OrgName, OrgPosition, Bureaus, Student, Teacher and TeacherSubject are typed Object, so
         * their getters give no type information. A caller must test with instanceof before
         * casting, or a ClassCastException follows.
         */
        private Object OrgName;
        private int IsOrgAdmin;
        private Object OrgPosition;
        private Object Bureaus;
        private Object Student;
        private Object Teacher;
        private Object TeacherSubject;
        private ParentBean Parent;
        /**
         * The elements are Integer, so a null entry throws NullPointerException when unboxed to
         * int. An unset list is null, not empty.
         */
        private List<Integer> UserTypes;
        /**
         * Declared as List<?>, so elements come out only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> Apps;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getHead() {
            return Head;
        }

        public void setHead(String Head) {
            this.Head = Head;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public int getIsVerifyMobile() {
            return IsVerifyMobile;
        }

        public void setIsVerifyMobile(int IsVerifyMobile) {
            this.IsVerifyMobile = IsVerifyMobile;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public int getIsVerifyEmail() {
            return IsVerifyEmail;
        }

        public void setIsVerifyEmail(int IsVerifyEmail) {
            this.IsVerifyEmail = IsVerifyEmail;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getIsRealVerify() {
            return IsRealVerify;
        }

        public void setIsRealVerify(int IsRealVerify) {
            this.IsRealVerify = IsRealVerify;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public int getLogType() {
            return LogType;
        }

        public void setLogType(int LogType) {
            this.LogType = LogType;
        }

        public String getLogTypeName() {
            return LogTypeName;
        }

        public void setLogTypeName(String LogTypeName) {
            this.LogTypeName = LogTypeName;
        }

        public Object getOrgName() {
            return OrgName;
        }

        public void setOrgName(Object OrgName) {
            this.OrgName = OrgName;
        }

        public int getIsOrgAdmin() {
            return IsOrgAdmin;
        }

        public void setIsOrgAdmin(int IsOrgAdmin) {
            this.IsOrgAdmin = IsOrgAdmin;
        }

        public Object getOrgPosition() {
            return OrgPosition;
        }

        public void setOrgPosition(Object OrgPosition) {
            this.OrgPosition = OrgPosition;
        }

        public Object getBureaus() {
            return Bureaus;
        }

        public void setBureaus(Object Bureaus) {
            this.Bureaus = Bureaus;
        }

        public Object getStudent() {
            return Student;
        }

        public void setStudent(Object Student) {
            this.Student = Student;
        }

        public Object getTeacher() {
            return Teacher;
        }

        public void setTeacher(Object Teacher) {
            this.Teacher = Teacher;
        }

        public Object getTeacherSubject() {
            return TeacherSubject;
        }

        public void setTeacherSubject(Object TeacherSubject) {
            this.TeacherSubject = TeacherSubject;
        }

        public ParentBean getParent() {
            return Parent;
        }

        public void setParent(ParentBean Parent) {
            this.Parent = Parent;
        }

        public List<Integer> getUserTypes() {
            return UserTypes;
        }

        public void setUserTypes(List<Integer> UserTypes) {
            this.UserTypes = UserTypes;
        }

        public List<?> getApps() {
            return Apps;
        }

        /**
         * Accepts a list of any element type, so a List<String> or a list of maps can be stored
         * here without a cast.
         */
        public void setApps(List<?> Apps) {
            this.Apps = Apps;
        }

        /**
         * Wraps only the Children list. Parent stays null until setParent is called, and Children
         * stays null until setChildren is called.
         */
        public static class ParentBean {
            private List<ChildrenBean> Children;

            public List<ChildrenBean> getChildren() {
                return Children;
            }

            public void setChildren(List<ChildrenBean> Children) {
                this.Children = Children;
            }

            /**
             * One link from the user to a student: the int StudentId, StudentName and IdCard, plus
             * RelationId and its text RealtionName. RelationId and RealtionName are set separately
             * and never cross-checked.
             */
            public static class ChildrenBean {
                private int StudentId;
                private String StudentName;
                private String IdCard;
                private int RelationId;
                /**
                 * Callers must use getRealtionName and setRealtionName exactly as spelled here.
                 */
                private String RealtionName;

                public int getStudentId() {
                    return StudentId;
                }

                public void setStudentId(int StudentId) {
                    this.StudentId = StudentId;
                }

                public String getStudentName() {
                    return StudentName;
                }

                public void setStudentName(String StudentName) {
                    this.StudentName = StudentName;
                }

                public String getIdCard() {
                    return IdCard;
                }

                public void setIdCard(String IdCard) {
                    this.IdCard = IdCard;
                }

                public int getRelationId() {
                    return RelationId;
                }

                public void setRelationId(int RelationId) {
                    this.RelationId = RelationId;
                }

                public String getRealtionName() {
                    return RealtionName;
                }

                public void setRealtionName(String RealtionName) {
                    this.RealtionName = RealtionName;
                }
            }
        }
    }
}
