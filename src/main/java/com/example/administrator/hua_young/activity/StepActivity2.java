/*
 * Shows today's step count and a bar chart of the user's step history. The count first comes from
 * the first stored StepData row, then from a bound StepService. When the service connects, the
 * activity posts the service's count to the server, re-fetches the history after a successful
 * upload so the chart includes it, and registers a callback that keeps the arc view current.
 * onCreate's order matters: views are found before initStepView writes to them, and sp is created
 * before the service connection reads it. The service is both bound and started, and onDestroy
 * releases only the binding.
 */
package com.example.administrator.hua_young.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.bean.WeightBean;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;
import com.example.administrator.hua_young.view.jibu.DbUtils;
import com.example.administrator.hua_young.view.jibu.SharedPreferencesUtils;
import com.example.administrator.hua_young.view.jibu.StepArcView;
import com.example.administrator.hua_young.view.jibu.StepData;
import com.example.administrator.hua_young.view.jibu.StepService;
import com.example.administrator.hua_young.view.jibu.UpdateUiCallBack;
import com.jn.chart.charts.BarChart;
import com.jn.chart.data.BarEntry;
import com.jn.chart.manager.BarChartManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepActivity2 extends BaseActivity {
    private TitleWidget titleWidget;
    private Handler mHandler = new Handler();
    private static String CURRENT_DATE = "";
    private TextView tv_isSupport;
    private SharedPreferencesUtils sp;
    private StepArcView cc;
    private TextView tv_steps;
    /**
     * Records whether bindService succeeded, so onDestroy unbinds only a connection that actually
     * formed.
     */
    private boolean isBind = false;
    private int CURRENT_STEP;
    String planWalk_QTY;
    String step;
    private BarChart barChart;
    private String userid;
    private TextView tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step2);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        initView();
        initStepView();
        initData();
        getStepData();
    }

    private void initStepView() {
        // Creates the database only when no instance exists yet.
        if (DbUtils.getLiteOrm() == null) {
            DbUtils.createDb(this, "jingzhi");
        }

        // Only the first row's step is shown; an empty table shows 0.
        List<StepData> datas = DbUtils.getQueryAll(StepData.class);
        if (datas.size() > 0) {
            step = datas.get(0).getStep();
        } else {
            step = "0";
        }

        tv_steps.setText(step);
        // Calories are estimated at 0.04 per step, so a stored "2500" shows as "100.0Kcal". step
        // must parse as an int, or parseInt throws.
        tv.setText(Integer.parseInt(step) * 0.04 + "Kcal");
    }

    private void getStepData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);

        // Runs twice in a normal start, once from onCreate and again after the step upload
        // succeeds. Each run rebuilds the chart from the full response.
        HttpClient.postHttp(this, "http://203.0.113.10:8080/Young_user/user/step", params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("s", data);
                WeightBean weightBean = JSONUtils.parserObject(data, WeightBean.class);
                if (weightBean.getCode().equals("200")) {
                    List<WeightBean.Data> list = weightBean.getData();
                    initChart(StepActivity2.this, barChart, list);
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }


    /**
     * X labels come from each entry's time2, read as epoch milliseconds and formatted as
     * year-month-day in the device time zone. Y values come from getWeight, with bar i matching
     * label i; three entries give labels and BarEntry indexes 0, 1 and 2. A time2 that is not a
     * number makes Long.valueOf throw.
     */
    private void initChart(StepActivity2 stepActivity2, BarChart barChart, List<WeightBean.Data> list) {
        barChart.setDescription("步数");
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            WeightBean.Data data = list.get(i);
            String time2 = data.getTime2();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Long creattime_long = Long.valueOf(time2);
            String os = formatter.format(new Date(creattime_long));
            xValues.add(os);
        }
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        for (int i = 0; i < list.size(); i++) {
            double weight = list.get(i).getWeight();
            yValues.add(new BarEntry((float) weight, i));
        }
        BarChartManager.setUnit("单位：KG");


        BarChartManager.initBarChart(this, barChart, xValues, yValues);
    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);

        titleWidget.setBackMiv(R.mipmap.returnbg);


        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        cc = findViewById(R.id.cc);
        tv_steps = findViewById(R.id.tv_steps);
        barChart = findViewById(R.id.barChart);
        tv = findViewById(R.id.tv);
    }

    private void initData() {
        sp = new SharedPreferencesUtils(this);
        setupService();
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. startService keeps it running after
     * onDestroy unbinds, so counting continues after this screen closes.
     */
    private void setupService() {
        Intent intent = new Intent(this, StepService.class);
        isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to StepService.StepBinder to reach the running service, whose
            // count feeds both the arc and the upload.
            StepService stepService = ((StepService.StepBinder) service).getService();

            // 设置初始化数据
            String planWalk_QTY = (String) sp.getParam("planWalk_QTY", "7000");
            cc.setCurrentCount(Integer.parseInt(planWalk_QTY), stepService.getStepCount());
            // 今天的步数交给服务器，再重画图表
            Map<String, Object> params = new HashMap<>();
            params.put("userid", userid);
            params.put("step", stepService.getStepCount());
            // A failed upload is ignored and leaves the chart from onCreate's fetch in place.
            HttpClient.postHttp(StepActivity2.this, Constant.addstepUrl, params, new HttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    getStepData();
                }

                @Override
                public void onError(String error) {
                }
            });

            // 设置当前步数数据
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    String planWalk_QTY = (String) sp.getParam("planWalk_QTY", "7000");
                    cc.setCurrentCount(Integer.parseInt(planWalk_QTY), stepCount);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            this.unbindService(conn);
        }
    }
}
