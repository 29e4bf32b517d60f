/*
 * Holds one server reply with a string code and message and a single Data object rather than a
 * list. Data carries fourteen string fields covering scans, the merchant, the order and its
 * amounts. The class has plain getters and setters with no checks or conversions. CheckMaBean
 * extends it without adding anything, so both read the same reply shape.
 */
package com.example.administrator.hua_young.bean;

public class CheckOrderBean {

    private String code;
    private String msg;
    /**
     * This is a single object, unlike the Data lists in the other reply beans. Nothing initialises
     * it, so it is null until set.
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
     * An inner, non-static class, so each instance belongs to an enclosing CheckOrderBean.
     */
    public class Data {

        /**
         * Every field in Data is a String, including price, total and pay, so any arithmetic needs
         * parsing first. An unset field reads as null.
         */
        private String first_scan;
        private String second_scan;
        private String merchantid;
        private String merchantname;
        private String name;
        private String order_number;
        private String order_name;
        private String min;
        private String price;
        /**
         * maxlimit and reducing are strings here but ints in BsActiveBean.Data, so the two beans
         * cannot share these values without conversion.
         */
        private String maxlimit;
        private String reducing;
        private String total;
        private String pay;
        private String predict;

        public String getFirst_scan() {
            return first_scan;
        }

        public void setFirst_scan(String first_scan) {
            this.first_scan = first_scan;
        }

        public String getSecond_scan() {
            return second_scan;
        }

        public void setSecond_scan(String second_scan) {
            this.second_scan = second_scan;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public String getMerchantname() {
            return merchantname;
        }

        public void setMerchantname(String merchantname) {
            this.merchantname = merchantname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMaxlimit() {
            return maxlimit;
        }

        public void setMaxlimit(String maxlimit) {
            this.maxlimit = maxlimit;
        }

        public String getReducing() {
            return reducing;
        }

        public void setReducing(String reducing) {
            this.reducing = reducing;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPredict() {
            return predict;
        }

        public void setPredict(String predict) {
            this.predict = predict;
        }

    }
}
