/*
 * Holds a list of Key and Value string pairs, each with an isCheck flag that starts false and is
 * changed only through setCheck.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectEntry implements Serializable {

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

    /**
     * Both classes implement Serializable without a serialVersionUID, so the JVM derives one from
     * each class's shape. On deserialization, isCheck is restored to its stored value; the false
     * initializer does not run.
     */
    public static class AppendDataBean implements Serializable {

        private String Key;
        private String Value;
        private boolean isCheck=false;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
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
