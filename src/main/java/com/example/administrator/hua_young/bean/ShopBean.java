/*
 * Holds a response with a msg, a string code and a list of Data entries. Each entry describes one
 * merchant record: a name, photo and time, an int number and userid, a double price, and text
 * fields named fitness, yoga and swim. Accessors only store and return their fields, with no
 * checks or conversion.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class ShopBean {

    private String msg;
    /**
     * A String, so success checks must use equals rather than ==.
     */
    private String code;
    private List<Data> data;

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

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Inner non-static class, so constructing one in code requires an existing ShopBean as the
     * outer instance.
     */
    public class Data {

        private String merchantname;
        private String fitness;
        private String yoga;
        private String photo;
        private String time;

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        private int number;


        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public String getMerchantid() {
            return merchantid;
        }

        /**
         * merchantid is text here while userid is an int, so the two ids need different
         * comparisons.
         */
        private String merchantid;

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Stored as a double, so summing several prices can pick up binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;

        public void setFitness(String fitness) {
            this.fitness = fitness;
        }

        public String getFitness() {
            return fitness;
        }

        public void setMerchantname(String merchantname) {
            this.merchantname = merchantname;
        }

        public String getMerchantname() {
            return merchantname;
        }

        public void setYoga(String yoga) {
            this.yoga = yoga;
        }

        public String getYoga() {
            return yoga;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhoto() {
            return photo;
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

        private int userid;

        private String swim;


        public void setSwim(String swim) {
            this.swim = swim;
        }

        public String getSwim() {
            return swim;
        }
    }
}
