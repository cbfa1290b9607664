/*
 * Holds a status code, a message and one plan record made of text fields and integer amounts and
 * flags; its getters and setters only store and return values.
 */
package com.garlaria.cloudschool.entity;

/**
 * 计划详情
 */
public class PlanEntry {

    private int ResultType;
    private String Message;
    /**
     * Null until set, so getAppendData().getPlanId() throws NullPointerException on an object that
     * was never filled.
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

    /**
     * Nine plain fields, none derived from another, so TotalAmount is not computed from PlanAmount
     * or ChallengeCount here.
     */
    public static class AppendDataBean {

        private int PlanId;
        private String PlanName;
        private String PlanContent;
        private String PlanRule;
        /**
         * Amounts are ints, so fractional values cannot be held and an unset amount reads as 0.
         */
        private int PlanAmount;
        private int TotalAmount;
        private int ChallengeCount;
        /**
         * IsSign and IsPay are ints, not booleans; no range check limits them to 0 and 1.
         */
        private int IsSign;
        private int IsPay;

        public int getPlanId() {
            return PlanId;
        }

        public void setPlanId(int PlanId) {
            this.PlanId = PlanId;
        }

        public String getPlanName() {
            return PlanName;
        }

        public void setPlanName(String PlanName) {
            this.PlanName = PlanName;
        }

        public String getPlanContent() {
            return PlanContent;
        }

        public void setPlanContent(String PlanContent) {
            this.PlanContent = PlanContent;
        }

        public String getPlanRule() {
            return PlanRule;
        }

        public void setPlanRule(String PlanRule) {
            this.PlanRule = PlanRule;
        }

        public int getPlanAmount() {
            return PlanAmount;
        }

        public void setPlanAmount(int PlanAmount) {
            this.PlanAmount = PlanAmount;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public int getChallengeCount() {
            return ChallengeCount;
        }

        public void setChallengeCount(int ChallengeCount) {
            this.ChallengeCount = ChallengeCount;
        }

        public int getIsSign() {
            return IsSign;
        }

        public void setIsSign(int IsSign) {
            this.IsSign = IsSign;
        }

        public int getIsPay() {
            return IsPay;
        }

        public void setIsPay(int IsPay) {
            this.IsPay = IsPay;
        }
    }

}
