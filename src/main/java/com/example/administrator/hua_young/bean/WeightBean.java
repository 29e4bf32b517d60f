/*
 * Mutable holder of a code, a msg and a list of Data records, each pairing a double weight with a
 * time2 string.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class WeightBean {

    private String code;
    private String msg;
    /**
     * data stays null until setData is called.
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
         * weight is a primitive double, so an unset value reads 0.0 rather than null.
         */
        private double weight;
        private String time2;

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getTime2() {
            return time2;
        }

        public void setTime2(String time2) {
            this.time2 = time2;
        }

    }
}
