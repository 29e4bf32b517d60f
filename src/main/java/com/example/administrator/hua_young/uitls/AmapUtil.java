/*
 * Starts route planning or navigation in one of two map apps by building their URI-scheme intents
 * and pinning each intent to that app's package.
 */
package com.example.administrator.hua_young.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开高德、百度地图导航
 */
public class AmapUtil {

    private Context context;

    public AmapUtil(Context context) {
        this.context = context;
    }

    /**
     * 高德地图路线规划，起点是我的位置
     */
    public void goToGaodeNaviActivity2(Context context, String sourceApplication, String sname, String dlat, String dlon,
                                       String dname, String dev, String t, String m, String style) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication=" + sourceApplication
                + "&sname=" + sname + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + dname + "&dev=" + dev + "&t=" + t));
        // With the package pinned, startActivity throws ActivityNotFoundException when that app is
        // not installed, so check installation first.
        intent.setPackage("com.autonavi.minimap");
        // Uses the context argument, not the field set in the constructor.
        context.startActivity(intent);
    }

    /**
     * 百度地图导航
     */
    public void openBaiduNavi(Context context, String lat, String lon) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location=" + lat + "," + lon));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }
}
