/*
 * Searches for another user by the text typed into the input and shows the match in a bottom panel
 * with a name, a round avatar and a follow-state label. onCreate reads the logged-in user's id
 * from shared preferences, then initView routes the clickable views to onClick, which dispatches
 * on view id. A tap on the search label posts the typed text with that id; a "200" reply is kept
 * in data and drawn into the panel. Later taps on the panel or avatar, and the follow handlers,
 * read data, so they depend on a search having succeeded first.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.SearchFDBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_choose;
    private EditText et_input;
    private LinearLayout ll_bottom;
    private TextView tv_name;
    private TextView tv_state;
    private XCRoundImageView iv_logo;
    /**
     * Set only by a "200" search reply and replaced by each later one; the profile branch, the
     * follow label handler and the add-friend branch all read it.
     */
    SearchFDBean.Data data;
    /**
     * Caller's own id, sent with every request from this screen; read once in onCreate from the
     * "huayoung" preferences file under key "userid".
     */
    private String userid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, false, true);
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        initView();
    }


    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_input = (EditText) findViewById(R.id.et_input);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_choose = (TextView) findViewById(R.id.tv_choose);
        tv_state = (TextView) findViewById(R.id.tv_state);
        iv_logo = (XCRoundImageView) findViewById(R.id.iv_logo);
        // All four views share this activity as listener, so onClick's switch on view id decides
        // what each tap does.
        tv_choose.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_bottom:
            case R.id.iv_logo:
                // The extra is the inverse of isatt: "1" (the state in which the follow button is
                // offered) sends "0", and any other value sends "1". Example: isatt "1" gives
                // whetherattention "0".
                String isatt1 = data.getIsatt();
                Intent intent1 = new Intent(SearchFriendActivity.this, DaRenInfoActivity2.class);
                if (isatt1.equals("1")) {
                    intent1.putExtra("whetherattention", "0");
                } else {
                    intent1.putExtra("whetherattention", "1");
                }
                // Appending "" turns the int id into a String extra, e.g. 42 becomes "42".
                intent1.putExtra("otherUserid", data.getUserid() + "");
                startActivity(intent1);

                break;


            case R.id.tv_choose:

                String s = et_input.getText().toString();
                // Only an exactly empty string is rejected with a toast; text made of spaces is
                // still sent.
                if (s.equals("")) {
                    ToastUtils.showToast(SearchFriendActivity.this, "请输入搜索内容!");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The typed text goes under key "phone", so the search matches on that field
                    // on the server side, alongside the caller's id.
                    map.put("phone", s);
                    map.put("userid", userid);
                    HttpClient.postHttp(SearchFriendActivity.this, "http://203.0.113.10:8080/Young_user/user2/selectuser", map, new HttpCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("s", s);
                            SearchFDBean searchFDBean = JSONUtils.parserObject(s, SearchFDBean.class);
                            String code = searchFDBean.getCode();
                            // Codes are compared as strings; a reply that is neither "200" nor
                            // "500" leaves the screen unchanged with no message.
                            if (code.equals("200")) {
                                data = searchFDBean.getData();

                                String petname = data.getPetname();
                                int userid = data.getUserid();
                                String touxiang = data.getTouxiang();
                                String isatt = data.getIsatt();
                                // A user id of 0 is treated as no match, so the panel keeps its
                                // previous visibility and contents.
                                if (userid != 0) {
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    tv_name.setText(petname);

                                    // isatt "1" means the found user is not yet followed: the
                                    // label shows the follow text and gets a click handler that
                                    // posts the follow request. Any other value shows the
                                    // already-followed text.
                                    if (isatt.equals("1")) {
                                        tv_state.setText("关注");
                                        tv_state.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Map<String, Object> map = new HashMap<>();
                                                // Qualified with the activity because the local int
                                                // userid declared in onSuccess shadows the field
                                                // here.
                                                map.put("userid", SearchFriendActivity.this.userid);
                                                // data is read when the label is tapped, not when
                                                // the handler is attached, so a newer search result
                                                // changes whom this request follows.
                                                map.put("attentionid", data.getUserid());
                                                HttpClient.postHttp(SearchFriendActivity.this, "http://203.0.113.10:8080/Young_user/user2/insertattention", map, new HttpCallBack() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        Log.e("s", s);
                                                        CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                                        String code = codeBean.getCode();
                                                        // On "200" the label switches to the
                                                        // already-followed text in place; "500" only shows
                                                        // the server message.
                                                        if (code.equals("200")) {
                                                            tv_state.setText("已关注");
                                                            ToastUtils.showToast(SearchFriendActivity.this, codeBean.getMsg());
                                                        } else if (code.equals("500")) {
                                                            ToastUtils.showToast(SearchFriendActivity.this, codeBean.getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String s) {
                                                        Log.e("s", s);

                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        tv_state.setText("已关注");
                                    }
                                    // The avatar URL is the fixed photo path plus the file name
                                    // from the reply; the placeholder image shows until the bitmap
                                    // loads.
                                    Glide.with(SearchFriendActivity.this).load("http://203.0.113.10:8080/photo/touxiang/" + touxiang)
                                            .asBitmap().placeholder(R.mipmap.zwt_c).into(iv_logo);
                                }
                            } else if (code.equals("500")) {
                                ToastUtils.showToast(SearchFriendActivity.this, searchFDBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                }

                break;

            // Follows the user in data through AddFdData, which closes this screen once the server
            // answers "200".
            case R.id.rl_add_friend:

                String petname = data.getPetname();
                int dataUserid = data.getUserid();
                AddFdData(petname, dataUserid);

                break;
        }
    }

    /**
     * Sends the same insertattention request as the inline label handler, but on "200" it shows
     * the message and then calls finish instead of updating the label.
     */
    private void AddFdData(String petname, int dataUserid) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("attentionid", dataUserid);
        HttpClient.postHttp(SearchFriendActivity.this, "http://203.0.113.10:8080/Young_user/user2/insertattention", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")) {
                    ToastUtils.showToast(SearchFriendActivity.this, codeBean.getMsg());
                    finish();
                } else if (code.equals("500")) {
                    ToastUtils.showToast(SearchFriendActivity.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
