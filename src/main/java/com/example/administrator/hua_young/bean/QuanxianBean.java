/*
 * Holds a code, a message and one Data object with the string fields dynamicjurisdiction and
 * photojurisdiction.
 */
package com.example.administrator.hua_young.bean;

public class QuanxianBean {

    private String code;
    private String msg;
    /**
     * data is null until setData is called, so check getData() before reading either field.
     */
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
     * Data is a non-static inner class, so creating one directly needs a QuanxianBean instance.
     */
    public class Data {

        /**
         * Both fields are Strings rather than booleans, so each one is tested by comparing text,
         * and null means it was never set.
         */
        private String dynamicjurisdiction;
        private String photojurisdiction;

        public String getDynamicjurisdiction() {
            return dynamicjurisdiction;
        }

        public void setDynamicjurisdiction(String dynamicjurisdiction) {
            this.dynamicjurisdiction = dynamicjurisdiction;
        }

        public String getPhotojurisdiction() {
            return photojurisdiction;
        }

        public void setPhotojurisdiction(String photojurisdiction) {
            this.photojurisdiction = photojurisdiction;
        }

    }
}
