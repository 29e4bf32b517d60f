/*
 * Switches the status bar to dark icons on API 23 and later, adding the flag to the existing
 * system UI flags, and reports 1 on success or 0 on older versions.
 */
package com.example.administrator.hua_young.uitls;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil2 {

    /**
     * 状态栏黑色图标；返回 1 表示已设置，0 表示系统不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 1;
    }
}
