/*
 * Response whose AppendData lists target levels. Each level has a Name, a Minutes count, an image
 * string in Imgs, the int flags IsOpen and IsSelect, a Levels number, and an Unlock list of names.
 * The flags are ints rather than booleans, so callers compare them with specific values. Missing
 * ints read as 0 and a missing Unlock list reads as null.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class TargetLevelEntry {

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

        private String Name;
        /**
         * An int, so it reads as 0 when the data leaves it out.
         */
        private int Minutes;
        private String Imgs;
        /**
         * Held as an int together with IsSelect, and nothing here gives meaning to particular
         * values.
         */
        private int IsOpen;
        private int IsSelect;
        private int Levels;
        /**
         * null when the data leaves the list out, so callers check before looping.
         */
        private List<UnlockBean> Unlock;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public String getImgs() {
            return Imgs;
        }

        public void setImgs(String Imgs) {
            this.Imgs = Imgs;
        }

        public int getIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(int IsOpen) {
            this.IsOpen = IsOpen;
        }

        public int getIsSelect() {
            return IsSelect;
        }

        public void setIsSelect(int IsSelect) {
            this.IsSelect = IsSelect;
        }

        public int getLevels() {
            return Levels;
        }

        public void setLevels(int Levels) {
            this.Levels = Levels;
        }

        public List<UnlockBean> getUnlock() {
            return Unlock;
        }

        public void setUnlock(List<UnlockBean> Unlock) {
            this.Unlock = Unlock;
        }

        /**
         * Holds only a Name, so each unlock entry is an object rather than a bare string.
         */
        public static class UnlockBean {

            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }
}
