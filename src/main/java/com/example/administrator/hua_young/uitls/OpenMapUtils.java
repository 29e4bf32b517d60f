/*
 * Treats an app as installed when a directory named after its package exists under /data/data.
 */
package com.example.administrator.hua_young.uitls;

import java.io.File;

public class OpenMapUtils {

    //是否安装了某个地图应用
    public static boolean isInstallByRead(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }
}
