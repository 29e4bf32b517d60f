/*
 * Reads step-counter settings from the private preferences file "jibu", picking the getter by the
 * default value's type.
 */
package com.example.administrator.hua_young.view.jibu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计步设置，如每日目标 planWalk_QTY
 */
public class SharedPreferencesUtils {

    private SharedPreferences sp;

    public SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences("jibu", Context.MODE_PRIVATE);
    }

    //按默认值的类型读取
    public Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any other default, null included, is read as a String; a default of another type, such
        // as Long, fails the cast.
        return sp.getString(key, (String) defaultObject);
    }
}
