/*
 * Response shape with only ResultType and Message, for reading a result's status while leaving any
 * payload unread.
 */
package com.garlaria.cloudschool.entity;

public class BaseFsonJsonEntry {

    private int ResultType;
    private String Message;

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
}
