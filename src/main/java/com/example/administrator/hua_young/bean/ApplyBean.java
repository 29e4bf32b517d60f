/*
 * Holds a server reply made of a string code, a message and a list of Data entries. Each entry
 * carries an applyforid with a petname and a touxiang string. The class has plain getters and
 * setters and validates nothing.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class ApplyBean {

    private String code;
    private String msg;
    /**
     * Nothing initialises this list, so it is null until a setter or parser fills it.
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

    public class Data {

        /**
         * This id is a String, unlike the int attentionid in AddGuanZhuBean.Data.
         */
        private String applyforid;
        private String petname;
        private String touxiang;

        public String getApplyforid() {
            return applyforid;
        }

        public void setApplyforid(String applyforid) {
            this.applyforid = applyforid;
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
