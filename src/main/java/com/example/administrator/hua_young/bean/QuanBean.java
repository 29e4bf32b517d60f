/*
 * Holds one decoded response: a msg, a string code, a top-level photo and a list of Data records.
 * Each Data record carries a post's youngid, text fields, up to five photo strings, a video, a
 * praise count and a comment count. Every accessor only stores or returns its field as given. A
 * field that was never set stays null for strings and the list, and 0 for the int fields youngid
 * and praise.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class QuanBean{

    private String msg;
    private String photo;
    /**
     * The status code is kept as a String, so callers must compare it with equals against a string
     * value such as "200", not with ==.
     */
    private String code;
    /**
     * Stays null until setData is called, so callers iterating it must check for null first.
     */
    private List<Data> data;
    /**
     * Non-static inner class: creating a Data directly in Java code needs an enclosing QuanBean
     * instance, as in quanBean.new Data().
     */
    public class Data{

        private int youngid;
        /**
         * Held as text rather than a number, so any arithmetic on it needs parsing first and fails
         * on non-numeric text.
         */
        private String commentnumbre;

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo() {
            return video;
        }

        private String video;
        private String headline;
        private String diyizhen;
        private String status;
        private String time;
        private String whethercircle;

        private String ywhethercircle;
        /**
         * photo1 through photo5 are separate fields rather than a list, so code showing images
         * must read each getter in turn; any one of them is null when not set.
         */
        private String photo1;
        private String photo2;

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        public String getPhoto3() {
            return photo3;
        }

        public int getYoungid() {
            return youngid;
        }

        public void setYoungid(int youngid) {
            this.youngid = youngid;
        }

        private String photo3;

        public void setArticle(String article) {
            this.article = article;
        }

        public String getArticle() {
            return article;
        }

        private String article;

        public void setPhoto4(String photo4) {
            this.photo4 = photo4;
        }

        public String getPhoto4() {
            return photo4;
        }

        private String photo4;

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getPraise() {
            return praise;
        }

        /**
         * Unlike the string fields, praise is a primitive int and reads 0 when never set, so 0
         * cannot tell an absent value from a real zero.
         */
        private int praise;

        public void setPhoto5(String photo5) {
            this.photo5 = photo5;
        }

        public String getPhoto5() {
            return photo5;
        }

        private String photo5;

        public void setDiyizhen( String diyizhen){
            this.diyizhen=diyizhen;
        }

        public String getDiyizhen(){
            return diyizhen;
        }

        public void setPhoto1( String photo1){
            this.photo1=photo1;
        }

        public String getPhoto1(){
            return photo1;
        }



        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setHeadline( String headline){
            this.headline=headline;
        }

        public String getHeadline(){
            return headline;
        }

        public void setStatus( String status){
            this.status=status;
        }

        public String getStatus(){
            return status;
        }
        public String getWhethercircle() {
            return whethercircle;
        }

        public void setWhethercircle(String whethercircle) {
            this.whethercircle = whethercircle;
        }
        public String getCommentnumbre() {
            return commentnumbre;
        }

        public void setCommentnumbre(String commentnumbre) {
            this.commentnumbre = commentnumbre;
        }

        public String getYwhethercircle() {
            return ywhethercircle;
        }

        public void setYwhethercircle(String ywhethercircle) {
            this.ywhethercircle = ywhethercircle;
        }
    }

    public void setMsg( String msg){
        this.msg=msg;
    }

    public String getMsg(){
        return msg;
    }

    public void setCode( String code){
        this.code=code;
    }

    public String getCode(){
        return code;
    }

    public void setData( List<Data> data){
        this.data=data;
    }

    public List<Data> getData(){
        return data;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
