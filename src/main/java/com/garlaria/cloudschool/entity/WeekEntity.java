/*
 * Models a reply whose payload holds two integer totals and a list of per-day entries, each a day
 * string paired with a count. The nested types only hold values. Nothing relates SingleIntegral,
 * TotalIntegral and the per-day Numbers, so any sum or check must be done by the caller.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class WeekEntity {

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

        private int SingleIntegral;
        private int TotalIntegral;
        /**
         * Null if never set. The getter returns the same list object that was passed in, so
         * changes made through it show up in this bean.
         */
        private List<DatasBean> Datas;

        public int getSingleIntegral() {
            return SingleIntegral;
        }

        public void setSingleIntegral(int SingleIntegral) {
            this.SingleIntegral = SingleIntegral;
        }

        public int getTotalIntegral() {
            return TotalIntegral;
        }

        public void setTotalIntegral(int TotalIntegral) {
            this.TotalIntegral = TotalIntegral;
        }

        public List<DatasBean> getDatas() {
            return Datas;
        }

        public void setDatas(List<DatasBean> Datas) {
            this.Datas = Datas;
        }

        public static class DatasBean {

            /**
             * Day is text, so any ordering or date arithmetic on it needs parsing by the caller.
             */
            private String Day;
            private int Number;

            public String getDay() {
                return Day;
            }

            public void setDay(String Day) {
                this.Day = Day;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int Number) {
                this.Number = Number;
            }
        }
    }
}
