/*
 * Shows an order summary passed in by Intent extras and takes payment by Alipay or WeChat.
 * onCreate reads the extras and saves merchant, amount, order number and minutes under the
 * "huayoung" preferences for PaySuccessActivity. It then calls initView, which fills the views and
 * calls payZfb to fetch the Alipay order string into data. The confirm button dispatches on flag.
 * zfb runs the Alipay SDK off the UI thread and hands its result map to mHandler, which opens
 * PaySuccessActivity on success. payWX asks the server for WeChat prepay fields and sends them to
 * the WeChat app. Pressing back broadcasts "saomaing" and closes the screen.
 */
package com.example.administrator.hua_young.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.alipay.PayResult;
import com.example.administrator.hua_young.application.TheApplication;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.WXPayBean2;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener{

    private TitleWidget titleWidget;
    private LinearLayout pay_zfb, pay_wx;
    private CheckBox pay_zfb_img, pay_wx_img;
    /**
     * Selected payment method: 0 means Alipay and 1 means WeChat. It starts at 0 to match the
     * Alipay row, and onClick reads it when the confirm button is tapped.
     */
    private int flag = 0;
    /**
     * Value put in Message.what for Alipay results. handleMessage does not check it, so every
     * message sent to mHandler is read as an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView tv_money, tv_sold, tv_danjia, tv_manjian, tv_totle, tv_sj_pay,tv_starttime;
    private Button btn_confirm;
    private String userid;
    /**
     * Order values copied from the launching Intent's extras in onCreate; a missing extra leaves
     * its field null. pay, min and maxlimit must be present, because later code parses or compares
     * them directly.
     */
    String pay;
    String merchantid;
    String scan_merchantname;
    String order_number;
    String price;
    String min;
    String maxlimit;
    String reducing;
    String total;
    /**
     * Alipay order string returned by the server in payZfb. It is filled in asynchronously and
     * only on a code "200" reply, so it stays null until then, and zfb refuses to pay while it is
     * empty.
     */
    String data;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" counts as success. Every other status, including a cancelled
            // payment, just shows the failure toast and leaves this screen open so the user can
            // try again.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // The success screen gets the method label and amount here, but it reloads pay and
                // reads the other order fields from the preferences written in onCreate.
                Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                intent.putExtra("payType","支付宝");
                intent.putExtra("pay",pay);
                intent.putExtra("merchantname",scan_merchantname);
                startActivity(intent);
                finish();
                FinishActivity.clearActivity();
            } else {
                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reports the finished session to the addbill endpoint with payment type 1, sending the
     * minutes and a heat value computed from them. min must hold a whole number:
     * Double.parseDouble accepts "30.5", but Integer.parseInt on the same string throws
     * NumberFormatException.
     */
    private void SendToLiKang(){
        double time =Double.parseDouble(min);
        double bigTime = time * 60 * 1000;
        // Worked example: min "30" gives 30 × 60 × 1000 = 1,800,000, and 1,800,000 × 0.000131 =
        // 235.8. The BigDecimal rounding below keeps two decimals half-up, so heat is 235.8.
        double i = bigTime * 0.000131;
        BigDecimal b = new BigDecimal(i);
        double dcount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        Map<String,Object> params = new HashMap<>();
        params.put("sporttime",Integer.parseInt(min));
        params.put("heat",dcount);
        params.put("merchantname",scan_merchantname);
        params.put("ordernumber",order_number);
        params.put("money",pay);
        params.put("merchantid",merchantid);
        params.put("payment",1);
        params.put("userid",userid);
        // Both callbacks are empty, so the server's answer and any error are ignored.
        HttpClient.postHttp2(PayActivity.this, "http://203.0.113.10:8080/Young_user/user/addbill", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Posts the payment result with paystate 1. When the server answers code "200", it broadcasts
     * the "saomaing" action, the same action sent when the user backs out of this screen.
     */
    private void SendToYQ(){
        Map<String,Object> params = new HashMap<>();
        params.put("userid",userid);
        params.put("merchantid",merchantid);
        params.put("pay",pay);
        params.put("ordernumber",order_number);
        params.put("paystate",1);
        HttpClient.postHttp(PayActivity.this, "http://203.0.113.10:8080/Young/Android/user/paySuccess", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                CodeBean codeBean = JSONUtils.parserObject(result, CodeBean.class);
                if (codeBean.getCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.setAction("saomaing");
                    sendBroadcast(intent);     //发送广播
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // userid comes from the "huayoung" preferences rather than the Intent, and it is sent with
        // every payment request.
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");

        pay = getIntent().getStringExtra("pay");
        merchantid = getIntent().getStringExtra("merchantid");
        scan_merchantname = getIntent().getStringExtra("scan_merchantname");
        order_number = getIntent().getStringExtra("order_number");

        price = getIntent().getStringExtra("price");
        min = getIntent().getStringExtra("min");
        maxlimit = getIntent().getStringExtra("maxlimit");
        reducing = getIntent().getStringExtra("reducing");
        total = getIntent().getStringExtra("total");

        // initView must run after the extras are read, because it displays them and starts the
        // Alipay order request with them.
        initView();

        // PaySuccessActivity reads these preference values back after payment, so the keys written
        // here must match the keys it reads.
        SharedPreferencesUtil.putSharePreStr(this, "huayoung", "merchantname",scan_merchantname);
        SharedPreferencesUtil.putSharePreStr(this, "huayoung", "merchantid",merchantid);
        SharedPreferencesUtil.putSharePreStr(this, "huayoung", "pay",pay);
        SharedPreferencesUtil.putSharePreStr(this, "huayoung", "ordernumber",order_number);
        SharedPreferencesUtil.putSharePreStr(this, "huayoung", "min",min);
    }


    private void initView() {
        pay_zfb = (LinearLayout) findViewById(R.id.pay_zfb);
        pay_wx = (LinearLayout) findViewById(R.id.pay_wx);
        pay_zfb_img = (CheckBox) findViewById(R.id.pay_zfb_img);
        pay_wx_img = (CheckBox) findViewById(R.id.pay_wx_img);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);   //支付按钮

        tv_money = (TextView) findViewById(R.id.tv_money);//上面的num
        tv_sold = (TextView) findViewById(R.id.tv_sold);
        tv_danjia = (TextView) findViewById(R.id.tv_danjia); //单价
        tv_starttime = (TextView) findViewById(R.id.tv_starttime); //时间点
        tv_manjian = (TextView) findViewById(R.id.tv_manjian); //满减
        tv_totle = (TextView) findViewById(R.id.tv_totle);  //总价
        tv_sj_pay = (TextView) findViewById(R.id.tv_sj_pay);  //实际支付金额

        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);    //设置返回按钮的背景图
        //设置titlewidget的背景颜色
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        //设置中间标题的字体颜色
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        titleWidget.mivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_money.setText("￥"+pay);
        tv_sold.getPaint().setFakeBoldText(true);//粗体显示name

        tv_starttime.setText(min+"分");
        tv_danjia.setText(price+"元");
        // maxlimit "0" means no promotion. Otherwise the text offers reducing free minutes once
        // maxlimit minutes are reached. equals is called on maxlimit, so that extra must not be
        // null.
        if (maxlimit.equals("0")){
            tv_manjian.setText("暂无优惠");
        }else {
            tv_manjian.setText("满"+maxlimit+"分钟送"+reducing+"分钟");
        }
        tv_totle.setText(total+"元");
        tv_sj_pay.setText(pay+"元");

        // Requests the Alipay order string as soon as the screen opens, so data can be ready
        // before the user taps confirm.
        payZfb();
    }

    @Override
    public void onClick(View v) {

        // Picking a row updates both check boxes and their background images together, because the
        // check marks are drawn by those backgrounds. Confirm then uses flag to choose the payment
        // path.
        switch (v.getId()) {
            case R.id.pay_zfb:
                pay_zfb_img.setChecked(true);
                pay_wx_img.setChecked(false);
                pay_zfb_img.setBackgroundResource(R.mipmap.check_true);
                pay_wx_img.setBackgroundResource(R.mipmap.check_false);
                flag = 0;
                break;
            case R.id.pay_wx:
                flag = 1;
                pay_zfb_img.setChecked(false);
                pay_wx_img.setChecked(true);
                pay_zfb_img.setBackgroundResource(R.mipmap.check_false);
                pay_wx_img.setBackgroundResource(R.mipmap.check_true);
                break;
            case R.id.btn_confirm:
                if (flag == 0) {
                    zfb();
                } else if (flag == 1) {
                    payWX();
                }
                break;
        }
    }

    /**
     * Starts Alipay payment with the order string from payZfb. If that string has not arrived yet,
     * it shows a toast and returns.
     */
    private  void zfb() {
        if (data == null || data.length() == 0) {
            Toast.makeText(PayActivity.this, "暂未获取到订单信息，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                if (data != null && data.length() > 0) {
                    // payV2 blocks until the Alipay flow returns, then yields a map of result
                    // fields. The second argument asks the SDK to show its loading UI.
                    Map<String, String> result = alipay.payV2(data, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Requests WeChat prepay parameters for this order with payment "2" and passes them to the
     * WeChat app. pay must parse as a double, otherwise Double.parseDouble throws before any
     * request is made.
     */
    private void payWX() {
        // A local API object is created and registered with the fixed app id, but the payment
        // request itself is sent through TheApplication.mWxApi in the callback.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        Map<String,Object> params = new HashMap<>();
        params.put("userid",userid);
        params.put("merchantname",scan_merchantname);
        params.put("money",Double.parseDouble(pay));
        params.put("payment","2");
        params.put("ordernumber", order_number);
        params.put("merchantid", merchantid);
        HttpClient.getHttp(PayActivity.this, "http://203.0.113.10:8080/Young/1pay", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("s",result);
                WXPayBean2 wxPayBean = JSONUtils.parserObject(result, WXPayBean2.class);

                PayReq req = new PayReq();
                req.appId = wxPayBean.getAppid();
                req.partnerId = wxPayBean.getPartnerid();
                req.prepayId = wxPayBean.getPrepayid();
                // The package value is the fixed string the WeChat app payment SDK expects. The
                // other fields come from the server, so the signature in sign covers exactly those
                // values.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxPayBean.getNoncestr();
                req.timeStamp = wxPayBean.getTimestamp();
                req.sign = wxPayBean.getSign();
                TheApplication.mWxApi.sendReq(req);
            }

            @Override
            public void onError(String error) {
                Log.e("s",error);
            }
        });

        // The activity closes right after the request is issued, before the callback runs. This
        // path does not open PaySuccessActivity itself.
        finish();
    }

    /**
     * Asks the server for a signed Alipay order string with payment "1". On code "200" the string
     * is stored in data for zfb. On any other code, or on an error, data stays null and confirm
     * keeps showing the not-ready toast.
     */
    private void payZfb(){
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("merchantname",scan_merchantname);
        map.put("money",pay);
        map.put("payment","1");
        map.put("ordernumber", order_number);
        map.put("merchantid", merchantid);
        HttpClient.postHttp(PayActivity.this, "http://203.0.113.10:8080/Young_user/user/alipay", map, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("s",result);
                CodeBean codeBean = JSONUtils.parserObject(result, CodeBean.class);
                if (codeBean.getCode().equals("200")){
                    data = codeBean.getData();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("s",error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the "saomaing" broadcast before closing. super.onKeyDown still runs
        // afterwards for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction("saomaing");
            sendBroadcast(intent);
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
