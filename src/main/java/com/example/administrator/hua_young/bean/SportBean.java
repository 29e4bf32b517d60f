/*
 * Mutable holder of a code, a msg and one nested Data record whose sporttime and heat are both
 * kept as strings; getters and setters pass values through unchanged.
 */
package com.example.administrator.hua_young.bean;

public class SportBean {

    private String code;
    private String msg;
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
         * sporttime and heat are plain strings, so no unit or numeric range is checked here;
         * callers parse them if they need numbers.
         */
        private String sporttime;
        private String heat;

        public String getSporttime() {
            return sporttime;
        }

        public void setSporttime(String sporttime) {
            this.sporttime = sporttime;
        }

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

    }
}
