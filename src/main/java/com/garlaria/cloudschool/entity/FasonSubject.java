/*
 * Holds a result code, a message and a list of key and value pairs, each with a selection flag
 * that starts false.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class FasonSubject {

    private int ResultType;
    private String Message;
    private List<AppendDataBean> AppendData;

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

    public List<AppendDataBean> getAppendData() {
        return AppendData;
    }

    public void setAppendData(List<AppendDataBean> AppendData) {
        this.AppendData = AppendData;
    }

    public static class AppendDataBean {

        /**
         * Follows boolean bean naming, so the accessors are isChoose and setChoose; the setter
         * assigns the field directly because its parameter name differs.
         */
        private boolean isChoose =false;
        /**
         * Key and Value are both Strings, with no uniqueness check across the list.
         */
        private String Key;
        private String Value;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
