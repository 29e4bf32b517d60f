/*
 * Lets the user type an address, or fill it from the device's last known location, and returns it
 * to the caller. Tapping tv_location calls currentAddress, which tries a cached GPS fix, then a
 * network fix, and reverse-geocodes it with Locale.CHINA. The title's "确定" text requires a
 * non-empty field and returns it under "address" with result code 101, so the caller must test for
 * 101 rather than RESULT_OK.
 */
package com.example.administrator.hua_young.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 选择所在位置：输入地址，或用当前位置
 */
public class ChooseAddressActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private EditText et_address;
    private TextView tv_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("确定");
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        et_address = (EditText) findViewById(R.id.et_address);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null here covers no cached fix, missing permission, a geocoder failure and no
                // match; all of them show the same toast.
                String address = currentAddress();
                if (address == null) {
                    ToastUtils.showToast(ChooseAddressActivity.this, "无法获取当前位置");
                } else {
                    et_address.setText(address);
                }
            }
        });
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = et_address.getText().toString().trim();
                if (address.equals("")) {
                    ToastUtils.showToast(ChooseAddressActivity.this, "请输入地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // The result code is 101, not RESULT_OK.
                setResult(101, intent);
                finish();
            }
        });
    }

    //当前位置的地址
    private String currentAddress() {
        // Only cached fixes are read and no location update is requested, so the result is null
        // until some provider has a fix.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // GPS is preferred; the network provider is the fallback.
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                return null;
            }
            // At most one match is requested. Its first address line becomes the text, and an
            // empty or null list gives null.
            List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
        } catch (SecurityException | IOException e) {
            return null;
        }
    }
}
