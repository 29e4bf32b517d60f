package com.example.administrator.hua_young.bean;

public class CheckMaBean {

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

        private String first_scan;

        public String getFirst_scan() {
            return first_scan;
        }

        public void setFirst_scan(String first_scan) {
            this.first_scan = first_scan;
        }

    }
}
