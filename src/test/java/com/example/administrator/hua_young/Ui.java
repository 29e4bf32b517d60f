package com.example.administrator.hua_young;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.hua_young.server.StubServer;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.TitleWidget;
import com.laojiang.imagepickers.ImagePickerActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen, and what the tests wait for. */
public class Ui {

    private static int next = 1000;

    public static String newPhone() {
        return "1380000" + (next++);
    }

    /** A new user of the stand-in, saved as a login saves it. */
    public static Map<String, Object> signIn(StubServer server) {
        Map<String, Object> user = server.store.addUser(newPhone(), "abc123");
        loginAs(user);
        return user;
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

    /** A row bound to one item, then to another, as the list does when it recycles the row; answers the row. */
    @SuppressWarnings("unchecked")
    public static View rebound(RecyclerView list, int first, int then) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        adapter.bindViewHolder(row, then);
        return row.itemView;
    }

    /** Pulls up at the end of the list, as a finger does on the refresh layout. */
    public static void pullUp(View refreshLayout) {
        RefreshListenerAdapter listener = ReflectionHelpers.getField(refreshLayout, "listener");
        listener.onLoadMore((TwinklingRefreshLayout) refreshLayout);
    }

    /** Pulls down at the top of the list, as a finger does on the refresh layout. */
    public static void refresh(View refreshLayout) {
        RefreshListenerAdapter listener = ReflectionHelpers.getField(refreshLayout, "listener");
        listener.onRefresh((TwinklingRefreshLayout) refreshLayout);
    }

    public static String pref(String key) {
        return SharedPreferencesUtil.getSharePreStr(RuntimeEnvironment.getApplication(), "huayoung", key);
    }

    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    /** Picks files through the picker's stand-in and the system's document picker. */
    public static void pick(Activity from, File... files) {
        Intent pickerIntent = shadowOf(from).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = start(ImagePickerActivity.class, pickerIntent);
        Intent getContent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, picked);
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The fragment of the given class among the main screen's tabs and their pages, once it is made. */
    public static <T extends Fragment> T findPage(FragmentActivity main, Class<T> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(page)) {
                    return cls.cast(page);
                }
            }
        }
        return null;
    }
}
