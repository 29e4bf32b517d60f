/*
 * Shows one post's detail screen: its title and text, up to five images, an optional video
 * thumbnail, the like count with likers' avatars, the comments, and the collect and like toggles.
 * Everything comes from one details request in initData, and initData runs again after a like,
 * comment or reply succeeds. onCreate reads the post id from the intent and the user id from
 * shared preferences before initView binds the views and initData starts the request. A receiver
 * registered in onCreate and removed in onDestroy switches the input into reply mode by storing a
 * comment id and setting flag to 1. The send button and the keyboard action both send the text to
 * AddCommentData or AddReplyData depending on flag.
 */
package com.example.administrator.hua_young.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.ArticleDetailsAdapter;
import com.example.administrator.hua_young.adapter.CommentQuanAadapter;
import com.example.administrator.hua_young.adapter.ParseAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.ArticleDetailsBean;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.Mylistview;
import com.example.administrator.hua_young.view.TitleWidget;
import com.luck.picture.lib.PictureSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity itself handles clicks on btnSendComment through onClick; every other view gets an
 * anonymous listener.
 */
public class ArticelActivity extends BaseActivity implements View.OnClickListener {

    private TitleWidget titleWidget;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    /**
     * Full image URLs for the vertical image list, rebuilt from the photo fields on each
     * successful details response.
     */
    private List<String> lists = new ArrayList<>();
    private ArticleDetailsAdapter adapter;
    private ParseAdapter parseAdapter;
    private TextView tv_parse_number;
    private Mylistview plComments;
    private String userid;
    private CommentQuanAadapter commentAadapter;
    private EditText etComment;
    private Button btnSendComment;
    private ImageView pic_iiv;
    private RelativeLayout frameLayout;
    private RelativeLayout rl_pic;
    private ImageView iv_zan;
    private LinearLayout ll_no_collet;
    private LinearLayout ll_has_collet;
    private RelativeLayout rl_shoucang;
    private TextView tv_title2;
    private TextView tv_content;
    private TextView tv_time;
    /**
     * Collect state from the details response, null until the first response arrives; "1" shows
     * the not-collected layout, and a tap in that state sends addcollect.
     */
    String whethercollect;
    /**
     * Post id from the launching intent's "youngquanid" extra, sent as "youngid" in the details,
     * collect, comment and reply requests.
     */
    private String youngquanid;
    /**
     * Maximum comment length in characters, enforced by the text watcher in initView.
     */
    private final int commentSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

         // Must be read before initData runs, because the first request sends it.
         youngquanid = getIntent().getStringExtra("youngquanid");

        //改变状态栏的颜色
        StatusUtil.setUseStatusBarColor(this, 0,
                Color.parseColor("#33000000"));
        //更改状态栏字体颜色
        StatusUtil.setSystemStatus(this, true, true);

        // Also read before initData, which posts it with every request.
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        initView();
        initData();

        //注册广播
        registerBoradcastReceiver();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    //注册接收回复评论请求的广播
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Only broadcasts with action "erji2" reach broadcastReceiver, so the sender must use
        // exactly this action string.
        myIntentFilter.addAction("erji2");
        //注册广播
        registerReceiver(broadcastReceiver, myIntentFilter);
    }

    /**
     * Id of the comment being replied to, taken from the broadcast's "commentid" extra (0 when the
     * extra is missing) and sent by AddReplyData.
     */
    int commentid;

    /**
     * Puts the screen into reply mode: it focuses the input, asks for the soft keyboard, and sets
     * flag to 1 so the next send goes to AddReplyData instead of AddCommentData.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("erji2")) {
                commentid = intent.getIntExtra("commentid", 0);
                etComment.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // flag stays 1 until a reply succeeds, so a failed reply keeps the screen in reply
                // mode.
                flag = 1;
            }
        }
    };

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerview2);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rl_shoucang = (RelativeLayout) findViewById(R.id.rl_shoucang);
        ll_no_collet = (LinearLayout) findViewById(R.id.ll_no_collet);
        ll_has_collet = (LinearLayout) findViewById(R.id.ll_has_collet);
        tv_parse_number = (TextView) findViewById(R.id.tv_parse_number);
        plComments = (Mylistview) findViewById(R.id.plComments);
        etComment = (EditText) findViewById(R.id.etCommet);
        btnSendComment = (Button) findViewById(R.id.btnSendComment);
        rl_pic = (RelativeLayout) findViewById(R.id.rl_pic);
        frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);
        pic_iiv = (ImageView) findViewById(R.id.pic_iiv);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        btnSendComment.setOnClickListener(this);

        // Each tap toggles the collect state: "1" sends addcollect, and any other value sends
        // deletecollect.
        rl_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情未返回时收藏状态未知
                if (whethercollect == null) {
                    // Ignores taps until the details response has set whethercollect, because the
                    // current state is not yet known.
                    return;
                }
                if (whethercollect.equals("1")) {
                    addCollectData();
                    // The local value flips as soon as the request is sent, not when the response
                    // arrives, while the visible layouts change only in the success callback.
                    whethercollect = "0";
                } else {
                    deleteCollectData();
                    whethercollect = "1";
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 1) {
                    if (s.equals(" ")) {
                        s = "";
                        etComment.setText(s);
                        etComment.setSelection(s.length());
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting 20 characters gives a length of 20, which is over 15, so the
                // text is cut to its first 15 characters and a toast shows. The setText call fires
                // this watcher again with length 15, which passes, and setSelection puts the
                // cursor at the end.
                if (s.length() > commentSize) {
                    s = s.subSequence(0, commentSize);
                    Toast.makeText(ArticelActivity.this, "评论最大字数为" + commentSize, Toast.LENGTH_SHORT).show();
                    etComment.setText(s);
                    etComment.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Repeats the send button's logic for the keyboard's search action; any other action
        // returns false and is left to the default handling.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) etComment.getContext().getSystemService
                            (Context
                                    .INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the text is read and sent.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);

                    String trim = etComment.getText().toString();
                    // Only empty input is rejected; text made only of spaces is sent as it is.
                    if (trim.length() <= 0) {
                        Toast.makeText(ArticelActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag == 0) {
                            AddCommentData(trim);
                        } else {
                            AddReplyData(trim);
                        }
                    }
                    // The hint changes and the field clears whether or not anything was sent, and
                    // before the request's result is known.
                    etComment.setHint("回复评论");
                    etComment.setText("");
                    handled = true;
                }

                return handled;
            }

        });

    }

    /**
     * Posts userid and youngid to remove the collect. On code "200" it shows the not-collected
     * layout; any other code shows a toast, and network errors are ignored.
     */
    private void deleteCollectData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("youngid",youngquanid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/deletecollect", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("s", result);
                CodeBean bean = JSONUtils.parserObject(result, CodeBean.class);
                if (bean.getCode().equals("200")) {
                    ll_no_collet.setVisibility(View.VISIBLE);
                    ll_has_collet.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToast(ArticelActivity.this, "已经收藏过了");
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Posts userid and youngid to add the collect. On code "200" it shows the collected layout;
     * any other code shows a toast, and network errors are ignored.
     */
    private void addCollectData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("youngid",youngquanid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/addcollect", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("s", result);
                CodeBean bean = JSONUtils.parserObject(result, CodeBean.class);
                if (bean.getCode().equals("200")) {
                    ll_no_collet.setVisibility(View.GONE);
                    ll_has_collet.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(ArticelActivity.this, "已经收藏过了");
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Sets up a vertical manager for the images and a horizontal one for the avatars, then
     * requests the details. Later calls rebuild every adapter and the like listener from the new
     * response.
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager1);
        Map<String, Object> params = new HashMap<>();
        params.put("youngid", youngquanid);
        params.put("userid", userid);

        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/particulars", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("s", result);
                // If the code is not "200", nothing on screen changes.
                final ArticleDetailsBean articleBean = JSONUtils.parserObject(result, ArticleDetailsBean.class);
                String code = articleBean.getCode();
                if (code.equals("200")) {
                    String article = articleBean.getData().getArticle();
                    String headline = articleBean.getData().getHeadline();
                    tv_title2.setText(headline);
                    if (article != null) {
                        // The text arrives with literal backslash-n pairs, and replace turns each
                        // pair into a real line break, so "a\\nb" shows as two lines.
                        tv_content.setText(article.replace("\\n", "\n"));
                    } else {
                        tv_content.setText("");
                    }

                    String photo1 = articleBean.getData().getPhoto1();
                    String photo2 = articleBean.getData().getPhoto2();
                    String photo3 = articleBean.getData().getPhoto3();
                    String photo4 = articleBean.getData().getPhoto4();
                    String photo5 = articleBean.getData().getPhoto5();
                    String time = articleBean.getData().getTime();
                    // time holds a millisecond timestamp as a string, which stampToDate formats
                    // for display.
                    String nowtime = stampToDate(time);
                    // Overwritten on every details load, so the server's state replaces any local
                    // toggle made by rl_shoucang.
                    whethercollect = articleBean.getData().getWhethercollect();
                    if (whethercollect.equals("1")) {
                        ll_no_collet.setVisibility(View.VISIBLE);
                        ll_has_collet.setVisibility(View.GONE);
                    } else {
                        ll_no_collet.setVisibility(View.GONE);
                        ll_has_collet.setVisibility(View.VISIBLE);
                    }
                    tv_time.setText(nowtime);
                    // Cleared first so that a reload does not append the same images a second
                    // time.
                    lists.clear();
                    // Only non-null photo names become URLs, kept in order from photo1 to photo5,
                    // so a post with only photo1 and photo3 gives a two-item list.
                    if (photo1 != null) {
                        lists.add("http://203.0.113.10:8080/photo/" + photo1);
                    }
                    if (photo2 != null) {
                        lists.add("http://203.0.113.10:8080/photo/" + photo2);
                    }
                    if (photo3 != null) {
                        lists.add("http://203.0.113.10:8080/photo/" + photo3);
                    }
                    if (photo4 != null) {
                        lists.add("http://203.0.113.10:8080/photo/" + photo4);
                    }
                    if (photo5 != null) {
                        lists.add("http://203.0.113.10:8080/photo/" + photo5);
                    }
                    adapter = new ArticleDetailsAdapter(ArticelActivity.this, R.layout.list_item_image, lists);
                    recyclerView.setAdapter(adapter);

                    // Concatenating with "" turns the praise value into a string for the label.
                    String praisenumber = "" + articleBean.getData().getPraise();
                    tv_parse_number.setText(praisenumber + " 人点赞了");

                    List<String> praisetouxiang = articleBean.getData().getPraisetouxiang();
                    parseAdapter = new ParseAdapter(ArticelActivity.this, R.layout.list_item_parse_pic,
                            praisetouxiang);
                    recyclerView2.setAdapter(parseAdapter);

                    List<ArticleDetailsBean.Comment> comment = articleBean.getData().getComment();
                    commentAadapter = new CommentQuanAadapter(comment, ArticelActivity.this);
                    plComments.setAdapter(commentAadapter);
                    // final so the click listener below can capture it. A non-null video hides the
                    // image area, shows the getDiyizhen thumbnail, and makes a tap play the video
                    // with PictureSelector's external player.
                    final String video = articleBean.getData().getVideo();
                    if (video != null) {
                        rl_pic.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.VISIBLE);
                        String photo = articleBean.getData().getDiyizhen();
                        Glide.with(ArticelActivity.this).load("http://203.0.113.10:8080/photo/" + photo).asBitmap().placeholder(R
                                .mipmap.zwt_c).into(pic_iiv);
                        frameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PictureSelector.create(ArticelActivity.this).externalPictureVideo("http://203.0.113.10:8080/photo/" +
                                        video);
                            }
                        });
                    } else {
                        rl_pic.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                    }

                    String ywhethercircle = articleBean.getData().getYwhethercircle();
                    // "1" selects the dtweidianzan icon; any other value selects dianzan.
                    if (ywhethercircle.equals("1")) {
                        iv_zan.setBackgroundResource(R.mipmap.dtweidianzan);
                    } else {
                        iv_zan.setBackgroundResource(R.mipmap.dianzan);
                    }

                    // A tap posts circlepraise. On code "200" the whole screen reloads through
                    // initData, updating the count, avatars and icon; any other code shows a
                    // toast.
                    iv_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("userid", userid);
                            params.put("youngid", articleBean.getData().getYoungid());
                            HttpClient.postHttp(ArticelActivity.this, "http://203.0.113.10:8080/Young_user/user2/circlepraise", params, new
                                    HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    CodeBean bean = JSONUtils.parserObject(result, CodeBean.class);
                                    if (bean.getCode().equals("200")) {
                                        initData();
                                    } else {
                                        ToastUtils.showToast(ArticelActivity.this, "已经点过赞了!");
                                    }
                                }

                                @Override
                                public void onError(String result) {

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Parses s as epoch milliseconds and formats it as yyyy-MM-dd HH:mm:ss in the device's default
     * time zone; for example, "60000" gives one minute past the epoch in local time. A null or
     * non-numeric s makes Long.parseLong throw NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.parseLong(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Only btnSendComment is handled. It follows the same empty check and flag routing as the
     * keyboard action, then hides the keyboard using the button's window token.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendComment:
                String trim = etComment.getText().toString();
                if (trim.length() <= 0) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (flag == 0) {
                        AddCommentData(trim);
                    } else {
                        AddReplyData(trim);
                    }
                }
                etComment.setHint("回复评论");
                etComment.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }

    // 0: 发表评论, 1: 回复评论
    int flag = 0;

    /**
     * 回复评论数据
     */
    private void AddReplyData(String trim) {
        // Sends the post id, the commentid stored from the last "erji2" broadcast, the user id and
        // the text.
        Map<String, Object> params = new HashMap<>();
        params.put("youngid", youngquanid);
        params.put("commentid", commentid);
        params.put("userid", userid);
        params.put("content", trim);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/addYoungcirclereply", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                Log.e("s", result);

                CodeBean bean = JSONUtils.parserObject(result, CodeBean.class);
                if (bean.getCode().equals("200")) {
                    ToastUtils.showToast(ArticelActivity.this, bean.getMsg());
                    initData();
                    // Reply mode ends only after a successful reply; otherwise the server's
                    // message is shown and flag stays 1.
                    flag = 0;
                } else {
                    ToastUtils.showToast(ArticelActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * 评论数据
     *
     * @param trim
     */
    private void AddCommentData(String trim) {
        // Sends the post id, user id and text as a top-level comment.
        Map<String, Object> params = new HashMap<>();
        params.put("youngid",youngquanid);
        params.put("userid", userid);
        params.put("content", trim);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/addYoungcirclecomment", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                Log.e("s", result);

                CodeBean bean = JSONUtils.parserObject(result, CodeBean.class);
                if (bean.getCode().equals("200")) {
                    ToastUtils.showToast(ArticelActivity.this, bean.getMsg());
                    initData();

                    // After a successful comment it sends action "zan" with extra "dongtai" set,
                    // so receivers of that action can react.
                    Intent intent = new Intent();
                    intent.putExtra("dongtai", "dongtai");
                    intent.setAction("zan");
                    sendBroadcast(intent);
                } else {
                    ToastUtils.showToast(ArticelActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
