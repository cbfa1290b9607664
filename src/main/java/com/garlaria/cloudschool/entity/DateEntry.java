/*
 * Holds a result code and a message wrapped around one payload. The payload carries a
 * continuity-day count, rules text, today's and yesterday's sign flags, a list of day and sign
 * pairs, and a list of study plans. All the classes are plain holders, and the lists and the
 * payload stay null until set.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class DateEntry {

    /**
     * Starts at -1 rather than Java's default of 0, so getResultType on an instance no setter has
     * touched returns -1. That lets a fresh object be told apart from one whose code was set to 0,
     * and changing this initial value changes that behavior.
     */
    private int ResultType=-1;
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
         * Plain int counter; nothing here derives it from or checks it against the Calendars
         * entries.
         */
        private int ContinuityDay;
        private String ActivityRules;
        /**
         * TodaySign and YesterdaySign are int flags, so any int value can be stored.
         */
        private int TodaySign;
        private int YesterdaySign;
        private List<CalendarsBean> Calendars;
        private List<StudyPlansBean> StudyPlans;

        public int getContinuityDay() {
            return ContinuityDay;
        }

        public void setContinuityDay(int ContinuityDay) {
            this.ContinuityDay = ContinuityDay;
        }

        public String getActivityRules() {
            return ActivityRules;
        }

        public void setActivityRules(String ActivityRules) {
            this.ActivityRules = ActivityRules;
        }

        public int getTodaySign() {
            return TodaySign;
        }

        public void setTodaySign(int TodaySign) {
            this.TodaySign = TodaySign;
        }

        public int getYesterdaySign() {
            return YesterdaySign;
        }

        public void setYesterdaySign(int YesterdaySign) {
            this.YesterdaySign = YesterdaySign;
        }

        public List<CalendarsBean> getCalendars() {
            return Calendars;
        }

        public void setCalendars(List<CalendarsBean> Calendars) {
            this.Calendars = Calendars;
        }

        public List<StudyPlansBean> getStudyPlans() {
            return StudyPlans;
        }

        public void setStudyPlans(List<StudyPlansBean> StudyPlans) {
            this.StudyPlans = StudyPlans;
        }

        /**
         * One calendar cell holding only two ints, a day value and a sign flag; it carries no
         * month or year of its own.
         */
        public static class CalendarsBean {

            private int Day;
            private int Sign;

            public int getDay() {
                return Day;
            }

            public void setDay(int Day) {
                this.Day = Day;
            }

            public int getSign() {
                return Sign;
            }

            public void setSign(int Sign) {
                this.Sign = Sign;
            }
        }

        /**
         * One plan entry; UserStatus and PlanStatus are two separate int statuses, set
         * independently with no check linking them.
         */
        public static class StudyPlansBean {

            private int PlanId;
            private String Title;
            private String Header;
            private int ChallengeCount;
            private int UserStatus;
            private int PlanStatus;

            public int getPlanId() {
                return PlanId;
            }

            public void setPlanId(int PlanId) {
                this.PlanId = PlanId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getHeader() {
                return Header;
            }

            public void setHeader(String Header) {
                this.Header = Header;
            }

            public int getChallengeCount() {
                return ChallengeCount;
            }

            public void setChallengeCount(int ChallengeCount) {
                this.ChallengeCount = ChallengeCount;
            }

            public int getUserStatus() {
                return UserStatus;
            }

            public void setUserStatus(int UserStatus) {
                this.UserStatus = UserStatus;
            }

            public int getPlanStatus() {
                return PlanStatus;
            }

            public void setPlanStatus(int PlanStatus) {
                this.PlanStatus = PlanStatus;
            }
        }
    }
}
