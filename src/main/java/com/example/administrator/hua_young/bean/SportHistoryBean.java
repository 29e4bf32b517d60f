/*
 * Mutable holder of a code, a msg and a list of Data records, each carrying merchantname,
 * sporttime and time strings; the list reference is stored and returned as given.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class SportHistoryBean {

    private String code;
    private String msg;
    /**
     * data starts null until setData runs, so a null list and an empty list are distinct states
     * that a caller iterating it must tell apart.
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

        private String merchantname;
        private String sporttime;
        private String time;

        public String getMerchantname() {
            return merchantname;
        }

        public void setMerchantname(String merchantname) {
            this.merchantname = merchantname;
        }

        public String getSporttime() {
            return sporttime;
        }

        public void setSporttime(String sporttime) {
            this.sporttime = sporttime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }
}
