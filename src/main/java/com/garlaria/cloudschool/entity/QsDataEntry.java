/*
 * Holds one paged list result: a top-level ResultType and Message, plus an AppendData block with
 * page counters and a list of item records. Each item is a flat set of texts, counters, ids and
 * image URLs. Data enters through the setters and comes back unchanged through the getters, nested
 * from QsDataEntry to AppendDataBean to ItemsBean. Nothing is validated or defaulted beyond Java's
 * own defaults, so unset ints read 0 and unset objects and lists read null.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

/**
 * Field names start with capitals. Any code that fills these fields by name depends on that exact
 * spelling, so renaming a field, and not just its accessors, can leave it unset without an error.
 */
public class QsDataEntry {

    /**
     * ResultType and Message are kept raw; this class gives no meaning to any ResultType number,
     * so callers must decide that before trusting AppendData.
     */
    private int ResultType;
    private String Message;
    /**
     * AppendData stays null until set. A chain such as getAppendData().getItems() therefore needs
     * a null check at each level.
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

    public static class AppendDataBean {

        /**
         * Page, TotalPage and TotalCount are stored independently. Nothing here checks that Page
         * lies within TotalPage or that TotalCount matches the size of Items; for example, Page 3
         * with TotalPage 2 is accepted as is.
         */
        private int Page;
        private int TotalPage;
        private int TotalCount;
        /**
         * Items has no empty-list default, so an absent list reads null rather than size zero.
         */
        private List<ItemsBean> Items;

        public int getPage() {
            return Page;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Returns the stored list itself, not a copy, because the setter keeps the caller's
         * reference. Adding or removing through it changes what every other holder of this bean
         * sees.
         */
        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * Several values come as display texts next to numeric counterparts, such as CreateBy with
         * CreateByText and ApproveState with ApproveStateText. The two are stored separately, with
         * no check that they agree.
         */
        public static class ItemsBean {

            private int Id;
            /**
             * CourseText, Audios, rejectInfo, Reason, Assigner and UserHead are typed Object and
             * accept any value. Readers must check the runtime type before casting, or a wrong
             * cast throws ClassCastException.
             */
            private Object CourseText;
            private String SubjectText;
            private String CategoryText;
            private String Title;
            private String Contents;
            private Object Audios;
            /**
             * AudioTime is independent of Audios. A stored 0 is also what an unset field reads, so
             * 0 cannot tell an explicit zero from a missing value.
             */
            private int AudioTime;
            /**
             * rejectInfo is the only field here that starts lowercase, while its accessors use the
             * capitalized RejectInfo form.
             */
            private Object rejectInfo;
            private String CreateTimeText;
            private int CreateBy;
            private String CreateByText;
            private int ReplayCount;
            private String StateText;
            private String ApproveStateText;
            private int ApproveState;
            private Object Reason;
            private Object Assigner;
            private Object UserHead;
            private String LastReplyTime;
            private String LastReplyCreateByName;
            /**
             * IsAnonymous is an int, not a boolean, and this class does not say which values count
             * as true, so the comparison belongs to the caller.
             */
            private int IsAnonymous;
            private String ContentTxt;
            private String CreateByHead;
            private int QuestionCount;
            /**
             * ImageUrls is null when absent, not empty, so iterate only after a null check.
             */
            private List<String> ImageUrls;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public Object getCourseText() {
                return CourseText;
            }

            public void setCourseText(Object CourseText) {
                this.CourseText = CourseText;
            }

            public String getSubjectText() {
                return SubjectText;
            }

            public void setSubjectText(String SubjectText) {
                this.SubjectText = SubjectText;
            }

            public String getCategoryText() {
                return CategoryText;
            }

            public void setCategoryText(String CategoryText) {
                this.CategoryText = CategoryText;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContents() {
                return Contents;
            }

            public void setContents(String Contents) {
                this.Contents = Contents;
            }

            public Object getAudios() {
                return Audios;
            }

            public void setAudios(Object Audios) {
                this.Audios = Audios;
            }

            public int getAudioTime() {
                return AudioTime;
            }

            public void setAudioTime(int AudioTime) {
                this.AudioTime = AudioTime;
            }

            public Object getRejectInfo() {
                return rejectInfo;
            }

            public void setRejectInfo(Object rejectInfo) {
                this.rejectInfo = rejectInfo;
            }

            public String getCreateTimeText() {
                return CreateTimeText;
            }

            public void setCreateTimeText(String CreateTimeText) {
                this.CreateTimeText = CreateTimeText;
            }

            public int getCreateBy() {
                return CreateBy;
            }

            public void setCreateBy(int CreateBy) {
                this.CreateBy = CreateBy;
            }

            public String getCreateByText() {
                return CreateByText;
            }

            public void setCreateByText(String CreateByText) {
                this.CreateByText = CreateByText;
            }

            public int getReplayCount() {
                return ReplayCount;
            }

            public void setReplayCount(int ReplayCount) {
                this.ReplayCount = ReplayCount;
            }

            public String getStateText() {
                return StateText;
            }

            public void setStateText(String StateText) {
                this.StateText = StateText;
            }

            public String getApproveStateText() {
                return ApproveStateText;
            }

            public void setApproveStateText(String ApproveStateText) {
                this.ApproveStateText = ApproveStateText;
            }

            public int getApproveState() {
                return ApproveState;
            }

            public void setApproveState(int ApproveState) {
                this.ApproveState = ApproveState;
            }

            public Object getReason() {
                return Reason;
            }

            public void setReason(Object Reason) {
                this.Reason = Reason;
            }

            public Object getAssigner() {
                return Assigner;
            }

            public void setAssigner(Object Assigner) {
                this.Assigner = Assigner;
            }

            public Object getUserHead() {
                return UserHead;
            }

            public void setUserHead(Object UserHead) {
                this.UserHead = UserHead;
            }

            public String getLastReplyTime() {
                return LastReplyTime;
            }

            public void setLastReplyTime(String LastReplyTime) {
                this.LastReplyTime = LastReplyTime;
            }

            public String getLastReplyCreateByName() {
                return LastReplyCreateByName;
            }

            public void setLastReplyCreateByName(String LastReplyCreateByName) {
                this.LastReplyCreateByName = LastReplyCreateByName;
            }

            public int getIsAnonymous() {
                return IsAnonymous;
            }

            public void setIsAnonymous(int IsAnonymous) {
                this.IsAnonymous = IsAnonymous;
            }

            public String getContentTxt() {
                return ContentTxt;
            }

            public void setContentTxt(String ContentTxt) {
                this.ContentTxt = ContentTxt;
            }

            public String getCreateByHead() {
                return CreateByHead;
            }

            public void setCreateByHead(String CreateByHead) {
                this.CreateByHead = CreateByHead;
            }

            public int getQuestionCount() {
                return QuestionCount;
            }

            public void setQuestionCount(int QuestionCount) {
                this.QuestionCount = QuestionCount;
            }

            public List<String> getImageUrls() {
                return ImageUrls;
            }

            public void setImageUrls(List<String> ImageUrls) {
                this.ImageUrls = ImageUrls;
            }
        }
    }
}
