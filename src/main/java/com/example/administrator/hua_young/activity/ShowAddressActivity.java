/*
 * Shows a single place, whose latitude, longitude and name arrive as intent extras, on an AMap map
 * with a custom marker, and starts navigation to it when the marker is tapped. onCreate must find
 * the views, then create the map in setMapFindById, then place the marker, because showBsData uses
 * the aMap set there. The map gets its my-location icon from this activity acting as its
 * LocationSource. activate stores the map's listener, and onLocationChanged forwards only the
 * first fix after each locate-button press, as guarded by isFirstLoc. requestLocation owns
 * mLocationClient and replaces it on each press, and onDestroy stops it.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.fragment.MapFragment;
import com.example.administrator.hua_young.uitls.AmapUtil;
import com.example.administrator.hua_young.uitls.OpenMapUtils;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowAddressActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    private TextureMapView mapView;
    private ImageView iv_dingwei;
    private ImageView iv_search;
    private LinearLayout ll_search;
    private TextView et_content;
    private TitleWidget titleWidget;
    private AMap aMap;

    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * True until a fix has been shown. The locate button sets it again so the next fix recenters
     * the camera, and it is then cleared so later 2000 ms updates leave the camera wherever the
     * user dragged it.
     */
    private boolean isFirstLoc = true;

    /**
     * latLng, province, city and cityCode are overwritten on every successful fix, not only the
     * first.
     */
    LatLng latLng;
    String province;
    String city;
    String cityCode;
    String longitude;
    String latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_address);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
        // Must run before showBsData, which reads aMap, and aMap is only assigned here.
        setMapFindById(savedInstanceState);
        showBsData();
    }

    private void showBsData() {
        String lon = getIntent().getStringExtra("lon");
        String lat = getIntent().getStringExtra("lat");
        String name = getIntent().getStringExtra("name");
        // lat and lon must be decimal strings, because Double.parseDouble throws on null or
        // non-numeric extras. The camera lands on the place at zoom 14 before any location fix
        // arrives.
        LatLng latLngbs = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngbs, 14));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngbs);
        markerOptions.title(name);
        // The layout_maker view is rendered to a bitmap so it can serve as the marker icon.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_maker, null);
        Bitmap bitmap = MapFragment.convertViewToBitmap(view);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.visible(true);

        aMap.addMarker(markerOptions);
        // Each marker tap starts a route to this place. The AMap app package is checked first and
        // the other map package second; with neither installed the tap does nothing extra.
        // Returning false leaves the map's default marker handling in place.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                AmapUtil amapUtil = new AmapUtil(ShowAddressActivity.this);
                if (OpenMapUtils.isInstallByRead("com.autonavi.minimap")) {
                    amapUtil.goToGaodeNaviActivity2(ShowAddressActivity.this, "花young", "我的位置", "" + lat, "" + lon, name, "0", "0", "1", "1");

                } else if (OpenMapUtils.isInstallByRead("com.baidu.BaiduMap")) {

                    amapUtil.openBaiduNavi(ShowAddressActivity.this, "" + lat, "" + lon);
                }
                return false;
            }
        });


    }

    private void initView() {
        titleWidget = findViewById(R.id.menu_title);
        iv_dingwei = findViewById(R.id.iv_dingwei);

        titleWidget.setBackMiv(R.mipmap.returnbg);


        titleWidget.setTitleBackground(Color.parseColor("#FFFFFF"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));

        // The locate icon sets isFirstLoc again before restarting location, so the next fix
        // recenters the map on the user.
        iv_dingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isFirstLoc = true;
                requestLocation();
            }
        });

    }

    private void setMapFindById(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // Registering this activity as the location source makes the map call activate, which
            // hands over the listener that onLocationChanged later feeds. The built-in locate
            // button is hidden because iv_dingwei takes its place.
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(false); // 隐藏定位按钮
            uiSettings.setZoomControlsEnabled(false); // 关闭缩放按钮
            aMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * The previous client is stopped and destroyed first, so only one client delivers callbacks
     * even after repeated presses. The new client keeps running at a 2000 ms interval until it is
     * replaced or the activity is destroyed.
     */
    private void requestLocation() {
        //再次定位时先停掉上一次的定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式(不支持室内环境的定位)
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix. Null or failed results are ignored, so the
        // icon and camera stay as they were.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
            amapLocation.getLatitude();//获取纬度
            amapLocation.getLongitude();//获取经度
            amapLocation.getAccuracy();//获取精度信息
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
            Date date = new Date(amapLocation.getTime());
            df.format(date);
            amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
            amapLocation.getCountry();//国家信息
            latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            province = amapLocation.getProvince();//省信息
            city = amapLocation.getCity();//城市信息
            amapLocation.getDistrict();//城区信息
            amapLocation.getStreet();//街道信息
            amapLocation.getStreetNum();//街道门牌号信息
            cityCode = amapLocation.getCityCode();//城市编码
            amapLocation.getAdCode();//地区编码

            // 如果不设置标志位，此时再拖动地图时，它会不断将地图移动到当前的位置
            if (isFirstLoc) {
                // Only the first fix per press moves the camera. zoomTo(19) is followed by
                // newLatLngZoom, so the camera ends on the fix at zoom 14.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 14);
                aMap.moveCamera(cameraUpdate);//设置放大级别


                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.address);
                MyLocationStyle myLocationStyle;
                myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationIcon(bitmapDescriptor);
                // Zero stroke and fill colors are fully transparent, so only the address icon is
                // drawn, without a visible accuracy circle.
                myLocationStyle.strokeColor(0);// 设置圆形的边框颜色
                myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
                myLocationStyle.strokeWidth(1);// 设置圆形的边框粗细
                aMap.setMyLocationStyle(myLocationStyle);
                // Passing the fix to the map's listener is what draws the my-location icon. This
                // step is skipped if the map has deactivated the source.
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                isFirstLoc = false;
            }
        }
    }

    //地图随页面恢复、暂停、保存和销毁；定位在页面销毁时停止
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client only if the locate button ever created one, then releases the
        // map view.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
    }
}
