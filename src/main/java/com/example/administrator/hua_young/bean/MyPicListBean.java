/*
 * Holds a code, a message and a list of Date entries, each with an int photoid and a photo string.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class MyPicListBean {

    private String code;
    private String msg;
    /**
     * Inside this class, Date names the inner class below, not java.util.Date, so code here that
     * needs java.util.Date must use its full name.
     */
    private List<Date> data;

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

    public List<Date> getData() {
        return data;
    }

    public void setData(List<Date> data) {
        this.data = data;
    }

    /**
     * Date is a non-static inner class, so creating one directly needs a MyPicListBean instance,
     * as in bean.new Date().
     */
    public class Date {

        /**
         * photoid is an int, so an entry without one reads 0.
         */
        private int photoid;
        private String photo;

        public int getPhotoid() {
            return photoid;
        }

        public void setPhotoid(int photoid) {
            this.photoid = photoid;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

    }
}
