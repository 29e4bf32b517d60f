/*
 * Dialog subclass that only forwards a context and a theme resource id to the Dialog constructor.
 */
package com.example.administrator.hua_young.dialog;

import android.app.Dialog;
import android.content.Context;

public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
