/*
 * Starts MainActivity, clears the activities held by FinishActivity and finishes itself, so it
 * sets no layout and only hands over from registration to the main screen.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.FinishActivity;

/**
 * 注册最后一步：进入主界面，关闭注册流程
 */
public class RgNextFourActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        FinishActivity.clearActivity();
        finish();
    }
}
