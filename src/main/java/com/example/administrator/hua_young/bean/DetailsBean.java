/*
 * Holds a code, a message and one Data object with string fields such as userid, content and
 * publishtime, two lists of strings, picture and praisetouxiang, and a list of Comment objects.
 * Each Comment carries its own list of Reply objects, so the data nests three levels: Data, then
 * Comment, then Reply. Any of these lists stays null if its setter was never called, so callers
 * walk them with null checks at each level.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class DetailsBean {

    private String code;
    private String msg;
    /**
     * data is a single object here, not a list; getData() returns null until setData is called, so
     * getData().getComment() would throw a NullPointerException in that state.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * userid is a String here, so it is compared with equals rather than ==.
         */
        private String userid;
        private String petname;
        private String touxiang;
        private String content;
        private String publishtime;
        /**
         * praisenumber is text; Integer.parseInt is needed before arithmetic, and it throws
         * NumberFormatException on null or non-digit input, for example "12a".
         */
        private String praisenumber;
        /**
         * whetherpraise is a String rather than a boolean, so checks compare text.
         */
        private String whetherpraise;
        private String diyizhen;
        /**
         * setPicture and setPraisetouxiang keep the given list references, so changes made later
         * to those lists show through the getters.
         */
        private List<String> picture;
        private List<String> praisetouxiang;
        /**
         * Each Comment in this list owns its own reply list, so replies are reached as
         * getComment().get(i).getReply().
         */
        private List<Comment> comment;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPetname() {
            return petname;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getPraisenumber() {
            return praisenumber;
        }

        public void setPraisenumber(String praisenumber) {
            this.praisenumber = praisenumber;
        }

        public String getWhetherpraise() {
            return whetherpraise;
        }

        public void setWhetherpraise(String whetherpraise) {
            this.whetherpraise = whetherpraise;
        }

        public String getDiyizhen() {
            return diyizhen;
        }

        public void setDiyizhen(String diyizhen) {
            this.diyizhen = diyizhen;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public List<String> getPraisetouxiang() {
            return praisetouxiang;
        }

        public void setPraisetouxiang(List<String> praisetouxiang) {
            this.praisetouxiang = praisetouxiang;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public void setComment(List<Comment> comment) {
            this.comment = comment;
        }

    }

    /**
     * Comment is a non-static inner class of DetailsBean, not of Data, so creating one directly
     * needs a DetailsBean instance, as in bean.new Comment().
     */
    public class Comment {

        /**
         * commentid is kept as a String, so it is matched with equals.
         */
        private String commentid;
        private String petname;
        private String touxiang;
        private String content;
        private String time;
        /**
         * reply is null until setReply is called, so iterate over it only after a null check.
         */
        private List<Reply> reply;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getPetname() {
            return petname;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Reply> getReply() {
            return reply;
        }

        public void setReply(List<Reply> reply) {
            this.reply = reply;
        }

    }

    /**
     * Reply has no id field of its own; it is reached only through its parent Comment's reply
     * list.
     */
    public class Reply {

        private String petname;
        private String content;
        private String time;

        public String getPetname() {
            return petname;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }
}
