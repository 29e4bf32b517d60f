/*
 * Holds a reply whose payload is one DataTemp that wraps a list of ShangJiaBean. Callers reach the
 * items through getDataTemp().getList().
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class Buniessbean {

    private String code;
    private String msg;
    /**
     * Nothing initialises dataTemp or its list, so both start null, and a caller has two levels to
     * check before reading items.
     */
    private DataTemp dataTemp;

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

    public DataTemp getDataTemp() {
        return dataTemp;
    }

    public void setDataTemp(DataTemp dataTemp) {
        this.dataTemp = dataTemp;
    }

    public class DataTemp {

        private List<ShangJiaBean> list;

        public List<ShangJiaBean> getList() {
            return list;
        }

        public void setList(List<ShangJiaBean> list) {
            this.list = list;
        }

    }
}
