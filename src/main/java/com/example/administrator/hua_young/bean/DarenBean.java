/*
 * Holds a code, a message and a list of Data entries, each with an int userid and the string
 * fields petname, touxiang, sex, age, signature and whetherattention. Callers fetch the list
 * through getData() and then read each entry through its getters.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class DarenBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, and the setter keeps the caller's list reference rather than a
     * copy.
     */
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
     * Data is a non-static inner class, so creating one directly needs a DarenBean instance, as in
     * bean.new Data().
     */
    public class Data {

        /**
         * userid is an int, so an entry that never had it set reads 0 rather than null.
         */
        private int userid;
        private String petname;
        private String touxiang;
        private String sex;
        /**
         * age is held as a String; it must be parsed, for example with Integer.parseInt, before
         * any numeric comparison.
         */
        private String age;
        private String signature;
        /**
         * whetherattention is a String rather than a boolean, so checks on it compare text and
         * must allow for null.
         */
        private String whetherattention;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getWhetherattention() {
            return whetherattention;
        }

        public void setWhetherattention(String whetherattention) {
            this.whetherattention = whetherattention;
        }

    }
}
