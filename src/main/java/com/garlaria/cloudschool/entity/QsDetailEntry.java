/*
 * Holds a detail result in the same ResultType, Message and AppendData shape as the list result,
 * with page counters and a list of item records whose fields differ in set and in type. Values
 * pass through the setters and getters unchanged. The exception is isPlay, which starts false on
 * every newly constructed ItemsBean and changes only through setPlay, letting code keep per-item
 * state beside the received fields.
 */
package com.garlaria.cloudschool.entity;

import java.util.List;

public class QsDetailEntry {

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

        private int Page;
        private int TotalPage;
        private int TotalCount;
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

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * Compared with the list item type, Audios and Reason are String here and ApproveStateText
         * is Object. The record also adds ReplyContents, QuestionId, Head, isTeacher and
         * QuestionCommentList.
         */
        public static class ItemsBean {

            private int Id;
            private int AudioTime;
            private String CreateTimeText;
            private int CreateBy;
            private String CreateByText;
            private int ApproveState;
            private Object ApproveStateText;
            private String StateText;
            private String ContentTxt;
            private List<String> ImageUrls;
            private String ReplyContents;
            /**
             * QuestionId is held apart from Id; the class does not link the two or check either
             * for zero.
             */
            private int QuestionId;
            private String Audios;
            private String Reason;
            private String SubjectText;
            private String CategoryText;
            private String Title;
            private String Head;
            /**
             * The accessors for isTeacher are named isIsTeacher and setIsTeacher. JavaBeans-style
             * introspection therefore reports a property called isTeacher, not teacher.
             */
            private boolean isTeacher;

            /**
             * isPlay and setPlay read and write the isPlay field declared below them. By bean
             * naming rules this getter and setter pair forms a property called play.
             */
            public boolean isPlay() {
                return isPlay;
            }

            public void setPlay(boolean play) {
                isPlay = play;
            }

            /**
             * The false initializer runs during construction, before any setter. Its position
             * after the accessors does not change that order, so a fresh item always starts with
             * isPlay false.
             */
            private boolean isPlay=false;
            /**
             * As a List<?>, elements can only be read as Object and nothing but null can be added
             * through this reference, so callers must cast each element themselves.
             */
            private List<?> QuestionCommentList;

            public int getId() {
                return Id;
            }

            /**
             * Setters here assign without validation, so zero or negative ids are stored as given.
             */
            public void setId(int id) {
                Id = id;
            }

            public String getReplyContents() {
                return ReplyContents;
            }

            public void setReplyContents(String replyContents) {
                ReplyContents = replyContents;
            }

            public String getAudios() {
                return Audios;
            }

            public void setAudios(String audios) {
                Audios = audios;
            }

            public int getAudioTime() {
                return AudioTime;
            }

            public void setAudioTime(int audioTime) {
                AudioTime = audioTime;
            }

            public boolean isIsTeacher() {
                return isTeacher;
            }

            public void setIsTeacher(boolean isTeacher) {
                this.isTeacher = isTeacher;
            }

            public String getHead() {
                return Head;
            }

            public void setHead(String head) {
                Head = head;
            }

            public String getCreateByText() {
                return CreateByText;
            }

            public void setCreateByText(String createByText) {
                CreateByText = createByText;
            }

            public int getCreateBy() {
                return CreateBy;
            }

            public void setCreateBy(int createBy) {
                CreateBy = createBy;
            }

            public String getCreateTimeText() {
                return CreateTimeText;
            }

            public void setCreateTimeText(String createTimeText) {
                CreateTimeText = createTimeText;
            }

            public Object getApproveStateText() {
                return ApproveStateText;
            }

            public void setApproveStateText(Object approveStateText) {
                ApproveStateText = approveStateText;
            }

            public int getApproveState() {
                return ApproveState;
            }

            public void setApproveState(int approveState) {
                ApproveState = approveState;
            }

            public String getStateText() {
                return StateText;
            }

            public void setStateText(String stateText) {
                StateText = stateText;
            }

            public String getReason() {
                return Reason;
            }

            public void setReason(String reason) {
                Reason = reason;
            }

            public int getQuestionId() {
                return QuestionId;
            }

            public void setQuestionId(int questionId) {
                QuestionId = questionId;
            }

            public String getContentTxt() {
                return ContentTxt;
            }

            public void setContentTxt(String contentTxt) {
                ContentTxt = contentTxt;
            }

            public String getSubjectText() {
                return SubjectText;
            }

            public void setSubjectText(String subjectText) {
                SubjectText = subjectText;
            }

            public String getCategoryText() {
                return CategoryText;
            }

            public void setCategoryText(String categoryText) {
                CategoryText = categoryText;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public List<?> getQuestionCommentList() {
                return QuestionCommentList;
            }

            public void setQuestionCommentList(List<?> questionCommentList) {
                QuestionCommentList = questionCommentList;
            }

            public List<String> getImageUrls() {
                return ImageUrls;
            }

            public void setImageUrls(List<String> imageUrls) {
                ImageUrls = imageUrls;
            }
        }
    }
}
