/*
 * Response whose AppendData carries three explanation strings, Explain1 to Explain3, each read by
 * its own getter. Any of them may be null if the data omits it, and AppendData itself may be null
 * too.
 */
package com.garlaria.cloudschool.entity;

public class TaskGetTaskExplain {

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

    /**
     * Three independent strings. Nothing here joins them, orders them or checks them beyond their
     * names.
     */
    public static class AppendDataBean {

        private String Explain1;
        private String Explain2;
        private String Explain3;

        public String getExplain1() {
            return Explain1;
        }

        public void setExplain1(String Explain1) {
            this.Explain1 = Explain1;
        }

        public String getExplain2() {
            return Explain2;
        }

        public void setExplain2(String Explain2) {
            this.Explain2 = Explain2;
        }

        public String getExplain3() {
            return Explain3;
        }

        public void setExplain3(String Explain3) {
            this.Explain3 = Explain3;
        }
    }
}
