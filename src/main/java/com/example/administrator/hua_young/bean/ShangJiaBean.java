/*
 * Flat mutable record of twelve string fields (id, name, lat, lon, address, photo, price,
 * distance, fitness, yoga, swim and dance), each read and written through a matching getter and
 * setter with no validation or conversion.
 */
package com.example.administrator.hua_young.bean;

public class ShangJiaBean {

    private String id;
    private String name;
    /**
     * lat and lon are kept as strings, so any numeric use needs the caller to parse them first,
     * and a malformed value only shows up at that parse.
     */
    private String lat;
    private String lon;
    private String address;
    private String photo;
    /**
     * price and distance are strings as well; nothing here checks their format or units.
     */
    private String price;
    private String distance;
    /**
     * These four fields are independent strings with no shared rule enforced here; a caller sets
     * or reads each one separately.
     */
    private String fitness;
    private String yoga;
    private String swim;
    private String dance;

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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFitness() {
        return fitness;
    }

    public void setFitness(String fitness) {
        this.fitness = fitness;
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


    public String getDance() {
        return dance;
    }

    public void setDance(String dance) {
        this.dance = dance;
    }
}
