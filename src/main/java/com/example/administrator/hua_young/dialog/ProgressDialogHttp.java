/*
 * Keeps one shared, non-cancelable loading ProgressDialog in a static field, replacing any
 * previous one on each show call and clearing the field on dismiss.
 */
package com.example.administrator.hua_young.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的加载框
 */
public class ProgressDialogHttp {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        // Dismissing first means a second show call never leaves an earlier dialog on screen with
        // no reference left to close it.
        disMissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
