/*
 * Wraps only an inner Data class holding a single petname string with a getter and setter.
 */
package com.example.administrator.hua_young.bean;

public class ShenQingBean {

    public class Data {

        private String petname;

        public String getPetname() {
            return petname;
        }

        public void setPetname(String petname) {
            this.petname = petname;
        }
    }
}
