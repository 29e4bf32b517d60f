/*
 * Mutable holder of a code, a msg and a DataTemp wrapper whose list holds MyVideo records; each
 * MyVideo carries videoname, screenshot and datebaseFileName strings. Reaching a video takes two
 * steps, getDataTemp().getList(), and either level is null if its setter never ran.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class VideoBean {

    private String code;
    private String msg;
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
     * DataTemp only wraps the list; setList stores the caller's list object without copying it.
     */
    public class DataTemp {

        private List<MyVideo> list;

        public List<MyVideo> getList() {
            return list;
        }

        public void setList(List<MyVideo> list) {
            this.list = list;
        }

    }

    /**
     * MyVideo is a sibling inner class, not nested in DataTemp, so it also needs an enclosing
     * VideoBean instance to be built with new.
     */
    public class MyVideo {

        private String videoname;
        private String screenshot;
        private String datebaseFileName;

        public String getVideoname() {
            return videoname;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
        }

        public String getScreenshot() {
            return screenshot;
        }

        public void setScreenshot(String screenshot) {
            this.screenshot = screenshot;
        }

        public String getDatebaseFileName() {
            return datebaseFileName;
        }

        public void setDatebaseFileName(String datebaseFileName) {
            this.datebaseFileName = datebaseFileName;
        }

    }
}
