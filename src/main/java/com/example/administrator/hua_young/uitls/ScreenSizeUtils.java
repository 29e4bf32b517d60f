/*
 * Returns the current display width in pixels, which follows the screen's orientation.
 */
package com.example.administrator.hua_young.uitls;

import android.content.Context;

public class ScreenSizeUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
