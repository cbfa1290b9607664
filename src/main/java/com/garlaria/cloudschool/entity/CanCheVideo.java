/*
 * Response whose AppendData carries a single count, CacheSum.
 */
package com.garlaria.cloudschool.entity;

public class CanCheVideo {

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
         * An int, so a missing value reads as 0 and cannot be told apart from a real zero.
         */
        private int CacheSum;

        public int getCacheSum() {
            return CacheSum;
        }

        public void setCacheSum(int CacheSum) {
            this.CacheSum = CacheSum;
        }
    }
}
