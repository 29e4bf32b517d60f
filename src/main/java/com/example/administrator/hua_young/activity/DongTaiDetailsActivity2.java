/*
 * Shows one post, chosen by the "dynamicid" intent extra, and lets the current user praise it,
 * comment on it, or reply to a comment. getDeatailsData fetches the post for userid and dynamicid
 * and rebuilds the whole screen: header, text, time, praise count and avatars, comment list, and
 * either the diyizhen video block or the image grid. A successful comment, reply or praise calls
 * getDeatailsData again, so the screen shows what the server now holds. The shared field flag
 * chooses the send path: the "erji" broadcast sets it to 1 and stores commentid, and a successful
 * reply sets it back to 0. The receiver is registered in onCreate and unregistered in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.adapter.CommentAadapter;
import com.example.administrator.hua_young.adapter.ParseAdapter;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.CommentBean;
import com.example.administrator.hua_young.bean.DetailsBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.Mylistview;
import com.example.administrator.hua_young.view.TitleWidget;
import com.example.administrator.hua_young.view.XCRoundImageView;
import com.example.administrator.hua_young.view.nineview.NineGridTestLayout;
import com.luck.picture.lib.PictureSelector;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详情
 */
public class DongTaiDetailsActivity2 extends BaseActivity implements View.OnClickListener {

    private TitleWidget titleWidget;
    private XCRoundImageView iv_logo;
    private TextView tv_titles, tv_time, tv_content, tv_parse_number;
    private RelativeLayout frameLayout;
    private NineGridTestLayout layout_nine_grid, layout;
    private ImageView start_iv;
    private Mylistview plComments;
    private EditText etComment;
    private Button btnSendComment;
    private ParseAdapter parseAdapter;
    private CommentAadapter commentAadapter;
    /**
     * Read from the "huayoung" preferences in onCreate and sent as "userid" with every request on
     * this screen.
     */
    private String userid;
    private RecyclerView recyclerView;
    /**
     * Identifies the shown post in the details, praise, comment and reply requests.
     */
    String dynamicid;
    List<CommentBean.Data> data;
    /**
     * Enforced by the TextWatcher in initView; the send paths do not check it again.
     */
    private final int commentSize = 15; // 评论内容最多15个字
    /**
     * commentid is set only by the "erji" broadcast and is sent only by AddReplyData.
     */
    String commentid, petname;
    private ImageView iv_zan;
    /**
     * Author id taken from the last successful details response; it stays null until one arrives,
     * and iv_logo passes it on as "otherUserid".
     */
    String useridss;

    /**
     * 0 sends through AddCommentData and 1 through AddReplyData; both the send button and the
     * keyboard action read it.
     */
    int flag = 0;//表示评论，默认评论

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongtai_details2);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        dynamicid = getIntent().getStringExtra("dynamicid");
        initView();
        // Registered after initView because onReceive uses etComment, which must already be bound.
        registerBoradcastReceiver();
    }
    /**
     * On "erji" it stores the target commentid, focuses the input, asks for the soft keyboard and
     * switches to reply mode. flag stays 1 until a reply succeeds, so later sends keep replying to
     * the same commentid.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("erji")) {
                commentid = intent.getStringExtra("commentid");
                etComment.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                flag = 1;
            }

        }
    };

    /**
     * Registration on this Activity context must be paired with the unregisterReceiver call in
     * onDestroy.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("erji");
        registerReceiver(broadcastReceiver, myIntentFilter);
    }
    private void initView() {

        titleWidget = findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_logo = findViewById(R.id.iv_logo);
        tv_titles = findViewById(R.id.tv_titles);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        frameLayout = findViewById(R.id.frameLayout);
        layout_nine_grid = findViewById(R.id.layout_nine_grid);
        layout = findViewById(R.id.layout_nine_grid2);
        start_iv = findViewById(R.id.start_iv);
        plComments = findViewById(R.id.plComments);
        etComment = findViewById(R.id.etCommet);
        btnSendComment = findViewById(R.id.btnSendComment);
        tv_parse_number = findViewById(R.id.tv_parse_number);
        recyclerView = findViewById(R.id.recyclerview);
        iv_zan = findViewById(R.id.iv_zan);
        btnSendComment.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        // Horizontal row that shows the praisetouxiang list through ParseAdapter once details
        // load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 1 && s.equals(" ")) {
                    s = "";
                    etComment.setText(s);
                    etComment.setSelection(s.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pasting 20 characters cuts the text to its first 15 and shows a toast. The
                // setText call runs this watcher again, but the length is then 15, so it does not
                // loop. setSelection puts the cursor at the end.
                if (s.length() > commentSize) {
                    s = s.subSequence(0, commentSize);
                    Toast.makeText(DongTaiDetailsActivity2.this, "评论最大字数为" + commentSize, Toast.LENGTH_SHORT).show();
                    etComment.setText(s);
                    etComment.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Handles only IME_ACTION_SEARCH and returns true to consume it; any other action returns
        // false so the default handling runs. The body follows the send button path, except that
        // it hides the keyboard first.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = etComment.getText().toString();
                    if (content.length() <= 0) {
                        Toast.makeText(DongTaiDetailsActivity2.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag == 0) {
                            AddCommentData(content);
                        } else {
                            AddReplyData(content);
                        }
                    }
                    // The hint and the clearing run at once, before the request answers. A failed
                    // request puts the text back in onError, and the earlier clear does not
                    // overwrite it.
                    etComment.setHint("回复评论");
                    etComment.setText("");
                    return true;
                }
                return false;
            }

        });
        initData();
    }

    /**
     * Posts dynamicid, userid and content. On code "200" it shows the server message, reloads the
     * details and broadcasts action "zan" with extra dongtai="dongtai" for other receivers. Any
     * other code only shows the message.
     */
    private void AddCommentData(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("userid", userid);
        params.put("content", content);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/addcomment", params, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                if (codeBean.getCode().equals("200")) {
                    ToastUtils.showToast(DongTaiDetailsActivity2.this, codeBean.getMsg());
                    getDeatailsData();
                    Intent i = new Intent();
                    i.putExtra("dongtai", "dongtai");
                    i.setAction("zan");
                    sendBroadcast(i);
                } else {
                    ToastUtils.showToast(DongTaiDetailsActivity2.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                //未发出的评论放回输入框
                ToastUtils.showToast(DongTaiDetailsActivity2.this, "评论失败，请重试");
                // content is the method parameter captured by the callback, so the user gets back
                // exactly what was sent.
                etComment.setText(content);
            }
        });
    }


    private void initData() {
        getDeatailsData();


    }

    /**
     * Posts userid and dynamicid. Only code "200" changes the screen; other codes and onError
     * leave it as it was. Each success builds new adapters and sets the praise listener again, and
     * setOnClickListener replaces the old one, so only one listener stays attached.
     */
    private void getDeatailsData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("dynamicid", dynamicid);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/dynamicid", params, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("S", s);
                DetailsBean detailsBean = JSONUtils.parserObject(s, DetailsBean.class);
                String code = detailsBean.getCode();
                if (code.equals("200")) {
                    String diyizhen = detailsBean.getData().getDiyizhen();
                    List<String> list1 = new ArrayList<>();
                    List<String> picture = detailsBean.getData().getPicture();
                    String content = detailsBean.getData().getContent();
                    useridss = detailsBean.getData().getUserid();
                    String touxiang = detailsBean.getData().getTouxiang();//头像
                    // Glide shows zwt_c until the avatar at the photo path joined with touxiang
                    // has loaded.
                    Glide.with(DongTaiDetailsActivity2.this).load("http://203.0.113.10:8080/photo/touxiang/" + touxiang).asBitmap().placeholder(R.mipmap.zwt_c).into(iv_logo);
                    String wordcontent = null;
                    // Decoding runs twice, for text the server encodes twice. For example "%2520"
                    // decodes to "%20" and then to a space; a '+' also becomes a space. If
                    // decoding throws, tv_content keeps its earlier text.
                    if (content != null) {
                        try {
                            wordcontent = URLDecoder.decode(content, "UTF-8");
                            wordcontent = URLDecoder.decode(wordcontent, "UTF-8");
                            tv_content.setText(wordcontent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    String publishtime = detailsBean.getData().getPublishtime();
                    // publishtime must be a numeric string of epoch milliseconds; Long.parseLong
                    // throws NumberFormatException for null or non-digit text.
                    long l = Long.parseLong(publishtime);
                    String time = timestampToDate(l);
                    tv_time.setText(time);
                    String praisenumber = detailsBean.getData().getPraisenumber();
                    tv_parse_number.setText(praisenumber + " 人点赞了");
                    tv_titles.setText(detailsBean.getData().getPetname());
                    // "1".equals is safe when whetherpraise is null. "1" selects dtweidianzan, and
                    // any other value, null included, selects dianzan.
                    if ("1".equals(detailsBean.getData().getWhetherpraise())) {
                        iv_zan.setBackgroundResource(R.mipmap.dtweidianzan);
                    } else {
                        iv_zan.setBackgroundResource(R.mipmap.dianzan);
                    }
                    List<String> praisetouxiang = detailsBean.getData().getPraisetouxiang();
                    // New adapters are built on each load, replacing the old praise and comment
                    // lists rather than adding to them.
                    parseAdapter = new ParseAdapter(DongTaiDetailsActivity2.this, R.layout.list_item_parse_pic, praisetouxiang);
                    recyclerView.setAdapter(parseAdapter);
                    List<DetailsBean.Comment> comment = detailsBean.getData().getComment();
                    commentAadapter = new CommentAadapter(comment, DongTaiDetailsActivity2.this);
                    plComments.setAdapter(commentAadapter);
                    // When diyizhen is present, frameLayout is shown and the nine-grid is hidden.
                    // picture.get(0) is taken as the video path, and the diyizhen image goes alone
                    // into the second grid layout. start_iv plays the video through
                    // PictureSelector.externalPictureVideo.
                    if (diyizhen != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                        layout_nine_grid.setVisibility(View.GONE);
                        final String video = picture.get(0);
                        list1.add("http://203.0.113.10:8080/photo/" + diyizhen);
                        layout.setIsShowAll(true);
                        layout.setUrlList(list1);
                        start_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PictureSelector.create(DongTaiDetailsActivity2.this)
                                        .externalPictureVideo("http://203.0.113.10:8080/photo/" + video);
                            }
                        });
                    } else {
                        frameLayout.setVisibility(View.GONE);
                        layout_nine_grid.setVisibility(View.VISIBLE);

                        // With a null or empty picture list, setUrlList is not called, so the grid
                        // keeps whatever URLs it had before.
                        if (picture != null && picture.size() > 0) {
                            //给九宫格赋值
                            List<String> imageUrl = new ArrayList<>();

                            for (int i = 0; i < picture.size(); i++) {
                                // Each server path gets the photo base URL in front, keeping the
                                // order of the response.
                                imageUrl.add("http://203.0.113.10:8080/photo/" + picture.get(i));
                            }
                            layout_nine_grid.setIsShowAll(true);
                            layout_nine_grid.setUrlList(imageUrl);
                        }
                    }
                    /**
                     * 动态点赞功能
                     */
                    iv_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("userid", userid);
                            params.put("dynamicid", dynamicid);
                            HttpClient.postHttp(DongTaiDetailsActivity2.this, "http://203.0.113.10:8080/Young_user/user2/praise", params, new HttpCallBack() {
                                @Override
                                public void onSuccess(String s) {
                                    Log.e("s", s);
                                    CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                    String code = codeBean.getCode();
                                    if (code.equals("200")) {
                                        getDeatailsData();
                                    } else if (code.equals("500")) {
                                        ToastUtils.showToast(DongTaiDetailsActivity2.this, codeBean.getMsg());
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                    Log.e("s", s);
                                }
                            });
                        }
                    });

                }

            }

            @Override
            public void onError(String s) {

            }
        });
    }


    /**
     * The send button follows the same path as the keyboard's search action, then hides the
     * keyboard with the clicked view's window token. Tapping the avatar opens DaRenInfoActivity2
     * for useridss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendComment:
                String content = etComment.getText().toString();
                if (content.length() <= 0) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (flag == 0) {
                        AddCommentData(content);
                    } else {
                        AddReplyData(content);
                    }
                }
                etComment.setHint("回复评论");
                etComment.setText("");
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.iv_logo:
                Intent intent = new Intent(DongTaiDetailsActivity2.this, DaRenInfoActivity2.class);
                intent.putExtra("otherUserid", useridss);
                startActivity(intent);
                break;
        }

    }

    /**
     * 回复评论
     *
     * @param content
     */
    private void AddReplyData(String content) {
        // Same fields as AddCommentData plus commentid. Unlike AddCommentData it sends no "zan"
        // broadcast.
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        params.put("commentid", commentid);
        params.put("userid", userid);
        params.put("content", content);
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user2/addreply", params, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                if (codeBean.getCode().equals("200")) {
                    ToastUtils.showToast(DongTaiDetailsActivity2.this, codeBean.getMsg());
                    getDeatailsData();
                    // Set only on success: a failed reply keeps flag at 1, so the next send
                    // replies to the same commentid again.
                    flag = 0;
                } else {
                    ToastUtils.showToast(DongTaiDetailsActivity2.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                //未发出的回复放回输入框
                ToastUtils.showToast(DongTaiDetailsActivity2.this, "评论失败，请重试");
                etComment.setText(content);
            }
        });
    }

    //将时间戳转换为时间
    public static String timestampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.valueOf(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
