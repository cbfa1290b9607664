/*
 * Holds one response: the top-level ResultType and Message, plus an AppendDataBean. That bean has
 * two int bounds, StartTime and EndTime, a list of JokesBean entries that each wrap one Content
 * string, and a list of ExAccounts strings. All members are plain get and set pairs with no
 * checks.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class JokeEntity {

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
         * StartTime and EndTime are independent ints. Nothing here requires StartTime to be at
         * most EndTime or states their unit.
         */
        private int StartTime;
        private int EndTime;
        private List<JokesBean> Jokes;
        /**
         * The elements are plain Strings. The list starts null, and the getter returns the stored
         * list, so edits made through it change this bean.
         */
        private List<String> ExAccounts;

        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int StartTime) {
            this.StartTime = StartTime;
        }

        public int getEndTime() {
            return EndTime;
        }

        public void setEndTime(int EndTime) {
            this.EndTime = EndTime;
        }

        public List<JokesBean> getJokes() {
            return Jokes;
        }

        public void setJokes(List<JokesBean> Jokes) {
            this.Jokes = Jokes;
        }

        public List<String> getExAccounts() {
            return ExAccounts;
        }

        public void setExAccounts(List<String> ExAccounts) {
            this.ExAccounts = ExAccounts;
        }

        public static class JokesBean {
            private String Content;

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }
        }
    }
}
