/*
 * Reads and writes string values in a named private preferences file.
 */
package com.example.administrator.hua_young.uitls;

import android.content.Context;

public class SharedPreferencesUtil {

    //没有保存时返回""
    public static String getSharePreStr(Context context, String file, String key) {
        // A stored empty string and a missing key both come back as "".
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putSharePreStr(Context context, String file, String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
