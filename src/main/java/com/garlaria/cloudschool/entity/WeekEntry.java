/*
 * Models a ranking reply: a result code, a message, and a payload that lists ranked users and
 * gives the current user's own rank and minutes. The outer type and the two nested types are plain
 * holders linked only by containment. Reading a user's row means calling getAppendData, then
 * getRankings, then reading each RankingsBean, with a null check at each step.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class WeekEntry {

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
         * The list keeps whatever order it was given. Nothing here sorts it by Minutes or ties it
         * to MyRanking.
         */
        private List<RankingsBean> Rankings;
        /**
         * MyRanking and MyMinutes default to 0 when unset, which cannot be told apart from a real
         * zero.
         */
        private int MyRanking;
        private int MyMinutes;

        public List<RankingsBean> getRankings() {
            return Rankings;
        }

        public void setRankings(List<RankingsBean> Rankings) {
            this.Rankings = Rankings;
        }

        public int getMyRanking() {
            return MyRanking;
        }

        public void setMyRanking(int MyRanking) {
            this.MyRanking = MyRanking;
        }

        public int getMyMinutes() {
            return MyMinutes;
        }

        public void setMyMinutes(int MyMinutes) {
            this.MyMinutes = MyMinutes;
        }

        public static class RankingsBean {

            private String UserName;
            private int Minutes;
            private String UserHead;
            /**
             * UserId is an int, while UserName and UserHead are strings that may be null.
             */
            private int UserId;

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public int getMinutes() {
                return Minutes;
            }

            public void setMinutes(int Minutes) {
                this.Minutes = Minutes;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String UserHead) {
                this.UserHead = UserHead;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }
        }
    }
}
