/*
 * Declares an outer class and an inner Data class, neither with any fields or methods.
 */
package com.example.administrator.hua_young.bean;

public class CommentBean {

    public class Data {
    }
}
