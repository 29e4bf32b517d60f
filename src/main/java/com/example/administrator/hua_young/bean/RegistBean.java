/*
 * Holds a code, a message and one Data object with the string fields userid, phone, petname and
 * password.
 */
package com.example.administrator.hua_young.bean;

public class RegistBean {

    private String code;
    private String msg;
    /**
     * data is null until setData is called, so check getData() before reading userid or the other
     * fields.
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
     * Data is a non-static inner class, so creating one directly needs a RegistBean instance, as
     * in bean.new Data().
     */
    public class Data {

        /**
         * userid is a String here, so it is compared with equals; turning it into a number takes
         * Integer.parseInt.
         */
        private String userid;
        private String phone;
        private String petname;
        /**
         * password is kept as a plain String and handed back unchanged by getPassword.
         */
        private String password;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPetname() {
            return petname;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
