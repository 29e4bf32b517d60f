/*
 * Checks for an 11-digit mobile number: "13812345678" passes, "12812345678" fails, null gives
 * false.
 */
package com.example.administrator.hua_young.uitls;

import android.content.Context;

public class TestPhone {

    //11位手机号，1开头，第二位3-9
    public static boolean isPhone(Context context, String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
