// Stand-in for the image picker library's permission check: checks the permissions for real, and where one
// is missing shows the given reason and asks for them.
package com.laojiang.imagepickers.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class PermissionChecker {

    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode, int messageResId) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show();
                activity.requestPermissions(permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
