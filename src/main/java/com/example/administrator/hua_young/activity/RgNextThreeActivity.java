/*
 * Height step of the profile sequence: the user picks a height, which is posted to the same
 * profile-update endpoint as the weight and birthday steps. A "200" reply opens
 * RgNextFourActivity. The wheel listener records the latest label in choosedata and sets flag. The
 * title bar's "Next step" text then submits either that label or the wheel's first entry.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RgNextThreeActivity extends BaseActivity {

    private String month;
    private String year;
    private String weight;
    private TitleWidget titleWidget;
    private String userid;
    /**
     * 0 means no wheel selection yet, so the first entry is submitted; 1 means choosedata holds
     * the selection.
     */
    private int flag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgnext_three);
        userid = SharedPreferencesUtil.getSharePreStr(RgNextThreeActivity.this,"huayoung","userid");
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
    }

    private void initView() {
        LoopView loopView = (LoopView) findViewById(R.id.loopView);
        final ArrayList<String> hDataList = new ArrayList<>();
        // Heights from "150" to "209": index i maps to i + 150, so index 0 is "150".
        for (int i = 0; i < 60; i++) {
            hDataList.add("" + (i + 150));
        }
        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("下一步");
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (flag){
                    // Default when the user has not scrolled: "150".
                    case 0:String s = hDataList.get(0);
                        setShenGaoData(s);
                        break;
                    case 1:
                        setShenGaoData(choosedata);
                        break;
                }
            }
        });
        //滑动事件
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                 // Index 20, for example, stores "170".
                 choosedata= hDataList.get(index);
                flag=1;
            }

        });
        loopView.setItems(hDataList);
        loopView.setInitPosition(0);
        // Cleared after setup, so the first click uses the default entry unless the wheel has
        // reported a selection since.
        flag=0;
    }
    String choosedata;
    /**
     * Sends the user id with the height under the key "stature". Only a "200" code moves on; any
     * other code shows the server message, and an error is only logged.
     */
    private void setShenGaoData(final String stature) {
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("stature",stature);
        //身高
        HttpClient.postHttp(RgNextThreeActivity.this, "http://203.0.113.10:8080/Young_user/user/updatemessage", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")){
                    ToastUtils.showToast(RgNextThreeActivity.this,codeBean.getMsg());
                    // Unlike the weight step, no extra is put on this intent.
                    Intent intent = new Intent(RgNextThreeActivity.this,RgNextFourActivity.class);
                    startActivity(intent);
                    // Registered with FinishActivity and kept open instead of being finished.
                    FinishActivity.addActivity(RgNextThreeActivity.this);
                }else{
                    ToastUtils.showToast(RgNextThreeActivity.this,codeBean.getMsg());
                }
            }
            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }

}
