/*
 * Holds a ranking result made of a RankDate string, a single SelfRanks entry and a list of
 * OtherRanks entries. A self entry carries one Users object, while each other entry carries a list
 * of UsersBeanX, so one Index and Number pair can cover several users. Only OtherRanksBean and
 * UsersBeanX implement Serializable. An OtherRanksBean can therefore go through Java serialization
 * on its own, while RankV2Model, AppendDataBean and SelfRanksBean cannot.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;
import java.util.List;

public class RankV2Model {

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

        private String RankDate;
        private SelfRanksBean SelfRanks;
        private List<OtherRanksBean> OtherRanks;

        public String getRankDate() {
            return RankDate;
        }

        public void setRankDate(String RankDate) {
            this.RankDate = RankDate;
        }

        public SelfRanksBean getSelfRanks() {
            return SelfRanks;
        }

        public void setSelfRanks(SelfRanksBean Rank) {
            this.SelfRanks = Rank;
        }

        public List<OtherRanksBean> getOtherRanks() {
            return OtherRanks;
        }

        public void setOtherRanks(List<OtherRanksBean> otherRanks) {
            OtherRanks = otherRanks;
        }

        public static class SelfRanksBean {

            /**
             * Index and Number default to 0 when unset. This class neither orders entries nor
             * checks that Index values are unique.
             */
            private int Index;
            private int Number;

            private UsersBean Users;

            public int getIndex() {
                return Index;
            }

            public void setIndex(int index) {
                Index = index;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }

            public UsersBean getUsers() {
                return Users;
            }

            public void setUsers(UsersBean users) {
                Users = users;
            }

            public static class UsersBean {
                private int UserId;
                private String UserName;
                private String Header;

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String userName) {
                    UserName = userName;
                }

                public String getHeader() {
                    return Header;
                }

                public void setHeader(String header) {
                    Header = header;
                }
            }
        }

        /**
         * There is no declared serialVersionUID, so the JVM computes one from the class's shape.
         * Adding, removing or retyping a field changes it, and instances serialized earlier then
         * fail to load with InvalidClassException.
         */
        public static class OtherRanksBean implements Serializable{
            private int Index;
            private int Number;

            /**
             * Serializing an OtherRanksBean also writes this list, so both the list object and
             * each element must be serializable. UsersBeanX is serializable, and a null list is
             * written as null.
             */
            private List<UsersBeanX> Users;

            public int getIndex() {
                return Index;
            }

            public void setIndex(int index) {
                Index = index;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }

            public List<OtherRanksBean.UsersBeanX> getUsers() {
                return Users;
            }

            public void setUsers(List<OtherRanksBean.UsersBeanX> users) {
                Users = users;
            }

            /**
             * UsersBeanX has the same three fields as UsersBean but is a separate type, so values
             * of one cannot be assigned to the other.
             */
            public static class UsersBeanX implements Serializable{
                private int UserId;
                private String UserName;
                private String Header;

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String userName) {
                    UserName = userName;
                }

                public String getHeader() {
                    return Header;
                }

                public void setHeader(String header) {
                    Header = header;
                }
            }
        }
    }
}
