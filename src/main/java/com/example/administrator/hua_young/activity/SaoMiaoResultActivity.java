/*
 * Runs one workout visit between an entry scan and an exit scan. onCreate reads the "result" and
 * "first_scan" extras. An entry code goes to the firstScan endpoint, then checkHasOrder asks
 * isExercise for the start time. A start time already passed in starts the timers at once. Message
 * 99 re-posts itself every second to refresh the elapsed clock and a calorie figure, while
 * ProgressRunable threads cycle the ring view until the activity is destroyed. The stop button
 * opens MyCaptureActivity; a "second_" code returned to onActivityResult goes to secondScan, and a
 * 200 reply opens PayActivity with the bill fields.
 */
package com.example.administrator.hua_young.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.CheckMaBean;
import com.example.administrator.hua_young.bean.FirstScanBean;
import com.example.administrator.hua_young.bean.OutScanBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.FinishActivity;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.TimeUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.CompletedView;
import com.laojiang.imagepickers.utils.PermissionChecker;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SaoMiaoResultActivity extends BaseActivity {

    private CompletedView mTasksView;
    /**
     * Ring length: ProgressRunable wraps mCurrentProgress back to 0 when it reaches this value.
     */
    private int mTotalProgress = 100;
    /**
     * Shared by every ProgressRunable thread started from onCreate or checkHasOrder; each one
     * increments the same field.
     */
    private int mCurrentProgress = 0;
    private Chronometer chronometer;
    private ImageView iv_stop;
    private TextView tv_times;
    private RelativeLayout rl_see;
    private TextView tv_reliang;
    private String userid;
    /**
     * Request code for the scanner launch; onActivityResult only acts on this value.
     */
    public static final int REQUEST_CODE = 0x01;

    String result;
    String first_scan;
    private String phone;
    String username;
    String scanMerchantid;
    /**
     * Only read and written by starttimecount; the locals named time in onCreate and the click
     * listener shadow it.
     */
    long time;


    /**
     * Message 99 carries the start time as a string of epoch milliseconds in obj. Long.parseLong
     * throws if it is not numeric.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 99:
                    long l = System.currentTimeMillis();
                    String first_scan = (String) msg.obj;
                    long first_time = Long.parseLong(first_scan);
                    long elapsed=l-first_time;
                    // Elapsed milliseconds times 0.000131, rounded half-up to two places; e.g.
                    // 60000 ms gives 7.86, shown as 共消耗7.86热量.
                    double v=new BigDecimal(0.000131*elapsed).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_reliang.setText("共消耗"+v+"热量");

                    String s1 = TimeUtil.generateClock(l - first_time);
                    tv_times.setText(s1);
                    // Schedules the same start time again one second later, so the clock keeps
                    // ticking until onDestroy removes what 99 has queued.
                    Message message = new Message();
                    message.what = 99;
                    message.obj = first_scan;
                    handler.sendMessageDelayed(message, 1000);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saomiaoresult);
        username = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "username");

        result = getIntent().getStringExtra("result");
        first_scan = getIntent().getStringExtra("first_scan");
        phone = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "phone");

        // API 21+ makes the status bar transparent and lays content under it; API 19–20 can only
        // use the translucent status flag.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        mTasksView = (CompletedView) findViewById(R.id.tasks_view);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        iv_stop = (ImageView) findViewById(R.id.iv_stop);

        tv_times = (TextView) findViewById(R.id.tv_times);
        rl_see = (RelativeLayout) findViewById(R.id.rl_see);
        tv_reliang = (TextView) findViewById(R.id.tv_reliang);
        // Tapping the area shows elapsed time since first_scan in the generateTime format, not the
        // generateClock format the handler uses. It needs first_scan to be set and numeric, or
        // parseLong throws.
        rl_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                tv_times.setVisibility(View.VISIBLE);
                long first_time = Long.parseLong(first_scan);
                long time = System.currentTimeMillis();
                String s1 = TimeUtil.generateTime(time - first_time);

                tv_times.setText(s1);

            }
        });

        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");

        iv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From API 23 the scanner opens only if checkPermissions returns true for camera
                // and storage (request code 111); otherwise this tap opens nothing.
                if(Build.VERSION.SDK_INT>=23) {
                    boolean hasPermissions = PermissionChecker.checkPermissions(SaoMiaoResultActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , 111, com.laojiang.imagepickers.R.string.dialog_imagepicker_permission_camera_message);
                    if (hasPermissions) {
                        Intent scanIntent = new Intent(SaoMiaoResultActivity.this, MyCaptureActivity.class);
                        startActivityForResult(scanIntent, REQUEST_CODE);



                    }

                }else {

                    Intent scanIntent = new Intent(SaoMiaoResultActivity.this, MyCaptureActivity.class);
                    startActivityForResult(scanIntent, REQUEST_CODE);

                }
            }
        });
        // Only an entry code holding "first_" is accepted. The merchant id is the second "_"
        // piece, so "first_42" gives "42". Any other non-null code toasts and finishes, and return
        // skips the timer setup below.
        if(result!=null){

            if(result.contains("first_")){
                String[] split = result.split("_");
                scanMerchantid = split[1];
                getFirstScanData();

            }else {
                ToastUtils.showToast(SaoMiaoResultActivity.this,"请扫描正确的二维码");
                finish();
                return;
            }
        }

        long time = System.currentTimeMillis();

        // Given a start time, the clock is shown at once and the first tick is posted one second
        // out. When result was also an entry code, checkHasOrder later starts another loop and
        // progress thread.
        if (first_scan != null) {
            long first_time = Long.parseLong(first_scan);
            String s1 = TimeUtil.generateClock(time - first_time);
            tv_times .setText(s1);
            tv_reliang.setText("共消耗0热量");

            new Thread(new ProgressRunable()).start();

            Message message = new Message();
            message.what=99;
            message.obj=first_scan;
            handler.sendMessageDelayed(message,1000);

        }


    }

    /**
     * 查询当前是否有进行中的运动，并开始计时
     */
    private void checkHasOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        HttpClient.postHttp(this, "http://203.0.113.1:8080/Young/Android/user/isExercise",map,new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CheckMaBean checkMaBean = JSONUtils.parserObject(s,CheckMaBean.class);
                String code = checkMaBean.getCode();
                if(code.equals("200")) {
                    first_scan = checkMaBean.getData().getFirst_scan();
                    new Thread(new ProgressRunable()).start();

                    Message message = new Message();
                    message.what=99;
                    message.obj=first_scan;
                    handler.sendMessage(message);
                }else if(code.equals("500")){
                    String first_scan = checkMaBean.getData().getFirst_scan();
                    new Thread(new ProgressRunable()).start();

                    Message message = new Message();
                    message.what=99;
                    message.obj=first_scan;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }

    /**
     * 获取扫码第一次的结果
     */
    private void getFirstScanData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("username",username);
        map.put("merchantid",scanMerchantid);
        map.put("tel",phone);
        HttpClient.postHttp(SaoMiaoResultActivity.this, "http://203.0.113.1:8080/Young/Android/user/firstScan", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("扫码",s);

                Intent intent =new Intent();
                intent.setAction("saomaing");
                sendBroadcast(intent);
                FirstScanBean firstScanBean = JSONUtils.parserObject(s, FirstScanBean.class);
                String code = firstScanBean.getCode();
                if(code.equals("200")){
                    if (first_scan != null) {
                        SharedPreferencesUtil.putSharePreStr(SaoMiaoResultActivity.this, "huayoung", "scan_merchantid", firstScanBean.getData().getMerchantid());
                        SharedPreferencesUtil.putSharePreStr(SaoMiaoResultActivity.this, "huayoung", "scan_merchantname", firstScanBean.getData().getName());


                        long first_time = Long.parseLong(first_scan);
                        checkHasOrder();
                    } else {
                        checkHasOrder();
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("扫码",s);
            }
        });
    }

    /**
     * The loop condition always holds, because the counter wraps to 0 on reaching 100; only
     * isDestroyed stops it. The ring shows 1..99 then 0, one cycle roughly every 10 seconds at 100
     * ms per step.
     */
    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            while (mCurrentProgress <= mTotalProgress && !isDestroyed()) {
                mCurrentProgress += 1;
                if (mCurrentProgress == mTotalProgress) {
                    mCurrentProgress = 0;
                }
                mTasksView.setProgress(mCurrentProgress);
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Formats the chronometer as hh:mm:ss from the time field; e.g. 3725000 ms gives hh 1, mm 2,
     * ss 5 and "01:02:05". The base is wall-clock milliseconds, so the tick listener also
     * subtracts from System.currentTimeMillis to match.
     */
    private void starttimecount(){

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                time = System.currentTimeMillis() - chronometer.getBase();

                //小时
                int hh = (int) (time / 1000 / 3600);
                //分钟
                int mm = (int) (time - hh * 3600 * 1000) / 1000 / 60;
                //秒数
                int ss = (int) (time - hh * 3600 * 1000 - mm * 60 * 1000) / 1000;
                String hhShi, mmShi, ssShi;
                if (hh < 10) {
                    hhShi = "0" + hh;
                } else {
                    hhShi = "" + hh;
                }
                if (mm < 10) {
                    mmShi = "0" + mm;
                } else {
                    mmShi = mm + "";
                }
                if (ss < 10) {
                    ssShi = "0" + ss;
                } else {
                    ssShi = ss + "";
                }
                String timeFormat = hhShi + ":" + mmShi + ":" + ssShi;
                chronometer.setText(timeFormat);
            }
        });
        if (time > 0) { //如果系统计时的运行时间大于0 就继续计时
            chronometer.setBase(System.currentTimeMillis() - time);
        } else { //如果系统计时的运行时间等于0 说明系统没有运行过
            chronometer.setBase(System.currentTimeMillis());//从现在起，开始计时
        }
        chronometer.start();
        Log.e("time",time+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 99 so the once-per-second loop stops posting after the screen
        // is gone.
        handler.removeMessages(99);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 二维码返回来的信息
            case REQUEST_CODE:
                if (data != null) {

                    String result = data.getStringExtra("content");

                    if (result != null) {

                        // An exit code must hold "second_", and its second "_" piece is the
                        // merchant id; "second_7" sends "7". Any other content toasts and closes
                        // this screen.
                        if (result.contains("second_")) {
                            String[] split = result.split("_");
                            String s = split[1];
                            getEndScanData(s);
                        } else {
                            ToastUtils.showToast(SaoMiaoResultActivity.this, "请扫描正确的二维码");
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * @param ss 出门扫码的商户ID
     */
    private void getEndScanData(String ss) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("merchantid", ss);
        HttpClient.postHttp(SaoMiaoResultActivity.this, "http://203.0.113.1:8080/Young/Android/user/secondScan", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("出门扫码", s);
                OutScanBean outScanBean = JSONUtils.parserObject(s, OutScanBean.class);
                if (outScanBean.getCode().equals("200")) {
                    String pay = outScanBean.getData().getPay();
                    String price = outScanBean.getData().getPrice();
                    String merchantid = outScanBean.getData().getMerchantid();
                    String order_number = outScanBean.getData().getOrder_number();
                    String merchantname = outScanBean.getData().getName();
                    String min = outScanBean.getData().getMin();
                    String maxlimit = outScanBean.getData().getMaxlimit();
                    String reducing = outScanBean.getData().getReducing();

                    String total = outScanBean.getData().getTotal();
                    Intent intent = new Intent(SaoMiaoResultActivity.this,PayActivity.class);
                    intent.putExtra("pay",pay);
                    intent.putExtra("price",price);
                    intent.putExtra("min",min);
                    intent.putExtra("maxlimit",maxlimit);
                    intent.putExtra("reducing",reducing);
                    intent.putExtra("total",total);
                    intent.putExtra("merchantid",merchantid);
                    intent.putExtra("scan_merchantname",merchantname);
                    intent.putExtra("order_number",order_number);
                    startActivity(intent);
                    FinishActivity.addActivity(SaoMiaoResultActivity.this);
                    finish();
                }else {
                    ToastUtils.showToast(SaoMiaoResultActivity.this,outScanBean.getMsg());
                }
            }
            @Override
            public void onError(String s) {
                Log.e("出门扫码", s);
            }
        });
    }
    /**
     * Back sends the same "saomaing" broadcast as a first scan and finishes. The event still goes
     * to super, and the method returns super's result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent =new Intent();
            intent.setAction("saomaing");
            sendBroadcast(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
