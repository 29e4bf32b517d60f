/*
 * Mutable holder of a code string, a msg string and one nested Data record whose userid is an int
 * while petname, touxiang and isatt are strings. Every member is a plain getter or setter with no
 * checks, so each field stays null (or 0 for userid) until its setter runs.
 */
package com.example.administrator.hua_young.bean;

public class SearchFDBean {

    private String code;
    private String msg;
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

    /**
     * Data is a non-static inner class, so creating one with new needs an enclosing SearchFDBean
     * instance.
     */
    public class Data {

        private int userid;
        private String petname;
        private String touxiang;
        private String isatt;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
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

        public String getIsatt() {
            return isatt;
        }

        public void setIsatt(String isatt) {
            this.isatt = isatt;
        }

    }
}
