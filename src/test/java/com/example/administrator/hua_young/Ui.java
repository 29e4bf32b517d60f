package com.example.administrator.hua_young;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.TitleWidget;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen, and what the tests wait for. */
public class Ui {

    private static int next = 1000;

    public static String newPhone() {
        return "1380000" + (next++);
    }

    /** Saves the user as a login does. */
    public static void loginAs(Map<String, Object> user) {
        for (String key : new String[]{"userid", "phone", "petname"}) {
            SharedPreferencesUtil.putSharePreStr(RuntimeEnvironment.getApplication(), "huayoung", key, String.valueOf(user.get(key)));
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that the given one started last, started in its turn. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static void waitStarted(Activity from, Class<?> cls) throws InterruptedException {
        TestServer.waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName());
        });
    }

    public static void waitToast(String text) throws InterruptedException {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** The title bar's right-hand text button. */
    public static void next(Activity activity) {
        ((TitleWidget) activity.findViewById(R.id.menu_title)).tvExplain.performClick();
    }

    public static String pref(String key) {
        return SharedPreferencesUtil.getSharePreStr(RuntimeEnvironment.getApplication(), "huayoung", key);
    }
}
