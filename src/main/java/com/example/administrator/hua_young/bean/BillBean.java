/*
 * Holds a bill-list result: top-level code and msg strings plus a list of Data records, one per
 * bill entry. Accessors only store and return fields, so the list passed to setData is kept by
 * reference and getData hands back that same object, or null until set. Data is an inner class, so
 * each instance needs an enclosing BillBean.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class BillBean {

    private String code;
    private String msg;
    /**
     * Unlike the detail beans, the payload here is a list; an empty list and a null field are
     * distinct states the caller must handle.
     */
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

    public class Data {

        private String merchanttx;
        private String status;
        private String ordernumber;
        /**
         * Int defaulting to 0 when unset; the deletetime String beside it is separate, and no link
         * between the two is enforced here.
         */
        private int delet;
        /**
         * Held as a long, so values beyond the int range fit; this class fixes no unit or epoch
         * for it.
         */
        private long time;
        private int billid;
        private String merchantid;
        private String merchantname;
        private String payment;
        /**
         * Money is a String, so no rounding or arithmetic happens here; any sum needs parsing
         * first.
         */
        private String money;
        private int userid;
        private String deletetime;


        public String getMerchanttx() {
            return merchanttx;
        }

        public void setMerchanttx(String merchanttx) {
            this.merchanttx = merchanttx;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDeletetime(String deletetime) {
            this.deletetime = deletetime;
        }

        public String getDeletetime() {
            return deletetime;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }


        public void setBillid(int billid) {
            this.billid = billid;
        }

        public int getBillid() {
            return billid;
        }

        public void setMerchantname(String merchantname) {
            this.merchantname = merchantname;
        }

        public String getMerchantname() {
            return merchantname;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPayment() {
            return payment;
        }

        public void setDelet(int delet) {
            this.delet = delet;
        }

        public int getDelet() {
            return delet;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUserid() {
            return userid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
