/*
 * Holds another user's profile result: code and msg strings and a data payload. The payload is
 * typed as OtherUserBean.Data, so values set through setData and read through getData use that
 * class, which has three more count strings (dynamicnumber, attentionnumber, fansnumber) than the
 * Data declared here. The nested Data below repeats the other profile fields with plain accessors
 * and is an inner class, so building one needs an OtherInfoBean instance. No method does more than
 * store or return a field.
 */
package com.example.administrator.hua_young.bean;

public class OtherInfoBean {

    private String code;
    /**
     * Typed as OtherUserBean.Data rather than this file's own Data, so changing it changes which
     * fields a caller can read; creating a value needs an enclosing OtherUserBean instance.
     */
    private OtherUserBean.Data data;
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setData(OtherUserBean.Data data) {
        this.data = data;
    }

    public OtherUserBean.Data getData() {
        return data;
    }

    /**
     * Field-for-field match of OtherUserBean.Data except for the three count strings; keeping the
     * two in step means editing both classes.
     */
    public class Data {

        private String address;
        private String occupation;
        /**
         * Held as a String so leading zeros and a plus sign survive.
         */
        private String phone;
        /**
         * Four photo slots are separate fields, not a list, so adding a fifth means a new field
         * and accessor pair.
         */
        private String photo1;
        private String photo3;
        private String school;
        /**
         * Age is a String and is not derived from birthday here, so the two can disagree.
         */
        private String age;
        private String petname;
        private String photo2;
        private String touxiang;
        private String photo4;
        private String sport;
        private String sex;
        private String duration;
        private String brand;
        private String signature;
        private String purpose;
        private String frequency;
        /**
         * Birthday stays a String; no date parsing or format check happens in this class.
         */
        private String birthday;
        /**
         * The visibility settings and whetherattention are Strings stored as given; this class
         * defines no allowed values for them.
         */
        private String photojurisdiction;
        private String whetherattention;
        /**
         * The only int in Data; it reads 0 when never set, so 0 cannot be told apart from an id
         * that was never set.
         */
        private int userid;
        private String dynamicjurisdiction;
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDynamicjurisdiction() {
            return dynamicjurisdiction;
        }

        public void setDynamicjurisdiction(String dynamicjurisdiction) {
            this.dynamicjurisdiction = dynamicjurisdiction;
        }

        public String getPhotojurisdiction() {
            return photojurisdiction;
        }

        public void setPhotojurisdiction(String photojurisdiction) {
            this.photojurisdiction = photojurisdiction;
        }

        public String getWhetherattention() {
            return whetherattention;
        }

        public void setWhetherattention(String whetherattention) {
            this.whetherattention = whetherattention;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getPetname() {
            return petname;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignature() {
            return signature;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUserid() {
            return userid;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        public String getPhoto3() {
            return photo3;
        }

        public void setPhoto4(String photo4) {
            this.photo4 = photo4;
        }

        public String getPhoto4() {
            return photo4;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration() {
            return duration;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSchool() {
            return school;
        }

        public void setSport(String sport) {
            this.sport = sport;
        }

        public String getSport() {
            return sport;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBrand() {
            return brand;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }
}
