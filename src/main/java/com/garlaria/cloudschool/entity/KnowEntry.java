/*
 * Holds a response whose AppendData is a list of Key and Value string pairs, each with an isCheck
 * mark that starts false. Both the outer class and the pair class implement Serializable, so the
 * whole tree can go through Java serialization as long as the list object itself is serializable.
 */
package com.garlaria.cloudschool.entity;

import java.io.Serializable;
import java.util.List;

public class KnowEntry implements Serializable{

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

    public  static class AppendDataBean implements Serializable{
        private String Key;
        private String Value;
        /**
         * The accessors are isCheck() and setCheck(), so bean tools see a property called check.
         * Duplicate Key values are not prevented, because the data is a list of pairs, not a map.
         */
        private  boolean isCheck=false;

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
