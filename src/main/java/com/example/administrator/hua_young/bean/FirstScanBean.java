/*
 * Holds a code, a message and one Data object with the string fields merchantid and name.
 */
package com.example.administrator.hua_young.bean;

public class FirstScanBean {

    private String code;
    private String msg;
    /**
     * data is a single object and stays null until setData is called, so check getData() before
     * reading merchantid or name.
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

    public class Data {

        /**
         * merchantid is a String, so comparisons use equals rather than ==.
         */
        private String merchantid;
        private String name;

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
