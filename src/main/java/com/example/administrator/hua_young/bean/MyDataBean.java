/*
 * Holds a code, a message and a list of Data entries, each with the string fields weight and
 * statura.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class MyDataBean {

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
     * Data is a non-static inner class, so creating one directly needs a MyDataBean instance.
     */
    public class Data {

        /**
         * weight and statura are Strings; Double.parseDouble is needed before any calculation, and
         * it throws on null or non-numeric text.
         */
        private String weight;
        private String statura;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getStatura() {
            return statura;
        }

        public void setStatura(String statura) {
            this.statura = statura;
        }

    }
}
