/*
 * Holds a result whose AppendData groups strings named Service, Portal, H5Url and Mode with user
 * fields (UserName, Password, UserRole, ClassId) and an int IsReply. It only stores and returns
 * these values; it builds nothing from them and sends nothing itself.
 */
package com.garlaria.cloudschool.entity;

public class See {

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

        private String Service;
        private String UserName;
        private String Password;
        private String Portal;
        private String UserRole;
        /**
         * ClassId is a String, so a reader that needs a number must parse it and handle text that
         * does not parse.
         */
        private String ClassId;
        /**
         * IsReply is the only int field; when it is unset it reads 0, the same as an explicit 0.
         */
        private int IsReply;
        private String H5Url;
        private String Mode;

        public int getIsReply() {
            return IsReply;
        }

        public void setIsReply(int isReply) {
            IsReply = isReply;
        }

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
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

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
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

        public void setH5Url(String h5Url) {
            H5Url = h5Url;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String mode) {
            Mode = mode;
        }

        public String getService() {
            return Service;
        }

        public void setService(String Service) {
            this.Service = Service;
        }

    }
}
