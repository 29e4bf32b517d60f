/*
 * Holds a code, a message and a list of Data entries, each with the int fields friendid and userid
 * and the string fields friendname, remarks, petname and touxiang.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class FriendBean {

    private String code;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so creating one directly needs a FriendBean instance, as
     * in bean.new Data().
     */
    public class Data {

        /**
         * friendid and userid are two separate int ids; both read 0 when unset.
         */
        private int friendid;
        private int userid;
        private String friendname;
        /**
         * remarks, friendname and petname are independent strings, and nothing here falls back
         * from one to another, so a caller picking one to display must make that choice and handle
         * null itself.
         */
        private String remarks;
        private String petname;
        private String touxiang;

        public int getFriendid() {
            return friendid;
        }

        public void setFriendid(int friendid) {
            this.friendid = friendid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getFriendname() {
            return friendname;
        }

        public void setFriendname(String friendname) {
            this.friendname = friendname;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

    }
}
