/*
 * Holds a response carrying a msg, a string code and a single Data object rather than a list. That
 * object describes one user's profile: ids, login and contact fields, avatar fields, timestamps
 * kept as strings, sport and habit answers, and counts stored as text. Every accessor just reads
 * or writes its field. Nothing is validated, trimmed or converted, so callers see exactly what was
 * set.
 */
package com.example.administrator.hua_young.bean;

public class UserMessageBean {

    private String msg;
    /**
     * Kept as a String; success checks must use equals, because == compares references.
     */
    private String code;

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

    /**
     * Replaces the whole Data object; nothing is merged with the fields of a previous one.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * A single object that stays null until setData is called, so callers reading profile fields
     * should check it first.
     */
    private Data data;

    /**
     * Inner non-static class, so outside code can only create it through an existing
     * UserMessageBean, for example bean.new Data().
     */
    public class Data {

        /**
         * The int fields userid, amendmentno, touxiangid, updat and onlinetime default to 0 when
         * never set, which looks the same as a real 0.
         */
        private int userid;
        private int amendmentno;
        /**
         * IDnumber keeps its capitalised prefix, so its accessors are setIDnumber and getIDnumber;
         * renaming the field means renaming both methods.
         */
        private String IDnumber;
        /**
         * Stored and returned exactly as set; the bean applies no hashing or masking of its own.
         */
        private String password;
        private String weixin;
        private String phone;
        private int touxiangid;
        private String grade;
        private int updat;
        /**
         * The time fields addtime, creationtime, modificationtime, updatetime and birthday are all
         * Strings, so ordering or comparing them needs parsing. Plain string comparison only
         * matches chronological order when every value uses the same fixed-width format.
         */
        private String addtime;
        private String creationtime;
        private String username;

        private String modificationtime;
        private String zhifubao;
        private String sex;
        /**
         * age is text, not a number, so numeric checks such as age ranges need Integer.parseInt
         * and must handle null or non-numeric values.
         */
        private String age;
        private String signature;
        private int onlinetime;
        private String address;
        private String touxiang;
        private String petname;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        private String birthday;

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getTouxiang() {
            return touxiang;
        }



        public void setPetname(String petname) {
            this.petname = petname;
        }

        public String getPetname() {
            return petname;
        }

        public void setModificationtime(String modificationtime) {
            this.modificationtime = modificationtime;
        }

        public String getModificationtime() {
            return modificationtime;
        }



        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignature() {
            return signature;
        }

        public void setPaymentcode(String paymentcode) {
            this.paymentcode = paymentcode;
        }

        public String getPaymentcode() {
            return paymentcode;
        }

        /**
         * Declared after its accessors, like several fields here; where a field sits in the class
         * has no effect on behaviour.
         */
        private String paymentcode;

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }


        public void setOnlinetime(int onlinetime) {
            this.onlinetime = onlinetime;
        }

        public int getOnlinetime() {
            return onlinetime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUserid() {
            return userid;
        }

        public void setAmendmentno(int amendmentno) {
            this.amendmentno = amendmentno;
        }

        public int getAmendmentno() {
            return amendmentno;
        }

        public void setIDnumber(String IDnumber) {
            this.IDnumber = IDnumber;
        }

        public String getIDnumber() {
            return IDnumber;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setTouxiangid(int touxiangid) {
            this.touxiangid = touxiangid;
        }

        public int getTouxiangid() {
            return touxiangid;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setUpdat(int updat) {
            this.updat = updat;
        }

        public int getUpdat() {
            return updat;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCreationtime() {
            return creationtime;
        }

        public void setCreationtime(String creationtime) {
            this.creationtime = creationtime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        private String updatetime;


        public void setZhifubao(String zhifubao) {
            this.zhifubao = zhifubao;
        }

        public String getZhifubao() {
            return zhifubao;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
        private String occupation;

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }
        public String getSport() {
            return sport;
        }

        public void setSport(String sport) {
            this.sport = sport;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * The counters dynamicnumber, billnumber, attentionnumber and fansnumber are Strings.
         * Incrementing one means parsing, adding and converting back; for example, "12" becomes
         * 12, then 13, then "13".
         */
        public String getDynamicnumber() {
            return dynamicnumber;
        }

        public void setDynamicnumber(String dynamicnumber) {
            this.dynamicnumber = dynamicnumber;
        }

        public String getBillnumber() {
            return billnumber;
        }

        public void setBillnumber(String billnumber) {
            this.billnumber = billnumber;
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

        /**
         * sport, duration, frequency, purpose and sporttime are free-form strings; no fixed set of
         * values is enforced here.
         */
        private String sport;
        private String duration;
        private String frequency;
        private String purpose;
        private String school;
        private String brand;
        private String dynamicnumber;
        private String billnumber;
        private String attentionnumber;

        public String getSporttime() {
            return sporttime;
        }

        public void setSporttime(String sporttime) {
            this.sporttime = sporttime;
        }

        private String sporttime;
        private String fansnumber;
    }
}
