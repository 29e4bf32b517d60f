/*
 * Shows the screen where a user enters the four-digit SMS code sent to the phone number passed in
 * the "phone" extra, then checks that code with the server. The flow runs in one order: onCreate
 * builds the views, and initView immediately asks the server to send a code. onCreate then
 * registers an SMS receiver that copies an incoming code into the four boxes, and starts a
 * 60-second countdown that blocks resending. Pressing rl_login joins the four boxes into yzm and,
 * based on the "forget" extra, runs one of three checks. A passing check opens the next screen.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.RegistBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.receiver.SmsReceiver;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private EditText et01, et02, et03, et04;
    private TextView tv_next;
    private TextView tv_num;
    private TextView tv_time;
    private RelativeLayout rl_send_two;
    /**
     * Phone number from the starting intent; it is shown in tv_num and sent with the send, check
     * and login requests.
     */
    String phone;
    private RelativeLayout rl_login;
    /**
     * Last code string delivered by the SMS receiver.
     */
    private String code;
    /**
     * Seconds left in the resend countdown; it starts at 60 and is reset to 60 on each resend.
     */
    private int time = 60;
    /**
     * First set from the data field of the send response, then replaced by the four typed digits
     * when rl_login is clicked, so every check request sends what the user entered.
     */
    String yzm;
    private SmsReceiver mSmsReceiver;
    /**
     * Chooses the check run on rl_login: 0 (also the default when the extra is missing), 1 or 2.
     */
    int forget;
    /**
     * Countdown driven by message 11. Each tick subtracts one from time and shows it, so starting
     * from 60 the label reads 59, 58 and so on, and reaches 0 after about 60 one-second ticks.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                time = time - 1;
                tv_time.setText(time + "");
                // At zero, resend is enabled and the label goes back to "60". No further tick is
                // scheduled, so the chain stops here.
                if (time == 0) {
                    rl_send_two.setClickable(true);
                    tv_time.setText("60");
                } else {
                    rl_send_two.setClickable(false);
                    // Schedules the next tick one second later, keeping resend disabled until time
                    // reaches zero.
                    handler.sendEmptyMessageDelayed(11, 1000);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_code);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(MessageCodeActivity.this, true, false);
        phone = getIntent().getStringExtra("phone");
        forget = getIntent().getIntExtra("forget", 0);
        initView();
        initSMSBroadcastReceiver();
        // The countdown starts at once because initView has already requested a code.
        handler.sendEmptyMessageDelayed(11, 1000);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et01 = (EditText) findViewById(R.id.et01);
        et02 = (EditText) findViewById(R.id.et02);
        et03 = (EditText) findViewById(R.id.et03);
        et04 = (EditText) findViewById(R.id.et04);
        tv_next = (TextView) findViewById(R.id.tv_next);
        et01.setInputType(InputType.TYPE_CLASS_NUMBER);
        et02.setInputType(InputType.TYPE_CLASS_NUMBER);
        et03.setInputType(InputType.TYPE_CLASS_NUMBER);
        et04.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rl_send_two = (RelativeLayout) findViewById(R.id.rl_send_two);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        tv_num.setText(phone);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageCodeActivity.this.finish();
            }
        });
        // Every change to a box, including a deletion or a programmatic setText, moves focus to
        // the next box, so typing one digit advances the cursor.
        et01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et02.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et03.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et04.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et04.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change in the last box makes the next button fully opaque; this class never
                // lowers the alpha again.
                tv_next.setAlpha(1);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rl_send_two.setClickable(false);
        rl_send_two.setOnClickListener(this);
        rl_login.setOnClickListener(this);
        // A code is requested as soon as the views exist, using the phone read in onCreate.
        getCodeData(phone);
    }

    //获取验证码
    private void getCodeData(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // yzm is set from the response data whatever the code is. 200 toasts a sent message, 500
        // toasts the server message, any other code gives no feedback, and onError only logs.
        HttpClient.postHttp(MessageCodeActivity.this, "http://203.0.113.10:8080/Young_user/user/yzm", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                String msg = codeBean.getMsg();
                yzm = codeBean.getData();
                if (code.equals("200")) {
                    ToastUtils.showToast(MessageCodeActivity.this, "短信发送" + msg);
                } else if (code.equals("500")) {
                    ToastUtils.showToast(MessageCodeActivity.this, msg);
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });

    }

    /**
     * 初始化短信广播
     */
    private void initSMSBroadcastReceiver() {

        mSmsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Highest priority so this receiver is offered the SMS before lower-priority receivers.
        // The receiver lives only as long as this activity and is unregistered in onDestroy.
        intentFilter.setPriority(Integer.MAX_VALUE);//设置优先级
        registerReceiver(mSmsReceiver, intentFilter);         //注册广播
        //设置回调
        mSmsReceiver.setOnReceivedMessageListener(new SmsReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                Log.e("短信内容的验证码", message);
                code = message;
                //填充到验证码框
                String text1 = message.substring(0, 1);
                String text2 = message.substring(1, 2);
                String text3 = message.substring(2, 3);
                String text4 = message.substring(3, 4);
                et01.setText(text1);
                et02.setText(text2);
                et03.setText(text3);
                et04.setText(text4);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //登录
            case R.id.rl_login:
                //验证码为用户输入的四位
                yzm = et01.getText().toString() + et02.getText() + et03.getText() + et04.getText();
                // 0 checks the code with the phone, 1 checks the code alone and 2 logs in with the
                // code. Any other value does nothing.
                switch (forget) {
                    case 0:
                        checkCodeData();
                        break;
                    case 1:
                        checkCodeData2();
                        break;
                    case 2:
                        checkFreeLogin();
                        break;
                }
                break;
            case R.id.rl_send_two:
                getCodeData(phone);
                // 重新开始倒计时
                time = 60;
                handler.sendEmptyMessageDelayed(11, 1000);
                break;
        }
    }

    private void checkFreeLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("yzm", yzm);
        // On 200 this opens MainActivity, calls FinishActivity.clearActivity and finishes this
        // screen. It then stores userid, phone (under both "phone" and "phone2"), petname and
        // password from the response data in the "huayoung" preferences. On 500 it shows the
        // server message; errors are only logged.
        HttpClient.postHttp(MessageCodeActivity.this, "http://203.0.113.10:8080/Young_user/user/yzmlogin", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                RegistBean registBean = JSONUtils.parserObject(s, RegistBean.class);
                String code = registBean.getCode();
                if (code.equals("200")) {
                    Intent intent2 = new Intent(MessageCodeActivity.this, MainActivity.class);
                    startActivity(intent2);
                    FinishActivity.clearActivity();
                    MessageCodeActivity.this.finish();
                    String userid = registBean.getData().getUserid();
                    String petname = registBean.getData().getPetname();
                    SharedPreferencesUtil.putSharePreStr(MessageCodeActivity.this, "huayoung", "userid", userid);
                    SharedPreferencesUtil.putSharePreStr(MessageCodeActivity.this, "huayoung", "phone", phone);
                    SharedPreferencesUtil.putSharePreStr(MessageCodeActivity.this, "huayoung", "phone2", phone);
                    SharedPreferencesUtil.putSharePreStr(MessageCodeActivity.this, "huayoung", "petname", petname);
                    SharedPreferencesUtil.putSharePreStr(MessageCodeActivity.this, "huayoung", "pwd", registBean.getData().getPassword());
                } else if (code.equals("500")) {
                    ToastUtils.showToast(MessageCodeActivity.this, registBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });

    }

    //判断验证码是否正确-2
    private void checkCodeData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("yzm", yzm);
        // Sends only the typed code, without the phone. On 200 it opens RgPwdActivity with phone
        // and yzm and registers this activity through FinishActivity.addActivity.
        HttpClient.postHttp(MessageCodeActivity.this, "http://203.0.113.10:8080/Young_user/user/whetheryzm", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")) {
                    Intent intent = new Intent(MessageCodeActivity.this, RgPwdActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("yzm", yzm);
                    startActivity(intent);
                    FinishActivity.addActivity(MessageCodeActivity.this);
                } else if (code.equals("500")) {
                    ToastUtils.showToast(MessageCodeActivity.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    //判断验证码是否正确-1
    private void checkCodeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("yzm", yzm);
        // Sends the phone and the typed code. On 200 it opens ForgetPwd02Activity with both and
        // registers this activity with FinishActivity; on 500 it shows the server message.
        HttpClient.postHttp(MessageCodeActivity.this, "http://203.0.113.10:8080/Young_user/user/judgeyzm", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code = codeBean.getCode();
                if (code.equals("200")) {
                    Intent intent2 = new Intent(MessageCodeActivity.this, ForgetPwd02Activity.class);
                    intent2.putExtra("phone", phone);
                    intent2.putExtra("yzm", yzm);
                    startActivity(intent2);
                    FinishActivity.addActivity(MessageCodeActivity.this);
                } else if (code.equals("500")) {
                    ToastUtils.showToast(MessageCodeActivity.this, codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the handler from updating views of a destroyed activity.
        // The unregister call pairs with the registration in initSMSBroadcastReceiver.
        handler.removeMessages(11);
        unregisterReceiver(mSmsReceiver);//注销短信广播
    }
}
