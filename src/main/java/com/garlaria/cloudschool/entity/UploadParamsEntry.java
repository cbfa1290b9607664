/*
 * Holds a server reply in three parts: an integer result code, a message, and a nested payload
 * carrying an upload URL and an Sd string. Every member is a plain getter or setter, so the class
 * only stores values and applies no checks. Fields stay null or zero until they are set.
 */
package com.garlaria.cloudschool.entity;

public class UploadParamsEntry {

    private int ResultType;
    private String Message;
    /**
     * Null until setAppendData is called, so check it before reading UploadUrl or Sd.
     */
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

        private String UploadUrl;
        private String Sd;

        public String getUploadUrl() {
            return UploadUrl;
        }

        public void setUploadUrl(String UploadUrl) {
            this.UploadUrl = UploadUrl;
        }

        public String getSd() {
            return Sd;
        }

        public void setSd(String Sd) {
            this.Sd = Sd;
        }
    }
}
