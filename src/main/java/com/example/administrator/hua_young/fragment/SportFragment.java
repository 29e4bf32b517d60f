/*
 * Runs the workout screen. On creation it reads the saved user id, name and phone, asks the server
 * whether the user has a session, and shows the scan prompt, a running timer or an unpaid order.
 * Tapping the scan icon checks identity verification, then the session status, and then opens the
 * camera scanner. A scanned first_ code starts a session, and a second_ code ends one and opens
 * PayActivity with the returned charges. The field flag decides what the out button does, and tag
 * marks a session started on this screen. A self-repeating Handler message refreshes the elapsed
 * time every second, and a "saomaing" broadcast re-runs the status and weekly-data queries.
 */
package com.example.administrator.hua_young.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.MyCaptureActivity;
import com.example.administrator.hua_young.activity.PayActivity;
import com.example.administrator.hua_young.activity.SaoMiaoResultActivity;
import com.example.administrator.hua_young.activity.RenZhengActivity;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.bean.CheckMaBean;
import com.example.administrator.hua_young.bean.CheckOrderBean;
import com.example.administrator.hua_young.bean.FirstScanBean;
import com.example.administrator.hua_young.bean.OutScanBean;
import com.example.administrator.hua_young.bean.RenZhengBean;
import com.example.administrator.hua_young.bean.SportBean;
import com.example.administrator.hua_young.dialog.MyDialog;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.DensityUtil;
import com.example.administrator.hua_young.uitls.ScreenSizeUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.TimeUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.laojiang.imagepickers.utils.PermissionChecker;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SportFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the start-of-session scan; the exit scan uses 103, and onActivityResult
     * tells the two apart by these values.
     */
    public static final int REQUEST_CODE = 1;
    private ScrollView ll_saomiao_result, scroll01;
    private LinearLayout ll_saomiao;
    private TextView tv_times, tv_sport_state, tv_reliang, tv_no_pay_message, tv_if_out, tv_minite, tv_hot;
    private String userid, first_scan;
    private ImageView iv_saoma, iv_saoyisao;
    /**
     * Set to 1 when the server reports a running session, so the out button opens the exit
     * scanner. Set to 2 when the server reports a finished but unpaid order, so the button opens
     * payment. At 0, or any other value, the button does nothing.
     */
    private int flag = 0;
    /**
     * These order fields are filled only by the code-300 branch of checkHasOrderSaoMa and read by
     * payNow, so they stay null until such a response has arrived.
     */
    String price, min, maxlimit, reducing, total, order_number, predict, pay, merchantid, merchantname, username;
    private RelativeLayout rl_out, rl_middle;
    private String phone;
    private MyDialog m_Dialog;
    /**
     * Holds the merchant id taken from the most recent exit scan, as parsed by dealEndResult.
     */
    private String end = "";

    /**
     * Any broadcast with action "saomaing" refreshes the session status and the weekly totals, so
     * the screen reflects changes made in other activities. It is registered in onCreateView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("saomaing")) {
                checkHasOrderSaoMa();
                getNowWeekData();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_sport, null);
        // The user id, name and phone are read before initData because the requests it starts send
        // these values.
        userid = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "userid");
        username = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "username");
        phone = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "phone");
        initView(view);
        initData();
        registerBoradcastReceiver();
        return view;
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("saomaing");
        getActivity().registerReceiver(broadcastReceiver, myIntentFilter);
    }

    private void initView(View view) {
        iv_saoma = (ImageView) view.findViewById(R.id.iv_saoma);
        ll_saomiao = (LinearLayout) view.findViewById(R.id.ll_saomiao);
        scroll01 = (ScrollView) view.findViewById(R.id.scroll01);
        ll_saomiao_result = (ScrollView) view.findViewById(R.id.ll_saomiao_result);
        tv_times = (TextView) view.findViewById(R.id.tv_times);
        tv_sport_state = (TextView) view.findViewById(R.id.tv_sport_state);
        tv_reliang = (TextView) view.findViewById(R.id.tv_reliang);
        tv_no_pay_message = (TextView) view.findViewById(R.id.tv_no_pay_message);
        tv_if_out = (TextView) view.findViewById(R.id.tv_if_out);
        iv_saoyisao = (ImageView) view.findViewById(R.id.iv_saoyisao);
        tv_minite = (TextView) view.findViewById(R.id.tv_minite);
        tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        rl_out = (RelativeLayout) view.findViewById(R.id.rl_out);
        rl_middle = (RelativeLayout) view.findViewById(R.id.rl_middle);
        iv_saoma.setOnClickListener(this);
        iv_saoyisao.setOnClickListener(this);
        rl_out.setOnClickListener(this);
        // The middle panel is made inert so that only the out button responds to taps in that
        // area.
        rl_middle.setClickable(false);
        rl_middle.setOnClickListener(null);
    }

    private void initData() {
        checkHasOrderSaoMa();
        getNowWeekData();
    }

    /**
     * Posts the user id and, on code 200, shows the returned sport time and heat values. When data
     * is null it shows "0" in both. Other codes and network errors leave the previous text as it
     * was.
     */
    private void getNowWeekData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(getActivity(), "http://203.0.113.1:8080/Young_user/user/data", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                SportBean sportBean = JSONUtils.parserObject(s, SportBean.class);
                String code = sportBean.getCode();
                if (code.equals("200")) {
                    SportBean.Data data = sportBean.getData();
                    if (data != null) {
                        String sporttime = sportBean.getData().getSporttime();
                        String heat = sportBean.getData().getHeat();
                        tv_minite.setText(sporttime);
                        tv_hot.setText(heat);
                    } else {
                        tv_minite.setText("0");
                        tv_hot.setText("0");
                    }

                }


            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_saoma:
                // On API 23 and above, the camera and storage permissions are checked at runtime.
                // If the checker returns false, this tap goes no further.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean hasPermissions = PermissionChecker.checkPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111, R.string.dialog_imagepicker_permission_camera_message);
                    if (hasPermissions) {
                        checkRenzheng();
                    }
                } else {
                    checkRenzheng();
                }
                break;
            case R.id.iv_saoyisao:
                // first_scan is null until a status response with code 200 has been handled.
                Intent running = new Intent(getActivity(), SaoMiaoResultActivity.class);
                running.putExtra("first_scan", first_scan);
                startActivity(running);
                break;
            case R.id.rl_out:
                // The action depends on the state the last status check recorded: 1 means a
                // session is running and must be closed by scanning, 2 means an unpaid order.
                if (flag == 1) {
                    endSaoMa();
                } else if (flag == 2) {
                    payNow();
                }
                break;


            default:
                break;
        }
    }

    /**
     * Forwards the order fields cached by the code-300 status branch. It uses the same extra keys
     * as getEndScanData, so PayActivity gets the same data whichever path opens it.
     */
    private void payNow() {
        Intent intent2 = new Intent(getActivity(), PayActivity.class);
        intent2.putExtra("pay", pay);
        intent2.putExtra("price", price);
        intent2.putExtra("min", min);
        intent2.putExtra("maxlimit", maxlimit);
        intent2.putExtra("reducing", reducing);
        intent2.putExtra("total", total);
        intent2.putExtra("merchantid", merchantid);
        intent2.putExtra("scan_merchantname", merchantname);
        intent2.putExtra("order_number", order_number);
        startActivity(intent2);
    }

    /**
     * Opens the scanner with request code 103, so its result is routed to dealEndResult rather
     * than to dealResult.
     */
    private void endSaoMa() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasPermissions = PermissionChecker.checkPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111, R.string.dialog_imagepicker_permission_camera_message);
            if (hasPermissions) {
                Intent scanIntent = new Intent(getActivity(), MyCaptureActivity.class);
                startActivityForResult(scanIntent, 103);
            }
        } else {
            Intent scanIntent = new Intent(getActivity(), MyCaptureActivity.class);
            startActivityForResult(scanIntent, 103);
        }
    }

    /**
     * On code 200, stores the verified name in preferences under "username" and goes on to
     * checkHasOrder. Any other code shows the verification prompt instead of the scanner.
     */
    private void checkRenzheng() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(getActivity(), "http://203.0.113.1:8080/Young_user/user/selectidentity", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                RenZhengBean renZhengBean = JSONUtils.parserObject(s, RenZhengBean.class);
                String code = renZhengBean.getCode();
                if (code.equals("200")) {
                    String name = renZhengBean.getData().getName();
                    SharedPreferencesUtil.putSharePreStr(getActivity(), "huayoung", "username", name);
                    checkHasOrder();
                } else {

                    showDialogRenzheng();
                }

            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    /**
     * Queries the same status endpoint as checkHasOrderSaoMa but acts only on two codes. On 200 a
     * session is already running, so it caches first_scan and opens no scanner. On 500 there is no
     * session, so it opens the start scanner with REQUEST_CODE. Any other code does nothing.
     */
    private void checkHasOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(getActivity(), "http://203.0.113.1:8080/Young/Android/user/isExercise", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CheckMaBean checkMaBean = JSONUtils.parserObject(s, CheckMaBean.class);
                String code = checkMaBean.getCode();
                if (code.equals("200")) {
                    first_scan = checkMaBean.getData().getFirst_scan();
                } else if (code.equals("500")) {
                    Intent scanIntent = new Intent(getActivity(), MyCaptureActivity.class);
                    startActivityForResult(scanIntent, REQUEST_CODE);
                }

            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    private void showDialogRenzheng() {
        m_Dialog = new MyDialog(getActivity(), R.style.dialogdialog);
        m_Dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_renzheng, null);
        RelativeLayout rl_sure = (RelativeLayout) view.findViewById(R.id.rl_sure);
        RelativeLayout rl_sure1 = (RelativeLayout) view.findViewById(R.id.rl_sure1);
        // The dialog width is the screen width minus 24dp converted to pixels, which leaves a
        // margin around the dialog.
        int width = ScreenSizeUtils.getWidth(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width - DensityUtil.dip2px(getActivity(), 24), LinearLayout.LayoutParams.WRAP_CONTENT);
        m_Dialog.setContentView(view, layoutParams);
        m_Dialog.show();
        m_Dialog.setCanceledOnTouchOutside(true);
        rl_sure1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_Dialog.dismiss();
            }
        });
        // The confirm area opens RenZhengActivity with code "500"; the other area, rl_sure1, only
        // dismisses the dialog.
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_Dialog.dismiss();
                Intent intent = new Intent(getActivity(), RenZhengActivity.class);
                intent.putExtra("code", "500");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both scanners return their text in the "content" extra. A cancelled scan gives null data
        // and is ignored.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String result = data.getStringExtra("content");
                dealResult(result);
            }
        } else if (requestCode == 103) {
            if (data != null) {
                String result = data.getStringExtra("content");
                dealEndResult(result);
            }
        }
    }

    /**
     * Only text containing "second_" is accepted, and the piece after the first underscore is
     * used. For example, "second_42" splits into ["second", "42"], so end becomes "42". Other text
     * shows a toast.
     */
    private void dealEndResult(String result) {
        if (result != null) {
            if (result.contains("second_")) {
                String[] split = result.split("_");
                end = split[1];
                getEndScanData(end);
            } else {
                ToastUtils.showToast(getActivity(), "请扫描正确的二维码");
            }
        }
    }

    /**
     * The merchant id parsed from the start scan, which getFirstScanData sends to the server.
     */
    String scanMerchantid;
    /**
     * Set to 1 right after a start scan, so the next running-session response starts the timer
     * from the current time. It is reset to 0 on codes 300 and 500.
     */
    int tag = 0;

    /**
     * For example, "first_7" gives scanMerchantid "7". The result panel is shown at once, before
     * the server has answered, and tag is set so the timer counts from now.
     */
    private void dealResult(String result) {
        if (result != null) {
            if (result.contains("first_")) {
                String[] split = result.split("_");
                scanMerchantid = split[1];
                ll_saomiao.setVisibility(View.GONE);
                scroll01.setVisibility(View.GONE);
                ll_saomiao_result.setVisibility(View.VISIBLE);
                tag = 1;
                getFirstScanData();
            } else {
                ToastUtils.showToast(getActivity(), "请扫描正确的二维码");
            }
        }
    }

    /**
     * Registers the session start with the user, name, phone and scanned merchant. The state label
     * is set before the code is checked. On code 200 both branches call checkHasOrderSaoMa to load
     * the new state. When first_scan is already known, it also saves the returned merchant id and
     * name in preferences.
     */
    private void getFirstScanData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("username", username);
        map.put("merchantid", scanMerchantid);
        map.put("tel", phone);
        HttpClient.postHttp(getActivity(), "http://203.0.113.1:8080/Young/Android/user/firstScan", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("扫码", s);
                tv_sport_state.setText("运动中...");
                FirstScanBean firstScanBean = JSONUtils.parserObject(s, FirstScanBean.class);
                String code = firstScanBean.getCode();
                if (code.equals("200")) {

                    if (first_scan != null) {
                        SharedPreferencesUtil.putSharePreStr(getActivity(), "huayoung", "scan_merchantid", firstScanBean.getData().getMerchantid());
                        SharedPreferencesUtil.putSharePreStr(getActivity(), "huayoung", "scan_merchantname", firstScanBean.getData().getName());
                        long first_time = Long.parseLong(first_scan);
                        checkHasOrderSaoMa();

                    } else {
                        checkHasOrderSaoMa();
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("扫码", s);
            }
        });
    }

    /**
     * On code 200, copies the charges into locals that shadow the fields of the same names, so the
     * cached order fields are left unchanged, and then opens PayActivity. Any other code shows the
     * server's message in a toast.
     */
    private void getEndScanData(String end) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("merchantid", end);
        HttpClient.postHttp(getActivity(), "http://203.0.113.1:8080/Young/Android/user/secondScan", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("出门扫码", s);
                OutScanBean outScanBean = JSONUtils.parserObject(s, OutScanBean.class);
                String code = outScanBean.getCode();
                if (code.equals("200")) {
                    String pay = outScanBean.getData().getPay();
                    String price = outScanBean.getData().getPrice();
                    String merchantid = outScanBean.getData().getMerchantid();
                    String order_number = outScanBean.getData().getOrder_number();
                    String merchantname = outScanBean.getData().getName();
                    String min = outScanBean.getData().getMin();
                    String maxlimit = outScanBean.getData().getMaxlimit();
                    String reducing = outScanBean.getData().getReducing();
                    String total = outScanBean.getData().getTotal();
                    Intent intent2 = new Intent(getActivity(), PayActivity.class);
                    intent2.putExtra("pay", pay);
                    intent2.putExtra("price", price);
                    intent2.putExtra("min", min);
                    intent2.putExtra("maxlimit", maxlimit);
                    intent2.putExtra("reducing", reducing);
                    intent2.putExtra("total", total);
                    intent2.putExtra("merchantid", merchantid);
                    intent2.putExtra("scan_merchantname", merchantname);
                    intent2.putExtra("order_number", order_number);
                    startActivity(intent2);
                } else {
                    ToastUtils.showToast(getActivity(), outScanBean.getMsg());
                }

            }

            @Override
            public void onError(String s) {
                Log.e("出门扫码", s);
            }
        });
    }

    /**
     * Sets the whole screen from the server's status code. 200 means a session is running: show
     * the timer and set flag 1. 300 means a finished, unpaid order: cache its charges, show a
     * fixed time and set flag 2. 500 means no session: show the scan prompt. Other codes change
     * nothing.
     */
    private void checkHasOrderSaoMa() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.postHttp(getActivity(), "http://203.0.113.1:8080/Young/Android/user/isExercise", map, new HttpCallBack() {

            @Override
            public void onSuccess(String s) {
                Log.e("s--------", s);
                CheckOrderBean checkOrderBean = JSONUtils.parserObject(s, CheckOrderBean.class);
                String code = checkOrderBean.getCode();
                if (code.equals("200")) {
                    ll_saomiao.setVisibility(View.GONE);
                    scroll01.setVisibility(View.GONE);
                    ll_saomiao_result.setVisibility(View.VISIBLE);
                    iv_saoyisao.setVisibility(View.VISIBLE);
                    tv_if_out.setText("扫码离店");
                    flag = 1;
                    first_scan = checkOrderBean.getData().getFirst_scan();
                    // Clearing any pending tick before posting a new one keeps a single
                    // once-per-second loop running, even when this method is called repeatedly.
                    handler.removeMessages(99);
                    // The start time passed to the handler must be a millisecond timestamp string,
                    // because the handler parses it with Long.parseLong. With tag 0 the server's
                    // first_scan is used: if it is 90,000 ms in the past, the first tick shows
                    // 90,000 ms elapsed.
                    if (tag == 1) {

                        long l = System.currentTimeMillis();
                        Message msg = new Message();
                        msg.what = 99;
                        msg.obj = l + "";
                        handler.sendMessage(msg);
                        tv_no_pay_message.setVisibility(View.GONE);
                    } else {
                        Message msg = new Message();
                        msg.what = 99;
                        msg.obj = first_scan;
                        handler.sendMessage(msg);
                        tv_no_pay_message.setVisibility(View.GONE);
                    }

                } else if (code.equals("300")) {

                    flag = 2;
                    tag = 0;
                    ll_saomiao.setVisibility(View.GONE);
                    scroll01.setVisibility(View.GONE);
                    ll_saomiao_result.setVisibility(View.VISIBLE);
                    maxlimit = checkOrderBean.getData().getMaxlimit();
                    order_number = checkOrderBean.getData().getOrder_number();
                    min = checkOrderBean.getData().getMin();
                    price = checkOrderBean.getData().getPrice();
                    pay = checkOrderBean.getData().getPay();
                    predict = checkOrderBean.getData().getPredict();
                    reducing = checkOrderBean.getData().getReducing();
                    total = checkOrderBean.getData().getTotal();
                    merchantid = checkOrderBean.getData().getMerchantid();
                    merchantname = checkOrderBean.getData().getMerchantname();

                    String order_name = checkOrderBean.getData().getOrder_name();
                    handler.removeMessages(99);
                    String second_scan = checkOrderBean.getData().getSecond_scan();
                    // This local shadows the field, so the field first_scan is not updated in this
                    // branch.
                    String first_scan = checkOrderBean.getData().getFirst_scan();
                    long first_time = Long.parseLong(first_scan);
                    long second_time = Long.parseLong(second_scan);
                    // The duration is fixed rather than live. For example, a second scan 1,800,000
                    // ms after the first gives a 30-minute clock.
                    long elapsed = second_time - first_time;
                    String s1 = TimeUtil.generateClock(elapsed);
                    tv_times.setText(s1);
                    iv_saoyisao.setVisibility(View.GONE);
                    tv_sport_state.setText("运动已结束");
                    tv_if_out.setText("立即支付");
                    tv_no_pay_message.setVisibility(View.VISIBLE);
                    tv_no_pay_message.setText(order_name);
                    // min is taken as minutes and converted to milliseconds, then scaled by the
                    // same factor the handler uses. For example, "30" gives 1,800,000 × 0.000131 =
                    // 235.8, rounded half-up to two places.
                    double v = Double.parseDouble(min);
                    double v1 = v * 60 * 1000;
                    BigDecimal bigDecimal = new BigDecimal(v1 * 0.000131);
                    double v2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_reliang.setText(v2 + "");
                    handler.removeMessages(99);
                } else if (code.equals("500")) {
                    // With no session, the scan prompt comes back, the timer loop stops, and tag
                    // is cleared so a later session uses the server's start time.
                    ll_saomiao.setVisibility(View.VISIBLE);
                    scroll01.setVisibility(View.VISIBLE);
                    ll_saomiao_result.setVisibility(View.GONE);
                    handler.removeMessages(99);
                    tag = 0;
                }

            }

            @Override
            public void onError(String s) {
                Log.e("s", s);
            }
        });
    }

    /**
     * Stops the tick loop, so no message updates views after the fragment is gone. Also
     * unregisters the receiver added in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(99);
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    // Ticks once a second, updating elapsed time and calories from the start timestamp in msg.obj
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    long now = System.currentTimeMillis();
                    String startTime = (String) msg.obj;
                    // The start timestamp travels in each message rather than in a field, so every
                    // tick computes the time from the same fixed start.
                    long start = Long.parseLong(startTime);
                    long elapsed = now - start;
                    // For example, 60,000 ms elapsed gives 60,000 × 0.000131 = 7.86, rounded
                    // half-up to two decimal places.
                    BigDecimal bigDecimal = new BigDecimal(elapsed * 0.000131);
                    double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_reliang.setText(v + "");
                    String s1 = TimeUtil.generateClock(elapsed);
                    tv_times.setText(s1);
                    Message message = new Message();
                    message.what = 99;
                    message.obj = startTime;
                    // The handler reposts itself one second later with the same start value.
                    // Elapsed time is recomputed from the clock each time, so delays in delivery
                    // do not build up in the displayed time. The loop runs until
                    // removeMessages(99) is called.
                    handler.sendMessageDelayed(message, 1000);
                    break;
                default:
                    break;
            }

        }
    };

}
