/*
 * Holds a code, a message and a list of Data entries, each with an int fansid and the string
 * fields petname, touxiang and isatt.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class FensiBean {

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
     * Data is a non-static inner class, so creating one directly needs a FensiBean instance, as in
     * bean.new Data().
     */
    public class Data {

        /**
         * The id field here is fansid, not userid, so code that handles these entries alongside
         * FenSiSearchBean entries must call getFansid() for this type.
         */
        private int fansid;
        private String petname;
        private String touxiang;
        /**
         * isatt is a String, not a boolean, so it is tested by comparing text and reads null when
         * unset.
         */
        private String isatt;

        public int getFansid() {
            return fansid;
        }

        public void setFansid(int fansid) {
            this.fansid = fansid;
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
