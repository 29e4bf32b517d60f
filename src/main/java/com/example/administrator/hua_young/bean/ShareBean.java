/*
 * Mutable holder of a code, a msg and one nested Data record carrying two strings, fenxing and
 * content, all exposed through plain getters and setters that store and return values unchanged.
 */
package com.example.administrator.hua_young.bean;

public class ShareBean {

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

    /**
     * Non-static inner class: constructing Data directly with new requires an existing ShareBean
     * instance.
     */
    public class Data {

        private String fenxing;
        private String content;

        public String getFenxing() {
            return fenxing;
        }

        public void setFenxing(String fenxing) {
            this.fenxing = fenxing;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
