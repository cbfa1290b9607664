/*
 * Response whose AppendData is a list of regions, each a Name paired with a Host. It shares the
 * ResultType and Message fields used by the other response entries. A missing list leaves
 * getAppendData null.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class AddressEntry {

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
     * One selectable region: Name is the display text and Host is that region's host string.
     */
    public static class AppendDataBean {

        private String Name;
        private String Host;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHost() {
            return Host;
        }

        public void setHost(String Host) {
            this.Host = Host;
        }
    }
}
