/*
 * Shows the payment confirmation and reports the paid order to the server. onCreate takes the
 * payment method label from the Intent and reloads amount, merchant, order number and minutes from
 * the "huayoung" preferences that PayActivity saved. initView displays them, then fires SendToYQ
 * and SendToLiKang one after the other without waiting for either response. Tapping the title
 * bar's tvExplain text closes the screen.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaySuccessActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private TextView tv_money,tv_danjia,tv_type,tv_paytime;
    String payType,pay,merchantname ,merchantid,ordernumber,min;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);

        payType = getIntent().getStringExtra("payType");
        pay = getIntent().getStringExtra("pay");

        merchantname =  SharedPreferencesUtil.getSharePreStr(this, "huayoung", "merchantname");
        merchantid =  SharedPreferencesUtil.getSharePreStr(this, "huayoung", "merchantid");
        ordernumber = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "ordernumber");
        // Overwrites the pay extra read just above with the stored amount, so the shown and
        // reported amount is the one PayActivity saved.
        pay = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "pay");
        // min must be a whole-number string, since SendToLiKang parses it with both
        // Double.parseDouble and Integer.parseInt.
        min = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "min");

        initView();
    }

    private void initView() {

        titleWidget = (TitleWidget)findViewById(R.id.menu_title);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("完成");
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_money = (TextView)findViewById(R.id.tv_money);
        tv_danjia = (TextView)findViewById(R.id.tv_danjia);
        tv_type = (TextView)findViewById(R.id.tv_type);
        tv_paytime = (TextView)findViewById(R.id.tv_paytime);

        tv_money.setText(pay);
        tv_danjia.setText(merchantname);
        tv_type.setText(payType);

        // Both requests start each time this activity is created, so every creation reports the
        // stored order again.
        SendToYQ();
        SendToLiKang();

    }


    /**
     * Reports the payment with paystate 2 and no order number. A code "200" reply broadcasts
     * "saomaing"; other replies and errors do nothing.
     */
    private void SendToYQ(){
        Map<String,Object> params = new HashMap<>();
        params.put("userid",userid);
        params.put("merchantid",merchantid);
        params.put("pay",pay);
        params.put("paystate",2);
        HttpClient.postHttp(PaySuccessActivity.this, "http://203.0.113.10:8080/Young/Android/user/paySuccess", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                CodeBean codeBean = JSONUtils.parserObject(result, CodeBean.class);
                if (codeBean.getCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.setAction("saomaing");
                    sendBroadcast(intent);
                }
            }
            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Records the bill with payment type 2. Worked example: min "45" gives 45 × 60,000 =
     * 2,700,000, and 2,700,000 × 0.000131 = 353.7. That value is rounded half-up to two decimals
     * and sent as heat 353.7. Both response callbacks are empty.
     */
    private void  SendToLiKang(){
        double time =Double.parseDouble(min);
        double bigTime = time * 60 * 1000;
        double i = bigTime * 0.000131;
        BigDecimal b = new BigDecimal(i);
        double dcount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        Map<String,Object> params = new HashMap<>();
        params.put("sporttime",Integer.parseInt(min));
        params.put("heat",dcount);
        params.put("merchantname",merchantname);
        params.put("ordernumber",ordernumber);
        params.put("money",pay);
        params.put("merchantid",merchantid);
        params.put("payment",2);
        params.put("userid",userid);
        HttpClient.postHttp2(PaySuccessActivity.this, "http://203.0.113.10:8080/Young_user/user/addbill", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

}
