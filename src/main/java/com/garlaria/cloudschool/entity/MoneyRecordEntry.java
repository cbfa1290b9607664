/*
 * Holds a response whose AppendData is a list of records, each with a PlanName, a DateStr kept as
 * text, an int Amount and an int Types code. All members are plain get and set pairs, and the list
 * starts null.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class MoneyRecordEntry {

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
        private String PlanName;
        private String DateStr;
        /**
         * Amount is an int, so it holds whole numbers only, and no sign or range check is applied.
         * Types is a separate int code with no values defined in this class.
         */
        private int Amount;
        private int Types;

        public String getPlanName() {
            return PlanName;
        }

        public void setPlanName(String PlanName) {
            this.PlanName = PlanName;
        }

        public String getDateStr() {
            return DateStr;
        }

        public void setDateStr(String DateStr) {
            this.DateStr = DateStr;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public int getTypes() {
            return Types;
        }

        public void setTypes(int Types) {
            this.Types = Types;
        }
    }
}
