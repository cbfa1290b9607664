/*
 * Holds a study-target result: int counters WeekStudyTime, ContinuousDays, Target, MyLevel,
 * DayStudyTime, Completion and RedDot, plus the strings SystemWord and LevelRule. It only stores
 * them. Completion is not computed from WeekStudyTime and Target here, so these can disagree if
 * one is set alone.
 */
package com.garlaria.cloudschool.entity;

public class TargetEntry {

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

        private int WeekStudyTime;//本周已学
        private int ContinuousDays;
        private String SystemWord;
        private int Target;//目标
        private int MyLevel;
        /**
         * LevelRule is free text; nothing here parses it or derives MyLevel from it.
         */
        private String LevelRule;
        private int DayStudyTime;//每日学习
        private int Completion;
        /**
         * RedDot is an int, not a boolean, and an unset value reads 0, so how to read it is left
         * to callers.
         */
        private int RedDot;

        public int getWeekStudyTime() {
            return WeekStudyTime;
        }

        public void setWeekStudyTime(int weekStudyTime) {
            WeekStudyTime = weekStudyTime;
        }

        public int getContinuousDays() {
            return ContinuousDays;
        }

        public void setContinuousDays(int continuousDays) {
            ContinuousDays = continuousDays;
        }

        public String getSystemWord() {
            return SystemWord;
        }

        public void setSystemWord(String systemWord) {
            SystemWord = systemWord;
        }

        public int getTarget() {
            return Target;
        }

        public void setTarget(int target) {
            Target = target;
        }

        public int getMyLevel() {
            return MyLevel;
        }

        public void setMyLevel(int myLevel) {
            MyLevel = myLevel;
        }

        public String getLevelRule() {
            return LevelRule;
        }

        public void setLevelRule(String levelRule) {
            LevelRule = levelRule;
        }

        public int getDayStudyTime() {
            return DayStudyTime;
        }

        public void setDayStudyTime(int dayStudyTime) {
            DayStudyTime = dayStudyTime;
        }

        public int getCompletion() {
            return Completion;
        }

        public void setCompletion(int completion) {
            Completion = completion;
        }

        public int getRedDot() {
            return RedDot;
        }

        public void setRedDot(int redDot) {
            RedDot = redDot;
        }
    }
}
