/*
 * Holds a numeric code, a message and a list of Data entries. Each entry bundles the int fields
 * dynamicid, userid and praise with strings for touxiang, petname, sex, content, publishtime,
 * address, the comment and praise counts, a picture list, and the diyizhen and fetchFrame values.
 * Callers read getData() and then each entry's getters.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class DontTaiBean {

    /**
     * code is an int here, not a String, so it is compared with == and reads 0 when never set.
     */
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so creating one directly needs a DontTaiBean instance, as
     * in bean.new Data().
     */
    public class Data {

        /**
         * dynamicid and userid are ints, so an entry with neither set reads 0 for both rather than
         * null.
         */
        private int dynamicid;
        private int userid;
        /**
         * praise is an int while praisenumber is a String, so the two need different handling:
         * praise compares numerically as is, while praisenumber must be parsed first.
         */
        private int praise;
        private String touxiang;
        private String petname;
        private String sex;
        private String content;
        private String publishtime;
        private String address;
        /**
         * commentnumber and praisenumber are text; Integer.parseInt is needed before arithmetic,
         * and it throws NumberFormatException on null or non-digit input.
         */
        private String commentnumber;
        private String praisenumber;
        /**
         * picture is stored by reference as given to setPicture and is null until set, so check it
         * before calling size() or get().
         */
        private List<String> picture;
        private String diyizhen;
        /**
         * diyizhen and fetchFrame are separate String fields with their own setters; nothing here
         * derives either one from picture.
         */
        private String fetchFrame;

        public int getDynamicid() {
            return dynamicid;
        }

        public void setDynamicid(int dynamicid) {
            this.dynamicid = dynamicid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getPetname() {
            return petname;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCommentnumber() {
            return commentnumber;
        }

        public void setCommentnumber(String commentnumber) {
            this.commentnumber = commentnumber;
        }

        public String getPraisenumber() {
            return praisenumber;
        }

        public void setPraisenumber(String praisenumber) {
            this.praisenumber = praisenumber;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public String getDiyizhen() {
            return diyizhen;
        }

        public void setDiyizhen(String diyizhen) {
            this.diyizhen = diyizhen;
        }

        public String getFetchFrame() {
            return fetchFrame;
        }

        public void setFetchFrame(String fetchFrame) {
            this.fetchFrame = fetchFrame;
        }

    }
}
