/*
 * Shows a map of nearby businesses and drives location tracking and navigation from it. When the
 * view is built, the map is centred on coordinates passed in the fragment arguments. Stored
 * coordinates are then posted to the server, and each returned business becomes a marker plus an
 * AddressBean entry in a shared lookup list. Only after that load succeeds does continuous
 * location start: the first fix recentres the map, saves the city and broadcasts it, and every fix
 * saves its coordinates. Marker clicks and search results feed the same list, and the bottom popup
 * opens details or navigation for the last clicked business.
 */
package com.example.administrator.hua_young.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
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
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.CompanyDetailsActivity;
import com.example.administrator.hua_young.activity.SearchBuniessActivity;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.bean.AddressBean;
import com.example.administrator.hua_young.bean.Buniessbean;
import com.example.administrator.hua_young.bean.SearchBuniessBean;
import com.example.administrator.hua_young.bean.ShangJiaBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.AmapUtil;
import com.example.administrator.hua_young.uitls.OpenMapUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图的Fragment
 */

public class MapFragment extends BaseFragment implements LocationSource, AMapLocationListener, View.OnClickListener {

    /**
     * Hosts the map; its lifecycle calls are forwarded from the fragment callbacks at the end of
     * the class.
     */
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * Bundle keys shared by newInstance (writer) and onCreate (reader).
     */
    private static final String ARG_LATITUDE = "param1";
    private static final String ARG_LONGITUDE = "param2";
    /**
     * Raw argument strings, parsed with Double.parseDouble in setMapFindById for the initial
     * camera position.
     */
    private String mLatitude;
    private String mLongitude;
    private ImageView iv_dingwei;
    private ImageView iv_search;
    private TextView et_content;
    private LinearLayout ll_search;
    /**
     * Created only in requestLocation, after a successful nearby load, so it can still be null in
     * onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by activate and cleared by deactivate; the first location fix is passed to it.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Only the first successful fix recentres the map and broadcasts the city; later fixes, every
     * 2000 ms, only update the stored coordinates.
     */
    private boolean isFirstLoc = true;
    TextView tv_title;
    TextView tv_address;
    ImageView iv_logo;
    RelativeLayout rl_left;
    RelativeLayout rl_right;
    PopupWindow popupWindow;
    View view;
    /**
     * Name of the last clicked business, used as the navigation destination name.
     */
    String titles = "";
    /**
     * Destination for navigation, built from latLngbs on each marker click.
     */
    LatLonPoint pointTo;
    /**
     * Coordinate strings read from preferences in onCreateView and sent to the server; they are
     * not updated by later fixes.
     */
    String latitude;
    String longitude;
    String city;
    String province;
    String cityCode;
    String address;
    LatLng latLng;
    /**
     * Position of the last clicked business; the loop variables of the same name in getNearDatas
     * and onActivityResult are separate locals.
     */
    LatLng latLngbs;
    String icon;
    String id;
    List<ShangJiaBean> list;
    /**
     * Lookup table matched by title on marker click; nearby loads and search results only append
     * to it.
     */
    private ArrayList<AddressBean> lists = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 根据Bundle获取所携带的消息体
            mLatitude = getArguments().getString(ARG_LATITUDE);
            mLongitude = getArguments().getString(ARG_LONGITUDE);
        }
        // Runs even when there are no arguments, in which case both values are still null.
        Log.e("mLatitude", mLatitude);
        Log.e("mLongitude", mLongitude);

    }

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * Both values must be numeric strings, because setMapFindById parses them; for example "31.23"
     * becomes 31.23, while a non-numeric string throws NumberFormatException.
     */
    public static MapFragment newInstance(String latitude, String longitude) {
        MapFragment fragment = new MapFragment();
        // 存储key-value类型的一个消息体
        Bundle args = new Bundle();
        args.putString(ARG_LATITUDE, latitude);
        args.putString(ARG_LONGITUDE, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept in the view field because it also anchors the popup in showPopWindow.
        view = View.inflate(getActivity(), R.layout.fragment_map, null);
        // The map must exist before getNearDatas adds markers, and initPop must run before any
        // marker can be clicked.
        setMapFindById(savedInstanceState);
        // Values saved by onLocationChanged on earlier fixes; they stay as stored until the view
        // is created again.
        latitude = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "latitude");
        longitude = SharedPreferencesUtil.getSharePreStr(getActivity(), "huayoung", "longitude");
        initView();
        initPop();
        getNearDatas();
        return view;
    }

    /**
     * 加载附近商家坐标
     */
    private void getNearDatas() {
        // The page is sent as an integer and the other parameters as strings, and only page 1 is
        // requested.
        Map<String, Object> map = new HashMap<>();
        map.put("myLatitude", latitude);
        map.put("myLongitude", longitude);
        map.put("distance", "50 ");
        map.put("action", "1");
        map.put("page", 1);
        HttpClient.postHttp(getActivity(), "http://203.0.113.10:8080/Young/Android/user/listmerchantnearby", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                Buniessbean buniessbean = JSONUtils.parserObject(s, Buniessbean.class);
                String code = buniessbean.getCode();
                // Any other code leaves the map without markers, and location tracking is never
                // started because requestLocation is only called below.
                if (code.equals("200")) {
                    ArrayList<MarkerOptions> myNearLists = new ArrayList<>();
                    list = buniessbean.getDataTemp().getList();
                    for (int i = 0; i < list.size(); i++) {
                        //构造marker
                        double vLat = Double.parseDouble(list.get(i).getLat());
                        double vLon = Double.parseDouble(list.get(i).getLon());
                        LatLng latLngbs = new LatLng(vLat, vLon);

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLngbs);
                        // The title is the key markerClickListener later uses to find this
                        // business in lists.
                        markerOptions.title(list.get(i).getName());
                        LayoutInflater mInflater = LayoutInflater.from(getActivity());
                        // Each marker inflates its own copy of the layout so that it gets a
                        // separate bitmap.
                        View view = mInflater.inflate(R.layout.layout_maker, null);
                        Bitmap bitmap = convertViewToBitmap(view);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        markerOptions.visible(true);
                        myNearLists.add(markerOptions);
                        // Keeps the details of the marker in lists, in the same order the markers
                        // are built.
                        AddressBean addressBean = new AddressBean();
                        addressBean.setTitle(list.get(i).getName());
                        addressBean.setAddress(list.get(i).getAddress());
                        addressBean.setIcon(list.get(i).getPhoto());
                        addressBean.setLatLng(latLngbs);
                        addressBean.setId(list.get(i).getId());
                        lists.add(addressBean);
                    }
                    // The true flag asks the map to move the camera so that the added markers are
                    // in view.
                    aMap.addMarkers(myNearLists, true);
                    aMap.setOnMarkerClickListener(markerClickListener);
                    // Location updates start only after the nearby markers are placed.
                    requestLocation();

                }
            }

            // Failures are ignored: no markers are added and location is not started.
            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * 把布局文件打包成bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take its natural size; for example, a layout measuring 60×80
        // px yields a 60×80 bitmap.
        view.measure(View.MeasureSpec
                        .makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // Lays the view out at the origin so that it draws at the measured size without any
        // parent.
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        // The bitmap comes from the view's drawing cache rather than from a new canvas.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Binds the locate button, search icon and search bar, and routes all three to onClick, which
     * handles only ll_search among them.
     */
    private void initView() {
        iv_dingwei = view.findViewById(R.id.iv_dingwei);
        iv_search = view.findViewById(R.id.iv_search);
        et_content = view.findViewById(R.id.et_content);
        ll_search = view.findViewById(R.id.ll_search);
        iv_dingwei.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_search.setOnClickListener(this);
    }

    private void setMapFindById(Bundle savedInstanceState) {
        mapView = view.findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            //获取地图对象
            aMap = mapView.getMap();
            //获取UiSettings对象，该对象中有很多方法来控制地图的界面上的属性和事件
            final UiSettings settings = aMap.getUiSettings();
            //定位图层
            aMap.setLocationSource(this);//设置了定位的监听
            //定位自定义按钮
            settings.setMyLocationButtonEnabled(false);
            //是否缩放按钮
            settings.setZoomControlsEnabled(false);
            // Turning the location layer on makes the map call activate with the listener used in
            // onLocationChanged.
            aMap.setMyLocationEnabled(true);
            // Starts at zoom 14 on the argument coordinates; a null or non-numeric argument throws
            // here.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)), 14));
        }
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map supplies this listener; it is the only path by which a fix reaches the
        // my-location layer.
        mListener = listener;
    }


    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Configures high-accuracy, repeating updates with address lookup enabled, every 2000 ms.
     */
    private void requestLocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // false keeps location running until stopLocation in onDestroy.
        mLocationOption.setOnceLocation(false);

        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success; failed fixes are ignored entirely.
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            int locationType = aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            // Each fix is stored as a string, for example 31.23 becomes "31.23", and is read back
            // the next time the view is created.
            SharedPreferencesUtil.putSharePreStr(getActivity(), "huayoung", "latitude", latitude + "");
            SharedPreferencesUtil.putSharePreStr(getActivity(), "huayoung", "longitude", longitude + "");

            float accuracy = aMapLocation.getAccuracy();//获取精度信息
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(aMapLocation.getTime());
            df.format(date);//定位时间

            String loction = aMapLocation.getAddress(); //地址，如果option中设置isNeedAddress为false，则没有此结果
            String country = aMapLocation.getCountry();//国家信息


            latLng = new LatLng(latitude, longitude);

            province = aMapLocation.getProvince();//省信息
            city = aMapLocation.getCity();//城市信息

            String district = aMapLocation.getDistrict();//城区信息
            String street = aMapLocation.getStreet();//街道信息
            String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
            cityCode = aMapLocation.getCityCode();//城市编码
            String adCode = aMapLocation.getAdCode();//地区编码

            if (isFirstLoc) {
                // The second move sets zoom 14 centred on the fix, so the view ends at zoom 14
                // there.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 14));
                // Custom location icon with a transparent stroke and fill, so no accuracy circle
                // shows.
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.address);
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationIcon(icon);
                myLocationStyle.strokeColor(Color.TRANSPARENT);
                myLocationStyle.radiusFillColor(Color.TRANSPARENT);
                myLocationStyle.strokeWidth(1);
                aMap.setMyLocationStyle(myLocationStyle);
                // Passes the fix to the listener from activate so that the map draws the location
                // marker.
                mListener.onLocationChanged(aMapLocation);

                isFirstLoc = false;
                // The city is saved and broadcast with the action "jingweidu" and the extra
                // "city".
                SharedPreferencesUtil.putSharePreStr(getActivity(), "huayoung", "city", city);
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.setAction("jingweidu");
                getActivity().sendBroadcast(intent);
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchBuniessActivity.class);
                // The request code 102 is the one onActivityResult checks for.
                startActivityForResult(intent, 102);
                break;
            case R.id.rl_left:
                Intent intent1 = new Intent(getActivity(), CompanyDetailsActivity.class);
                // id and icon come from the last marker click, which is the only way the popup
                // with this button is shown.
                intent1.putExtra("businessid", id);
                intent1.putExtra("imagurl", icon);
                startActivity(intent1);
                break;
            case R.id.rl_right:
                AmapUtil amapUtil = new AmapUtil(getActivity());
                // Tries the first navigation app package, then the second; if neither is
                // installed, nothing happens.
                if (OpenMapUtils.isInstallByRead("com.autonavi.minimap")) {
                    // The destination comes from pointTo as strings, with titles as its name.
                    amapUtil.goToGaodeNaviActivity2(getActivity(), "花young", "我的位置", pointTo.getLatitude() + "", pointTo.getLongitude() + "", titles, "0", "0", "1", "1");
                } else if (OpenMapUtils.isInstallByRead("com.baidu.BaiduMap")) {
                    amapUtil.openBaiduNavi(getActivity(), pointTo.getLatitude() + "", pointTo.getLongitude() + "");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data with this request code is used.
        if (requestCode == 102 && data != null) {
            List<SearchBuniessBean.Data> serinfo = (List<SearchBuniessBean.Data>) data.getSerializableExtra("serinfo");
            ArrayList<MarkerOptions> list = new ArrayList<>();
            for (int i = 0; i < serinfo.size(); i++) {
                //构造marker
                LatLng latLngbs = new LatLng(serinfo.get(i).getLat(), serinfo.get(i).getLon());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLngbs);
                markerOptions.title(serinfo.get(i).getName());
                //将自定义的marker转换成图片
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.layout_maker, null);
                Bitmap bitmap = convertViewToBitmap(view);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                markerOptions.visible(true);
                list.add(markerOptions);

                AddressBean addressBean = new AddressBean();
                addressBean.setTitle(serinfo.get(i).getName());
                addressBean.setAddress(serinfo.get(i).getAddress());
                addressBean.setIcon(serinfo.get(i).getPhoto());
                addressBean.setLatLng(latLngbs);
                addressBean.setId(serinfo.get(i).getId());
                lists.add(addressBean);
            }
            // Adds the results to the markers already on the map and moves the camera to show
            // them.
            aMap.addMarkers(list, true);
            aMap.setOnMarkerClickListener(markerClickListener);
        }
    }

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {

            // The popup shows first, and its views are filled immediately after by the lookup
            // below.
            showPopWindow();
            // Linear scan by title; the first match wins, so two businesses with the same name
            // both show the earlier entry's details.
            for (int i = 0; i < lists.size(); i++) {
                String title = lists.get(i).getTitle();
                if (title.equals(marker.getTitle())) {
                    titles = lists.get(i).getTitle();
                    icon = lists.get(i).getIcon();
                    address = lists.get(i).getAddress();
                    latLngbs = lists.get(i).getLatLng();
                    id = lists.get(i).getId();
                    break;
                }
            }

            tv_title.setText(titles);
            tv_address.setText(address);
            // The image URL is the server picture path followed by the photo name; the placeholder
            // shows while it loads.
            Glide.with(getActivity()).load("http://203.0.113.10:8080/picture/" + icon).placeholder(R.mipmap.zwt_c).into(iv_logo);
            // Sets the destination used by the navigation button in onClick.
            pointTo = new LatLonPoint(latLngbs.latitude, latLngbs.longitude);
            // Returning false lets the map also run its default handling of the click.
            return false;
        }
    };

    private void initPop() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom, null, false);
        // Full width at the bottom, with the height set by its content.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_logo = inflate.findViewById(R.id.iv_logo);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_address = inflate.findViewById(R.id.tv_address);
        rl_left = inflate.findViewById(R.id.rl_left);
        rl_right = inflate.findViewById(R.id.rl_right);
        // Setting a background together with setOutsideTouchable lets a touch outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Both halves of the popup route to onClick, which tells them apart by view id.
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    private void showPopWindow() {
        //在屏幕底部弹出，无偏移
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //地图随页面恢复、暂停、保存和销毁；定位在页面销毁时停止
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because location is only created after a successful nearby load.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
    }
}
