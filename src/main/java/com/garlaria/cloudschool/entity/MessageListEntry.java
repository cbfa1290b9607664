/*
 * Holds one message list response: ResultType and Message, plus an AppendDataBean that pairs an
 * int total with a data list of DataBean items. Each DataBean carries an int Id and the text
 * fields SeName, Title, Short and Full. It also has a NumberOfComments count, CreatedOn and
 * CreateStr as text, and urls and author strings. The members are plain get and set pairs.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class MessageListEntry {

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
         * total is stored separately from data, so it can differ from data.size(). Nothing here
         * computes one from the other, and a caller showing a count must choose which to use.
         */
        private int total;

        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int Id;
            private String SeName;
            private String Title;
            /**
             * This field is a String named Short, and inside this class the name still means
             * java.lang.Short wherever a type is expected. getShort therefore returns text, not a
             * number.
             */
            private String Short;
            private String Full;
            /**
             * An int count that is set directly, not computed from any list of comments held here.
             */
            private int NumberOfComments;
            /**
             * CreatedOn and CreateStr are two independent strings; neither is derived from the
             * other or parsed.
             */
            private String CreatedOn;
            private String CreateStr;
            /**
             * urls is a single String, not a list, so more than one entry would have to be packed
             * into it by whoever sets it.
             */
            private String urls;
            private String author;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getSeName() {
                return SeName;
            }

            public void setSeName(String SeName) {
                this.SeName = SeName;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getShort() {
                return Short;
            }

            public void setShort(String Short) {
                this.Short = Short;
            }

            public String getFull() {
                return Full;
            }

            public void setFull(String full) {
                Full = full;
            }

            public int getNumberOfComments() {
                return NumberOfComments;
            }

            public void setNumberOfComments(int numberOfComments) {
                NumberOfComments = numberOfComments;
            }

            public String getCreatedOn() {
                return CreatedOn;
            }

            public void setCreatedOn(String createdOn) {
                CreatedOn = createdOn;
            }

            public String getCreateStr() {
                return CreateStr;
            }

            public void setCreateStr(String createStr) {
                CreateStr = createStr;
            }

            public String getUrls() {
                return urls;
            }

            public void setUrls(String urls) {
                this.urls = urls;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }
        }
    }
}
