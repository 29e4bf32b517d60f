/*
 * Mutable holder of a code, a msg and one nested Data record with an int userid and phone and
 * password strings, each reached by a plain getter and setter.
 */
package com.example.administrator.hua_young.bean;

public class ThirdBean {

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
         * userid is a primitive int, so an instance that never had setUserid called reports 0
         * rather than null.
         */
        private int userid;
        private String phone;
        private String password;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
