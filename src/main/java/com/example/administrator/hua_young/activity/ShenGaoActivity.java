/*
 * Shows the user's stored height and saves a new one. onCreate wires the title bar's 保存 action and
 * then calls getHeightData, which posts the userid and writes the first returned record's statura
 * into tv_height with a "cm" suffix. The save click trims the input and, if it is non-empty, calls
 * addHeight. After a "200" reply, addHeight calls getHeightData again, so the label shows what the
 * server stored rather than the typed text.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.MyDataBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * 身高：显示和修改
 */
public class ShenGaoActivity extends BaseActivity {

    private TitleWidget titleWidget;
    /**
     * Displays the value read from the server. et_height is only the input field, and it is not
     * cleared after saving.
     */
    private TextView tv_height;
    private EditText et_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengao);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("保存");
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        tv_height = (TextView) findViewById(R.id.tv_height);
        et_height = (EditText) findViewById(R.id.et_height);
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String height = et_height.getText().toString().trim();
                if (height.equals("")) {
                    ToastUtils.showToast(ShenGaoActivity.this, "请输入身高");
                } else {
                    addHeight(height);
                }
            }
        });
        // The initial load. tv_height keeps its layout text until a reply with data arrives.
        getHeightData();
    }

    private void getHeightData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(this, Constant.staturaUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                MyDataBean bean = JSONUtils.parserObject(s, MyDataBean.class);
                // Only the first element is used, and an empty list leaves the label unchanged.
                // Example: data [{statura: 175}] shows "175cm".
                if (bean.getCode().equals("200") && bean.getData().size() > 0) {
                    tv_height.setText(bean.getData().get(0).getStatura() + "cm");
                }
            }

            @Override
            public void onError(String s) {
                // A failed load is only logged, and the label keeps its previous text.
                Log.e("s", s);
            }
        });
    }

    /**
     * Posts userid and statura, which is the trimmed text exactly as typed. No numeric check is
     * made, so any non-empty string is sent.
     */
    private void addHeight(String height) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("statura", height);
        HttpClient.postHttp(this, Constant.addstaturaUrl, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                ToastUtils.showToast(ShenGaoActivity.this, codeBean.getMsg());
                // Reloads instead of copying the input into tv_height, so the label always comes
                // from a server reply.
                if (codeBean.getCode().equals("200")) {
                    getHeightData();
                }
            }

            @Override
            public void onError(String s) {
                // A failed save is only logged, with no toast, and the typed value stays in the
                // field.
                Log.e("s", s);
            }
        });
    }
}
