/*
 * Tells whether the app with the hard-coded package name is installed by asking the package
 * manager for its info.
 */
package com.example.administrator.hua_young.uitls;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckQQWX {

    //是否安装了微信
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
