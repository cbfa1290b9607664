/*
 * Response whose AppendData holds three parts: a Rate string, a nested CanLogin result and the
 * User's profile fields. CanLogin repeats the outer ResultType and Message shape, so the outer
 * status and the login check are read separately. An outer success can still carry a CanLogin with
 * a different result. Any part missing from the data stays null, so callers check each level
 * before reading nested getters.
 */
package com.garlaria.cloudschool.entity;

public class BaseRateEntry {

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
         * Kept as a String, so any numeric use has to parse it first.
         */
        private String Rate;
        private CanLoginBean CanLogin;
        private UserBean User;

        public String getRate() {
            return Rate;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
        }

        public CanLoginBean getCanLogin() {
            return CanLogin;
        }

        public void setCanLogin(CanLoginBean CanLogin) {
            this.CanLogin = CanLogin;
        }

        public UserBean getUser() {
            return User;
        }

        public void setUser(UserBean User) {
            this.User = User;
        }

        /**
         * Has its own ResultType and Message, which are independent of the outer ones.
         */
        public static class CanLoginBean {

            private int ResultType;
            private String Message;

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
        }

        /**
         * NickName, Head and Account of the user, each stored as the String it arrives as.
         */
        public static class UserBean {

            private String NickName;
            private String Head;
            private String Account;

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getHead() {
                return Head;
            }

            public void setHead(String Head) {
                this.Head = Head;
            }

            public String getAccount() {
                return Account;
            }

            public void setAccount(String Account) {
                this.Account = Account;
            }
        }
    }
}
