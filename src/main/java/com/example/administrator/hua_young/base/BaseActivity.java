/*
 * Reads the logged-in user's id from the huayoung shared preferences each time an activity is
 * created and keeps it in userid for subclasses. Subclasses must call super.onCreate before they
 * read userid.
 */
package com.example.administrator.hua_young.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;

public class BaseActivity extends AppCompatActivity {

    protected String userid;     //当前登录用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
    }
}
