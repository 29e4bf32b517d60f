/*
 * Sets the status bar's color and its layout and icon flags for an activity.
 */
package com.example.administrator.hua_young.uitls;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusUtil {

    /**
     * 设置状态栏的颜色；不能把图标变黑的系统用 darkColor，图标才看得清
     */
    public static void setUseStatusBarColor(Activity activity, int color, int darkColor) {
        // Without this flag the window does not draw the status bar background, so the color set
        // next would not show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? color : darkColor);
    }

    /**
     * @param isTransparent 是否沉浸状态栏（设置状态栏全屏）
     * @param isBlack       设置状态栏的图标颜色，true 为黑色
     */
    public static void setSystemStatus(Activity activity, boolean isTransparent, boolean isBlack) {
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isTransparent) {
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (isBlack && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces the whole visibility value, so flags set earlier, such as by
        // StatusBarLightMode, are cleared unless included here.
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }
}
