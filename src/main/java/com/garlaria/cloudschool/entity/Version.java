/*
 * Carries a version-check reply: a result code, a message, and a payload with a version string, a
 * force-update flag, a download URL, a title and a name. All members are plain accessors with no
 * validation, so an unset string reads as null and an unset int reads as 0.
 */
package com.garlaria.cloudschool.entity;

public class Version {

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
         * Version is a String, so ordering two versions with String.compareTo is lexical, not
         * numeric: "1.10" sorts before "1.9".
         */
        private String Version;
        /**
         * Kept as an int, not a boolean. The class imposes no range on it, so reading its values
         * is left to the caller.
         */
        private int IsForceUpdate;
        private String DownloadUrl;
        private String Title;
        private String Name;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public int getIsForceUpdate() {
            return IsForceUpdate;
        }

        public void setIsForceUpdate(int IsForceUpdate) {
            this.IsForceUpdate = IsForceUpdate;
        }

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(String DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
