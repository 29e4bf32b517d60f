/*
 * Keeps activities registered during a flow in a static list, then finishes them all in
 * registration order and empties the list.
 */
package com.example.administrator.hua_young.uitls;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记下流程中的界面，流程走完一起关闭
 */
public class FinishActivity {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
