/*
 * Carries one text string, fixed at construction since no setter exists.
 */
package com.example.administrator.hua_young.bean;

public class MyEvent {


    public MyEvent(String str){
        text = str;
    }


    private String text;



    public String getText(){
        return text;
    }

}
