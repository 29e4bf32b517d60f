/*
 * Searches the users the current user follows by petname and lists the matches in a vertical
 * RecyclerView. onCreate reads userid from the "huayoung" preferences, and initView wires the
 * search box. A search or Enter action with non-blank text calls initData, which posts the query
 * together with userid. Each non-empty result builds a fresh FensiSearchAdapter and swaps it in,
 * rather than updating the previous adapter.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.FensiSearchAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.FenSiSearchBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuanzhuSearchActivity extends BaseActivity {


    private TitleWidget titleWidget;
    private RecyclerView recyclerview;
    /**
     * Read once in onCreate from the "huayoung" preferences and sent with every search request.
     */
    private String userid;
    private EditText et_content;
    /**
     * Replaced by a new instance on every non-empty successful result.
     */
    private FensiSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);

        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        initView();
    }

    private void initData(String str) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("petname", str);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/attentionsearch", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                FenSiSearchBean fenSiBean = JSONUtils.parserObject(s, FenSiSearchBean.class);
                String code = fenSiBean.getCode();
                List<FenSiSearchBean.Data> data = fenSiBean.getData();
                // A code other than "200" leaves whatever list is currently shown untouched.
                if (code.equals("200")) {
                    if (data.size() > 0) {
                        // Each item is inflated from list_item_fensi; the new adapter takes over
                        // from the one set by the previous search.
                        adapter = new FensiSearchAdapter(GuanzhuSearchActivity.this, R.layout.list_item_fensi, data);
                        recyclerview.setAdapter(adapter);
                    } else {
                        //没有匹配的关注时清空上次的结果
                        recyclerview.setAdapter(null);
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        et_content = (EditText) findViewById(R.id.et_content);
        // The vertical layout manager is set once here; adapters swapped in later by initData
        // reuse it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(GuanzhuSearchActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                // IME_ACTION_UNSPECIFIED is accepted too, since Enter key events and editors
                // without a search action report that id, so they also trigger a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // Trimming makes whitespace-only input count as empty: "  " becomes "", shows
                    // the toast and sends no request.
                    String str = et_content.getText().toString().trim();
                    if (str.equals("")) {
                        ToastUtils.showToast(GuanzhuSearchActivity.this, "请输入搜索内容!");
                    } else {
                        initData(str);
                    }
                    // The action is consumed whether a search ran or only the toast was shown.
                    // Other action ids return false so the default handling still runs.
                    flag = true;
                }
                return flag;
            }
        });

    }
}
