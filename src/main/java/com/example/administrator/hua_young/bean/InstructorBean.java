/*
 * Holds a code, a message and a dataTemp wrapper whose list holds Person entries, each with an int
 * id and the string fields name, message and picture. Callers reach the entries through
 * getDataTemp().getList(), a two-step path where either step may return null.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class InstructorBean {

    private String code;
    private String msg;
    /**
     * The payload field is named dataTemp, not data, so it is read with getDataTemp().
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

    /**
     * DataTemp only wraps the Person list and adds no other fields.
     */
    public class DataTemp {

        private List<Person> list;

        public List<Person> getList() {
            return list;
        }

        public void setList(List<Person> list) {
            this.list = list;
        }

    }

    /**
     * Person is an inner class of InstructorBean, not of DataTemp, so creating one directly needs
     * an InstructorBean instance, as in bean.new Person().
     */
    public class Person {

        /**
         * id is an int, so a Person without one reads 0.
         */
        private int id;
        private String name;
        private String message;
        private String picture;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    }
}
