/*
 * Holds a code, a message and a list of Data entries, each with the string fields id, name,
 * address, photo, yoga and swim and the double fields lat, lon, price and distance. Both the outer
 * class and Data implement Serializable, so a whole bean or a single entry can go through Java
 * serialization.
 */
package com.example.administrator.hua_young.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBuniessBean implements Serializable {

    private String code;
    private String msg;
    /**
     * For the whole bean to serialize, the list given to setData must itself be a serializable
     * List implementation.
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
     * Data is a non-static inner class, so each entry holds a hidden reference to its
     * SearchBuniessBean. Serializing one entry therefore also writes the whole enclosing bean,
     * including its full data list. The outer class must be Serializable as well, or writing an
     * entry throws NotSerializableException.
     */
    public class Data implements Serializable {

        /**
         * id is a String here, so it is compared with equals.
         */
        private String id;
        private String name;
        /**
         * lat and lon are doubles that default to 0.0, so an entry with no coordinates reads as
         * 0.0, 0.0 rather than null.
         */
        private double lat;
        private double lon;
        private String address;
        private String photo;
        /**
         * price and distance are doubles, so sums carry floating-point error: 0.1 + 0.2 gives
         * 0.30000000000000004. Round them before display or exact comparison.
         */
        private double price;
        private double distance;
        /**
         * yoga and swim are Strings, not booleans, so checks on them compare text and must allow
         * for null.
         */
        private String yoga;
        private String swim;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getYoga() {
            return yoga;
        }

        public void setYoga(String yoga) {
            this.yoga = yoga;
        }

        public String getSwim() {
            return swim;
        }

        public void setSwim(String swim) {
            this.swim = swim;
        }

    }
}
