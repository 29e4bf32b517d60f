/*
 * Searches merchants by name from the keyboard's search action. Non-empty trimmed text is posted
 * with the location stored in "huayoung" preferences, a distance of "100000" and page 1. A "200"
 * reply returns the list to the caller under "serinfo" with result code 102 and closes the screen;
 * any other code shows a toast and stays open.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.SearchBuniessBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBuniessActivity extends BaseActivity {

    private EditText et_input;

    String latitude;
    String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_buniess);
        initToolBar();
        initView();
    }

    /**
     *  搜索商家界面
     */
    private void initView() {
        et_input = (EditText) findViewById(R.id.et_input);
        //点击搜索后的操作
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true only for IME_ACTION_SEARCH, blank input included, so other editor
                // actions fall through to default handling.
                boolean isJie = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String input = et_input.getText().toString().trim();
                        if(input.equals("")){
                            ToastUtils.showToast(SearchBuniessActivity.this, "请输入搜索的商家名称");
                        }else {
                            //强制关闭软件盘
                            InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // toggleSoftInput flips the keyboard's current state; it is called
                            // here on the assumption that the keyboard is open during the search
                            // action.
                            methodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            //获取搜索商家信息数据
                            getBsData2(input);

                        }

                        isJie = true;
                        break;
                }
                return isJie;
            }
        });

        // Read once at start-up. A location saved later is not picked up until the screen is
        // recreated.
        latitude = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "latitude");
        longitude = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "longitude");

    }

    private void initToolBar() {

        //设置状态栏的完美沉浸
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this,true,true);
    }

    /**
     * @param input 搜索的商家名称
     */
    private void getBsData2(String input) {
        Map<String, Object> map = new HashMap<>();
        map.put("key",input);
        map.put("myLatitude",latitude);
        map.put("myLongitude",longitude);
        // Distance and page are sent as fixed values, so only the first page of results within
        // "100000" is ever requested.
        map.put("distance","100000");
        map.put("page",1);
        HttpClient.postHttp(SearchBuniessActivity.this, "http://203.0.113.1:8080/Young/Android/user/searchmerchantnearby",map,new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                SearchBuniessBean searchBuniessBean = JSONUtils.parserObject(s, SearchBuniessBean.class);
                if(searchBuniessBean.getCode().equals("200")){
                    List<SearchBuniessBean.Data> listData = searchBuniessBean.getData();
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    // The caller must read "serinfo" and check result code 102. The cast relies on
                    // the list returned by getData being serializable at runtime.
                    bundle.putSerializable("serinfo", (Serializable) listData);
                    intent.putExtras(bundle);
                    setResult(102,intent);
                    SearchBuniessActivity.this.finish();
                }else {
                    ToastUtils.showToast(SearchBuniessActivity.this,"暂无搜索数据");
                }

            }
            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
    });
    }
}
