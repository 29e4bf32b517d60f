/*
 * Holds one article-detail result as plain fields: code and msg strings at the top, and a single
 * Data payload that owns a list of Comment objects, each of which owns a list of Reply objects. No
 * method computes anything; every accessor only stores or returns its field, so values stay null
 * (or 0 for ints) until a setter runs. Data, Comment and Reply are inner, not static, classes, so
 * creating one in code takes an enclosing ArticleDetailsBean instance, as in outer.new Data().
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class ArticleDetailsBean {

    /**
     * Kept as a String, so any check against a success value must use String equality rather than
     * an int comparison.
     */
    private String code;
    /**
     * Single object, not a list; getData returns null until setData has run.
     */
    private Data data;
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Praisetouxiang{
    }
    public class Picture{
    }
    /**
     * Payload of one article: text fields, five separate photo strings, a video string, the praise
     * count and the comment tree.
     */
    public class Data {

        private String video;
        private String photo4;
        private String photo5;
        /**
         * Ints here default to 0 when unset, so 0 cannot be told apart from a value that was never
         * set.
         */
        private int youngid;
        private String photo2;
        private String photo3;
        private String photo1;
        /**
         * Time is held as a String here, unlike the long in BillBean, so no parsing or date
         * handling happens in this class.
         */
        private String time;
        private String whethercollect;
        private String headline;
        private String diyizhen;
        private String ywhethercircle;
        private String article;
        /**
         * Plain int with no bounds check; a negative number passed to setPraise is stored as
         * given.
         */
        private int praise;
        private String status;
        /**
         * Stored and returned by reference in setComment and getComment, so changes a caller makes
         * to the list show up in this object.
         */
        private List<Comment> comment;
        /**
         * Shared by two accessor pairs: setString/getString and
         * setPraisetouxiang/getPraisetouxiang read and write this same field, so whichever setter
         * runs last decides the value.
         */
        private List<String>praisetouxiang;

        public String getYwhethercircle() {
            return ywhethercircle;
        }

        public void setYwhethercircle(String ywhethercircle) {
            this.ywhethercircle = ywhethercircle;
        }

        public void setString(List<String> string) {
            this.praisetouxiang = string;
        }

        public List<String> getString() {
            return praisetouxiang;
        }

        public void setWhethercollect(String whethercollect) {
            this.whethercollect = whethercollect;
        }

        public String getWhethercollect() {
            return whethercollect;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo() {
            return video;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        public String getPhoto3() {
            return photo3;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public String getArticle() {
            return article;
        }

        public void setPhoto4(String photo4) {
            this.photo4 = photo4;
        }

        public String getPhoto4() {
            return photo4;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getPraise() {
            return praise;
        }

        public void setPhoto5(String photo5) {
            this.photo5 = photo5;
        }

        public String getPhoto5() {
            return photo5;
        }

        public void setDiyizhen(String diyizhen) {
            this.diyizhen = diyizhen;
        }

        public String getDiyizhen() {
            return diyizhen;
        }

        public void setYoungid(int youngid) {
            this.youngid = youngid;
        }

        public int getYoungid() {
            return youngid;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setComment(List<Comment> comment) {
            this.comment = comment;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public List<String> getPraisetouxiang() {
            return praisetouxiang;
        }

        public void setPraisetouxiang(List<String> praisetouxiang) {
            this.praisetouxiang = praisetouxiang;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public String getHeadline() {
            return headline;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
    /**
     * One comment on the article; its reply list holds Reply objects, which have no list of their
     * own, so the tree is at most two levels deep.
     */
    public class Comment {
        private String touxiang;
        private int commentid;
        private String content;
        private String time;
        private int userid;
        private String petname;
        /**
         * Same name as Data.youngid, but nothing in this class links the two values.
         */
        private int youngid;
        /**
         * Null until setReply runs, so code that iterates it needs a null check for a comment
         * whose replies were never set.
         */
        private List<Reply> reply;

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getPetname() {
            return petname;
        }

        public void setYoungid(int youngid) {
            this.youngid = youngid;
        }

        public int getYoungid() {
            return youngid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public int getCommentid() {
            return commentid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setReply(List<Reply> reply) {
            this.reply = reply;
        }

        public List<Reply> getReply() {
            return reply;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUserid() {
            return userid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Carries the same ids, time and text fields as Comment but no avatar string and no nested
     * list, so replies end the tree.
     */
    public class Reply {

        private int commentid;
        private String content;
        private String time;
        private int userid;
        private String petname;
        private int youngid;

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getPetname() {
            return petname;
        }

        public void setYoungid(int youngid) {
            this.youngid = youngid;
        }

        public int getYoungid() {
            return youngid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public int getCommentid() {
            return commentid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUserid() {
            return userid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
