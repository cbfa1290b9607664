/*
 * Response shape whose AppendData is a plain String rather than an object or a list. When the data
 * leaves fields out, ResultType stays 0 and the strings stay null.
 */
package com.garlaria.cloudschool.entity;

public class BaseEntry {

    private int ResultType;
    private String Message;
    private String AppendData;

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

    public String getAppendData() {
        return AppendData;
    }

    public void setAppendData(String AppendData) {
        this.AppendData = AppendData;
    }
}
