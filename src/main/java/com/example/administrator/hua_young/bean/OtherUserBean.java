/*
 * Holds another user's profile result: code and msg strings around a single Data payload of
 * profile text, four photo strings, visibility and follow-state strings, a user id and three count
 * strings. Every method is a plain accessor, so nothing is validated or derived, unset Strings
 * read as null and an unset userid reads as 0. OtherInfoBean reuses this Data type for its own
 * payload, so a field added or removed here changes what both beans expose. Data is an inner
 * class, so creating one takes outer.new Data() on an OtherUserBean.
 */
package com.example.administrator.hua_young.bean;

public class OtherUserBean {

    private String code;
    /**
     * Single object; getData returns null until setData runs.
     */
    private Data data;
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

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        private String address;
        private String occupation;
        /**
         * A String keeps leading zeros and a plus sign that an int would lose.
         */
        private String phone;
        /**
         * Four separate photo strings rather than a list; a slot reads as null unless a value is
         * set.
         */
        private String photo1;
        private String photo3;
        private String school;
        /**
         * A String, not computed from birthday; the two are independent values.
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
        /**
         * Count held as a String, so arithmetic needs Integer.parseInt first, which throws
         * NumberFormatException on null, empty or non-numeric text; for example "12" parses to 12,
         * but "" throws.
         */
        private String dynamicnumber;
        private String signature;
        private String purpose;
        private String frequency;
        /**
         * Same String storage as dynamicnumber; no relation to fansnumber is kept here.
         */
        private String attentionnumber;
        /**
         * Follow-state flag kept as a String; its values are not checked or compared anywhere in
         * this class.
         */
        private String whetherattention;
        /**
         * Third count string; these three counts are what OtherInfoBean's own Data lacks.
         */
        private String fansnumber;
        private String birthday;
        /**
         * Visibility settings stored as Strings with no allowed set defined here; any check on
         * them happens in the code that reads them.
         */
        private String photojurisdiction;
        /**
         * Only int field in Data, defaulting to 0 when never set.
         */
        private int userid;
        private String dynamicjurisdiction;
        private String message;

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

        public String getDynamicnumber() {
            return dynamicnumber;
        }

        public void setDynamicnumber(String dynamicnumber) {
            this.dynamicnumber = dynamicnumber;
        }

        public String getAttentionnumber() {
            return attentionnumber;
        }

        public void setAttentionnumber(String attentionnumber) {
            this.attentionnumber = attentionnumber;
        }

        public String getFansnumber() {
            return fansnumber;
        }

        public void setFansnumber(String fansnumber) {
            this.fansnumber = fansnumber;
        }

        public String getWhetherattention() {
            return whetherattention;
        }

        public void setWhetherattention(String whetherattention) {
            this.whetherattention = whetherattention;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
