/*
 * Holds filter options as three lists: subjects, states and recent days. Each entry is a Key/Value
 * pair plus a choose flag. choose starts false unless the data sets it, and the screen flips it to
 * mark the current pick, as RecyclerView_CouserSubject_Adapter does for subjects. The three bean
 * types have the same fields but are separate classes, so a list of one cannot be passed where
 * another is expected.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class Choose {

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
         * Any of the three lists is null if the data leaves it out, so callers check before
         * iterating.
         */
        private List<SubjectBean> Subject;
        private List<StatesBean> States;
        private List<NearDayBean> NearDay;

        public List<SubjectBean> getSubject() {
            return Subject;
        }

        public void setSubject(List<SubjectBean> Subject) {
            this.Subject = Subject;
        }

        public List<StatesBean> getStates() {
            return States;
        }

        public void setStates(List<StatesBean> States) {
            this.States = States;
        }

        public List<NearDayBean> getNearDay() {
            return NearDay;
        }

        public void setNearDay(List<NearDayBean> NearDay) {
            this.NearDay = NearDay;
        }

        public static class SubjectBean {

            private String Key;
            /**
             * Value is the label the subject adapter shows, and Key is kept alongside it.
             */
            private String Value;
            /**
             * Read by RecyclerView_CouserSubject_Adapter to pick the highlighted label. Nothing
             * here limits the choice to one item, so the caller must clear the other flags itself.
             */
            private boolean choose;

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

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }

        /**
         * Same fields as SubjectBean, used for the state options.
         */
        public static class StatesBean {

            private String Key;
            private String Value;
            private boolean choose;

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

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }

        /**
         * Same fields again, used for the recent-day options.
         */
        public static class NearDayBean {

            private String Key;
            private String Value;
            private boolean choose;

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

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
