/*
 * Robolectric tests of the 我的 tab and the screens it opens: the profile header and counts, editing
 * of name, sex and birthday, privacy toggles, password and phone changes, feedback, and which
 * screen each row starts. Data is seeded by posting to TestServer. mine() opens the tab and waits
 * for the profile to load before any checks. Robolectric only records activities started for a
 * result, so edit() starts the editor itself, drives it, and hands its result back to MainActivity
 * with receiveResult.
 */
package com.example.administrator.hua_young;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.hua_young.activity.AboutActivity;
import com.example.administrator.hua_young.activity.BillActivity;
import com.example.administrator.hua_young.activity.EditDateActivity;
import com.example.administrator.hua_young.activity.EditNameActivity;
import com.example.administrator.hua_young.activity.EditPhoneActivity;
import com.example.administrator.hua_young.activity.EditSexActivity;
import com.example.administrator.hua_young.activity.FanKuiActivity;
import com.example.administrator.hua_young.activity.FenSiActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.MyDataActivity;
import com.example.administrator.hua_young.activity.MyDongTaiActivity;
import com.example.administrator.hua_young.activity.MyPicActivity;
import com.example.administrator.hua_young.activity.SetPhoneActivity;
import com.example.administrator.hua_young.activity.SportHistoryActiviy;
import com.example.administrator.hua_young.activity.UserInfoShowActivity;
import com.example.administrator.hua_young.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends SignedInTest {

    /**
     * My userid as a string, the form the server posts in these tests take.
     */
    private String id() {
        return String.valueOf(me.get("userid"));
    }

    /** The 我的 tab of a new main screen, once the profile is there; answers its view. */
    private static View mine(MainActivity main) throws Exception {
        // Waits first for the fragment's view, then for tv_name to have text, which shows the
        // profile has been loaded into the page.
        click(main, R.id.rb_mine);
        TestServer.waitFor(() -> findPage(main, MineFragment.class) != null && findPage(main, MineFragment.class).getView() != null);
        View page = findPage(main, MineFragment.class).getView();
        TestServer.waitFor(() -> text(page, R.id.tv_name).length() > 0);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void minePageShowsTheProfile() throws Exception {
        // The seeds are one fan following me, a signature and sport, and one post, so the counts
        // expected below are 1 fan, 0 followed and 1 post.
        Map<String, Object> fan = server.store.addUser(newPhone(), "abc123");
        TestServer.post("user/updatemessage", "userid", id(), "signature", "每天进步一点", "sport", "跑步");
        TestServer.post("user2/insertattention", "userid", String.valueOf(fan.get("userid")), "attentionid", id());
        TestServer.post("user2/insertdynamic", "userid", id(), "content", "hello");
        View page = mine(start(MainActivity.class, null));
        assertEquals(me.get("petname"), text(page, R.id.tv_name));
        assertEquals("每天进步一点", text(page, R.id.tv_sign));
        assertEquals("跑步", text(page, R.id.tv_sport));
        assertEquals("1", text(page, R.id.tv_fensi_num));
        assertEquals("0", text(page, R.id.tv_guanzhu_num));
        assertEquals("1", text(page, R.id.tv_dongtai_num));
    }

    /** Opens the row's editor from the page, lets it act, and hands its answer back. */
    private static void edit(MainActivity main, View page, int row, Class<? extends Activity> editor, EditorAction action) throws Exception {
        // The row click must start the editor for a result. The recorded intent is checked to
        // target the editor class, then reused to start the real editor so its extras carry over.
        // The action must finish the editor (asserted), and its result code and data are then
        // delivered to main.
        click(page, row);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(editor.getName(), asked.intent.getComponent().getClassName());
        Activity screen = start(editor, asked.intent);
        action.on(screen);
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    interface EditorAction {
        void on(Activity editor);
    }

    @Test
    public void profileFieldsAreEditedAndKept() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View page = mine(main);
        // An empty nickname is refused with a toast. A filled one is saved and returned.
        edit(main, page, R.id.rl_petname, EditNameActivity.class, editor -> {
            click(editor, R.id.rl_next);
            assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
            type(editor, R.id.et_name, "铁人小王");
            click(editor, R.id.rl_next);
        });
        // tv_petname changes only after the result is delivered back to the page.
        TestServer.waitFor(() -> "铁人小王".equals(text(page, R.id.tv_petname)));
        edit(main, page, R.id.rl_sex, EditSexActivity.class, editor -> {
            // In this editor pay_wx chooses 女, as the wait below shows.
            click(editor, R.id.pay_wx);
            click(editor, R.id.rl_next);
        });
        TestServer.waitFor(() -> "女".equals(text(page, R.id.tv_sex)));
        edit(main, page, R.id.rl_birthday, EditDateActivity.class, editor -> {
            // The year is typed as two digits, and the page shows the parts joined by "-" without
            // padding: "93", "11", "2" become "93-11-2".
            type(editor, R.id.et_name, "93");
            type(editor, R.id.et_month, "11");
            type(editor, R.id.et_day, "2");
            click(editor, R.id.rl_next);
        });
        TestServer.waitFor(() -> "93-11-2".equals(text(page, R.id.tv_birthday)));

        // A new MainActivity reloads from the server, so these checks show the edits were stored
        // and not only shown. The header tv_name carries the new nickname too.
        View reloaded = mine(start(MainActivity.class, null));
        assertEquals("铁人小王", text(reloaded, R.id.tv_name));
        assertEquals("女", text(reloaded, R.id.tv_sex));
        assertEquals("93-11-2", text(reloaded, R.id.tv_birthday));
    }

    @Test
    public void privacySwitchesShowAndChangeTheStoredState() throws Exception {
        // Posts are hidden ("1") and photos left unset. tg_01 checked and tg_02 unchecked show
        // that a checked toggle means the value is not "1".
        TestServer.post("user/jurisdiction", "userid", id(), "dynamicjurisdiction", "1");
        UserInfoShowActivity privacy = start(UserInfoShowActivity.class, null);
        ToggleButton photos = privacy.findViewById(R.id.tg_01);
        ToggleButton posts = privacy.findViewById(R.id.tg_02);
        TestServer.waitFor(() -> photos.isChecked() && !posts.isChecked());
        TestServer.settle();
        // Switching photos off stores photojurisdiction "1", and a new screen then shows tg_01
        // unchecked.
        photos.performClick();
        waitToast("设置成功");
        assertTrue(TestServer.post("user/jurisdictionstatus", "userid", id()).contains("\"photojurisdiction\":\"1\""));
        UserInfoShowActivity again = start(UserInfoShowActivity.class, null);
        TestServer.waitFor(() -> !((ToggleButton) again.findViewById(R.id.tg_01)).isChecked());
    }

    @Test
    public void passwordChangeChecksAndLogsInWithTheNewOne() throws Exception {
        // The current-password check uses this stored "pwd": "wrong1" is refused and "abc123"
        // accepted below.
        RuntimeEnvironment.getApplication().getSharedPreferences("huayoung", 0).edit().putString("pwd", "abc123").commit();
        SetPhoneActivity change = start(SetPhoneActivity.class, null);
        // The fields are current, new and repeated password. The current password is checked
        // first, then whether the two new entries match.
        type(change, R.id.et_01, "wrong1");
        type(change, R.id.et_02, "new456");
        type(change, R.id.et_03, "new456");
        next(change);
        assertEquals("当前密码不正确!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_01, "abc123");
        type(change, R.id.et_03, "new457");
        next(change);
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_03, "new456");
        next(change);
        waitToast("修改成功");
        assertTrue(change.isFinishing());
        // The change reaches the server: logging in with the new password returns code "200".
        assertTrue(TestServer.post("user/login", "phone", (String) me.get("phone"), "password", "new456").contains("\"code\":\"200\""));
    }

    @Test
    public void phoneChangeNeedsTheCode() throws Exception {
        EditPhoneActivity change = start(EditPhoneActivity.class, null);
        // Asking for a code with no phone gives a toast.
        click(change, R.id.btn_send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(change, R.id.et_01, phone);
        click(change, R.id.btn_send);
        waitToast("短信发送成功");
        // The verification code is read from the server store for that phone.
        type(change, R.id.et_02, server.store.codes.get(phone));
        next(change);
        waitToast("修改成功");
        // Both the local "phone" preference and the server account change: looking up the new
        // phone returns my user map.
        assertEquals(phone, pref("phone"));
        assertEquals(me, server.store.userByPhone(phone));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        FanKuiActivity feedback = start(FanKuiActivity.class, null);
        // An empty submission is refused.
        next(feedback);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "希望增加夜跑活动");
        next(feedback);
        waitToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View page = mine(main);
        // Pairs of row id and activity class. Each click must leave exactly that activity as the
        // next one started.
        Object[][] rows = {{R.id.rl_pic, MyPicActivity.class}, {R.id.rl_data, MyDataActivity.class}, {R.id.rl_bill, BillActivity.class},
                {R.id.rl_history, SportHistoryActiviy.class}, {R.id.rl_privacy, UserInfoShowActivity.class},
                {R.id.rl_password, SetPhoneActivity.class}, {R.id.rl_phone, EditPhoneActivity.class},
                {R.id.rl_feedback, FanKuiActivity.class}, {R.id.rl_about, AboutActivity.class},
                {R.id.ll_dongtai, MyDongTaiActivity.class}, {R.id.ll_guanzhu, FenSiActivity.class}};
        for (Object[] row : rows) {
            click(page, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // ll_fensi opens FenSiActivity with flag 0, the fans list. ll_guanzhu opens the same
        // activity above.
        click(page, R.id.ll_fensi);
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(0, fans.getIntExtra("flag", -1));
        // AboutActivity is also started on its own, so its creation is exercised.
        start(AboutActivity.class, null);
    }
}
