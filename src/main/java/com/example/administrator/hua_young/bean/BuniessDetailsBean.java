/*
 * Holds one detail result: code and msg strings, a single Data object of name, address, phone,
 * coordinates, two headcounts and a long run of per-feature String fields, plus a separate list of
 * Result entries. Data and the Result list are independent fields, and this class keeps no link
 * between them. All methods are plain field accessors, so unset Strings read as null and unset
 * ints as 0. Data and Result are inner classes and need an enclosing BuniessDetailsBean to be
 * created.
 */
package com.example.administrator.hua_young.bean;

import java.util.List;

public class BuniessDetailsBean {

    private String code;
    /**
     * Single object; getData returns null until setData runs.
     */
    private Data data;
    private String msg;
    /**
     * List kept by reference and separate from data; null and empty are different states for
     * callers.
     */
    private List<Result> result;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public class Data {

        /**
         * Price is a String, so nothing here parses, rounds or formats it.
         */
        private String price;
        /**
         * Stored as given; this class defines no set of allowed values for it.
         */
        private String business_state;
        /**
         * From here on most fields are Strings with the same plain accessors; whatever value marks
         * a feature as present is decided outside this class.
         */
        private String nutritious;
        private String towel;
        private String address;
        private String swim;
        private String closet;
        private String bike_room;
        private String child_area;
        private String meal_bar;
        private String slippers;
        private String fruits;
        private String gymnasium;
        private String fitness;
        private String badminton;
        private String water_bar;
        private String water;
        private String pingpang;
        /**
         * Latitude kept as a String; any map or distance use must parse it first, and
         * Double.parseDouble throws on null or non-numeric text.
         */
        private String lat;
        private String billiards;
        private String coach_room;
        private String name;
        /**
         * Paired with lat and stored the same way; the two are declared apart, but their accessors
         * sit together at the top of the class.
         */
        private String lon;
        /**
         * Int with no bounds check; nothing here keeps currPeople at or under people.
         */
        private int currPeople;
        /**
         * Phone held as a String, so leading zeros or a plus sign survive where an int would drop
         * them.
         */
        private String tel;
        private String yoga;
        private String rest;
        /**
         * Defaults to 0 when unset, so code dividing by it must handle zero.
         */
        private int people;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setYoga(String yoga) {
            this.yoga = yoga;
        }

        public String getYoga() {
            return yoga;
        }

        public void setMeal_bar(String meal_bar) {
            this.meal_bar = meal_bar;
        }

        public String getMeal_bar() {
            return meal_bar;
        }

        public void setNutritious(String nutritious) {
            this.nutritious = nutritious;
        }

        public String getNutritious() {
            return nutritious;
        }

        public void setFruits(String fruits) {
            this.fruits = fruits;
        }

        public String getFruits() {
            return fruits;
        }

        public void setTowel(String towel) {
            this.towel = towel;
        }

        public String getTowel() {
            return towel;
        }

        public void setFitness(String fitness) {
            this.fitness = fitness;
        }

        public String getFitness() {
            return fitness;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTel() {
            return tel;
        }

        public void setPingpang(String pingpang) {
            this.pingpang = pingpang;
        }

        public String getPingpang() {
            return pingpang;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public String getRest() {
            return rest;
        }

        public void setCurrPeople(int currPeople) {
            this.currPeople = currPeople;
        }

        public int getCurrPeople() {
            return currPeople;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setGymnasium(String gymnasium) {
            this.gymnasium = gymnasium;
        }

        public String getGymnasium() {
            return gymnasium;
        }

        public void setSlippers(String slippers) {
            this.slippers = slippers;
        }

        public String getSlippers() {
            return slippers;
        }

        public void setBadminton(String badminton) {
            this.badminton = badminton;
        }

        public String getBadminton() {
            return badminton;
        }

        public void setCloset(String closet) {
            this.closet = closet;
        }

        public String getCloset() {
            return closet;
        }

        public void setWater_bar(String water_bar) {
            this.water_bar = water_bar;
        }

        public String getWater_bar() {
            return water_bar;
        }

        public void setBike_room(String bike_room) {
            this.bike_room = bike_room;
        }

        public String getBike_room() {
            return bike_room;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public int getPeople() {
            return people;
        }

        public void setChild_area(String child_area) {
            this.child_area = child_area;
        }

        public String getChild_area() {
            return child_area;
        }

        public void setBilliards(String billiards) {
            this.billiards = billiards;
        }

        public String getBilliards() {
            return billiards;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getWater() {
            return water;
        }

        public void setCoach_room(String coach_room) {
            this.coach_room = coach_room;
        }

        public String getCoach_room() {
            return coach_room;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSwim(String swim) {
            this.swim = swim;
        }

        public String getSwim() {
            return swim;
        }

        public void setBusiness_state(String business_state) {
            this.business_state = business_state;
        }

        public String getBusiness_state() {
            return business_state;
        }
    }

    /**
     * Each entry wraps a single String with plain accessors.
     */
    public class  Result{
        private String datebaseFileName;

        public void setDatebaseFileName(String datebaseFileName) {
            this.datebaseFileName = datebaseFileName;
        }

        public String getDatebaseFileName() {
            return datebaseFileName;
        }
    }
}
