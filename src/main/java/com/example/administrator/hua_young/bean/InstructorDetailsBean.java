/*
 * Holds a code, a message and one Data object whose seven fields, name, sex, age, major, message,
 * picture and state, are all Strings, so callers parse age and compare state as text.
 */
package com.example.administrator.hua_young.bean;

public class InstructorDetailsBean {

    private String code;
    private String msg;
    /**
     * data is null until setData is called, so check getData() before reading any of its fields.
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
     * Data is a non-static inner class, so creating one directly needs an InstructorDetailsBean
     * instance, as in bean.new Data().
     */
    public class Data {

        private String name;
        private String sex;
        /**
         * age is text; it must be parsed before any numeric use, and Integer.parseInt throws
         * NumberFormatException on null or non-digit input.
         */
        private String age;
        private String major;
        private String message;
        private String picture;
        /**
         * state is a String, so it is compared with equals after a null check.
         */
        private String state;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

    }
}
