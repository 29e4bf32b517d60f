/*
 * Mutable holder of a code, a msg and a list of Data records with headline, content and time
 * strings; every accessor stores or returns its field unchanged.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class SystemBean {

    private String code;
    private String msg;
    /**
     * setData keeps the caller's list object itself, so later changes made to that list are
     * visible through getData.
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

    /**
     * Inner non-static class: each Data needs an enclosing SystemBean to be created with new.
     */
    public class Data {

        private String headline;
        private String content;
        private String time;

        public String getHeadline() {
            return headline;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }
}
