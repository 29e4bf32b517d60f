/*
 * Holds a server reply with a code, a message and a list of Data entries. Each entry carries two
 * integers, maxlimit and reducing. The class has plain getters and setters and no logic.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class BsActiveBean {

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

    public class Data {

        /**
         * These fields are ints here, while CheckOrderBean.Data holds fields with the same names
         * as strings. An unset field reads as 0, not null.
         */
        private int maxlimit;
        private int reducing;

        public int getMaxlimit() {
            return maxlimit;
        }

        public void setMaxlimit(int maxlimit) {
            this.maxlimit = maxlimit;
        }

        public int getReducing() {
            return reducing;
        }

        public void setReducing(int reducing) {
            this.reducing = reducing;
        }

    }
}
