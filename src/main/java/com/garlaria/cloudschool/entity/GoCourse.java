/*
 * Holds a result code, a message and one payload whose fields are mostly strings, with one int
 * flag and two fields typed Object.
 */
package com.garlaria.cloudschool.entity;

public class GoCourse {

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
         * IsReply is an int flag, so any int can be stored.
         */
        private int IsReply;
        /**
         * ClassId is typed Object, so it holds whatever the setter received, of any type or null;
         * a caller must check or cast the runtime type before use.
         */
        private Object ClassId;
        private String UserRole;
        private String Portal;
        /**
         * Password is also typed Object and needs the same type check before use; it defaults to
         * null.
         */
        private Object Password;
        private String UserName;
        /**
         * H5Url is kept as an unchecked string; no URL parsing or validation happens here.
         */
        private String H5Url;
        private String Mode;
        private String Service;

        public int getIsReply() {
            return IsReply;
        }

        public void setIsReply(int IsReply) {
            this.IsReply = IsReply;
        }

        public Object getClassId() {
            return ClassId;
        }

        public void setClassId(Object ClassId) {
            this.ClassId = ClassId;
        }

        public String getUserRole() {
            return UserRole;
        }

        public void setUserRole(String UserRole) {
            this.UserRole = UserRole;
        }

        public String getPortal() {
            return Portal;
        }

        public void setPortal(String Portal) {
            this.Portal = Portal;
        }

        public Object getPassword() {
            return Password;
        }

        public void setPassword(Object Password) {
            this.Password = Password;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getH5Url() {
            return H5Url;
        }

        public void setH5Url(String H5Url) {
            this.H5Url = H5Url;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }

        public String getService() {
            return Service;
        }

        public void setService(String Service) {
            this.Service = Service;
        }
    }

}
