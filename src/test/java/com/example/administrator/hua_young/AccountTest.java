/*
 * Robolectric tests that drive the account screens end to end against the server from TestServer.
 * They cover password and code login, the multi-step sign-up, password change and reset, phone
 * binding and the WeChat answer handler. Each test acts through the Ui helpers (start, type,
 * click, follow, waitStarted, waitToast, pref). It then checks toasts, started activities, saved
 * preferences and the server's store of users and sent codes. setUp fetches the server before each
 * test, and most tests take a phone number from newPhone.
 */
package com.example.administrator.hua_young;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.BindPhoneActivity;
import com.example.administrator.hua_young.activity.ForgetPwd01Activity;
import com.example.administrator.hua_young.activity.ForgetPwd02Activity;
import com.example.administrator.hua_young.activity.FreePwdActivity;
import com.example.administrator.hua_young.activity.LogInActivity3;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.MessageCodeActivity;
import com.example.administrator.hua_young.activity.RegiestActivity2;
import com.example.administrator.hua_young.activity.RgNextFourActivity;
import com.example.administrator.hua_young.activity.RgNextOneActivity;
import com.example.administrator.hua_young.activity.RgNextThreeActivity;
import com.example.administrator.hua_young.activity.RgNextTwoActivity;
import com.example.administrator.hua_young.activity.RgPwdActivity;
import com.example.administrator.hua_young.activity.SetPhoneActivity;
import com.example.administrator.hua_young.activity.XieYiActivity;
import com.example.administrator.hua_young.server.StubServer;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.view.TitleWidget;
import com.example.administrator.hua_young.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weigan.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.hua_young.Ui.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Gives the tests direct access to the server's store, to seed users and to read the codes it
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.server();
    }

    /**
     * Opens a new login screen, fills both fields and taps login; callers wait for the toast or
     * the next screen themselves, since the request can finish later.
     */
    private static LogInActivity3 login(String phone, String password) {
        LogInActivity3 login = start(LogInActivity3.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.rl_login);
        return login;
    }

    /** Types the code that the stand-in sent to the phone into the four boxes, as the user reads it from the SMS. */
    private void typeCode(MessageCodeActivity code, String phone) {
        int[] boxes = {R.id.et01, R.id.et02, R.id.et03, R.id.et04};
        for (int i = 0; i < boxes.length; i++) {
            // Each box takes one character of the code the server recorded for this phone, so the
            // code must already have been sent and be at least four characters long.
            type(code, boxes[i], server.store.codes.get(phone).substring(i, i + 1));
        }
    }

    /**
     * On a first launch with no saved userid, the login screen stays open and starts nothing. Once
     * a userid is stored under huayoung, a second launch finishes itself and moves on to the main
     * screen.
     */
    @Test
    public void launcherShowsLoginUntilAUserIsSaved() {
        LogInActivity3 login = start(LogInActivity3.class, null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Writes the same preference that a successful login saves, which is enough to count as a
        // logged-in user.
        SharedPreferencesUtil.putSharePreStr(login, "huayoung", "userid", "7");
        LogInActivity3 again = start(LogInActivity3.class, null);
        assertTrue(again.isFinishing());
        follow(again, MainActivity.class);
    }

    /**
     * Seeds a user and logs in with the right password, then checks that the userid, phone,
     * petname and password all land in preferences.
     */
    @Test
    public void passwordLoginSavesTheUserAndOpensMain() throws Exception {
        String phone = newPhone();
        Map<String, Object> user = server.store.addUser(phone, "abc123");

        LogInActivity3 login = login(phone, "abc123");
        waitStarted(login, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(user.get("userid")), pref("userid"));
        assertEquals(phone, pref("phone"));
        assertEquals(user.get("petname"), pref("petname"));
        assertEquals("abc123", pref("pwd"));
    }

    /**
     * A wrong password gets its toast only after waiting. The too-short password and the badly
     * formed number are checked at once, without waiting.
     */
    @Test
    public void passwordLoginRefusesBadInput() throws Exception {
        String phone = newPhone();
        server.store.addUser(phone, "abc123");

        LogInActivity3 wrong = login(phone, "abc999");
        waitToast("账号或密码错误");
        assertNull(shadowOf(wrong).getNextStartedActivity());

        login(phone, "abc");
        assertEquals("请输入手机号或密码!", ShadowToast.getTextOfLatestToast());
        // Eleven digits, yet refused with the format toast.
        login("12345678901", "abc123");
        assertEquals("请输入手机号格式不正确!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The test device has no WeChat client, so that button only toasts. The iv_qq button leaves
     * the screen open, and the login button still validates afterwards.
     */
    @Test
    public void thirdPartyLoginReportsMissingApps() {
        LogInActivity3 login = start(LogInActivity3.class, null);
        click(login, R.id.iv_wx);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        click(login, R.id.iv_qq);
        assertFalse(login.isFinishing());
        click(login, R.id.rl_login);
        assertEquals("请输入手机号或密码!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each link opens the agreement viewer; the test polls until its WebView has loaded the
     * matching page and also checks the privacy title.
     */
    @Test
    public void agreementAndPrivacyPagesLoad() throws Exception {
        LogInActivity3 login = start(LogInActivity3.class, null);
        click(login, R.id.tv_01);
        XieYiActivity agreement = follow(login, XieYiActivity.class);
        WebView web = agreement.findViewById(R.id.webview);
        TestServer.waitFor(() -> "http://203.0.113.10:8080/photo/xieyi/agreement.html".equals(shadowOf(web).getLastLoadedUrl()));

        click(login, R.id.tv_02);
        XieYiActivity privacy = follow(login, XieYiActivity.class);
        assertEquals("隐私政策", ((TitleWidget) privacy.findViewById(R.id.menu_title)).tv_title.getText().toString());
        WebView web2 = privacy.findViewById(R.id.webview);
        TestServer.waitFor(() -> "http://203.0.113.10:8080/photo/xieyi/privacy.html".equals(shadowOf(web2).getLastLoadedUrl()));
    }

    /**
     * Sets the wheel and then calls its change listener directly, so the screen sees the same
     * change a scroll would report.
     */
    private static void spin(Activity activity, int id, int index) {
        LoopView wheel = activity.findViewById(id);
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, index);
    }

    /**
     * Walks the whole sign-up: phone entry, code check, the password rules, the weight, birth and
     * height wheels and the last page. It then changes the password twice, logs in with the newest
     * one, and shows the phone cannot register again.
     */
    @Test
    public void signUpRunsThroughEveryStep() throws Exception {
        String phone = newPhone();
        RegiestActivity2 regiest = start(RegiestActivity2.class, null);
        type(regiest, R.id.et_phone, phone);
        click(regiest, R.id.rl_login);
        waitStarted(regiest, MessageCodeActivity.class);
        MessageCodeActivity code = follow(regiest, MessageCodeActivity.class);
        waitToast("短信发送成功");
        // Confirming while the boxes are still empty gets the wrong-code toast and starts nothing.
        click(code, R.id.rl_login);
        waitToast("验证码错误");
        assertNull(shadowOf(code).getNextStartedActivity());
        typeCode(code, phone);
        click(code, R.id.rl_login);
        waitStarted(code, RgPwdActivity.class);
        RgPwdActivity pwd = follow(code, RgPwdActivity.class);

        // The password page refuses, in this order, an empty field, a password without both a
        // letter and a digit, and two fields that differ.
        click(pwd, R.id.rl_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd, "abcdefg");
        type(pwd, R.id.et_pwd2, "abcdefg");
        click(pwd, R.id.rl_login);
        assertEquals("密码需至少包含一个英文字母和一个数字", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd, "abc123");
        type(pwd, R.id.et_pwd2, "abc124");
        click(pwd, R.id.rl_login);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_pwd2, "abc123");
        click(pwd, R.id.rl_login);
        waitStarted(pwd, RgNextOneActivity.class);
        // The later assertions read weight, birthday and stature from this record as each step
        // writes them.
        Map<String, Object> user = server.store.userByPhone(phone);
        assertEquals(String.valueOf(user.get("userid")), pref("userid"));

        // the unmoved wheel saves and hands on its first weight
        RgNextOneActivity first = start(RgNextOneActivity.class, null);
        next(first);
        waitStarted(first, RgNextTwoActivity.class);
        assertEquals("40", user.get("weight"));
        assertEquals("40", follow(first, RgNextTwoActivity.class).getIntent().getStringExtra("weight"));

        RgNextOneActivity weight = follow(pwd, RgNextOneActivity.class);
        // Index 25 saves 65 on a wheel whose first entry saves 40, so its entries step by one.
        spin(weight, R.id.loopView, 25);
        next(weight);
        waitStarted(weight, RgNextTwoActivity.class);
        assertEquals("65", user.get("weight"));

        RgNextTwoActivity birth = follow(weight, RgNextTwoActivity.class);
        // These two wheel positions, 4 and 11, are expected to save 1990年5月 as the birthday.
        spin(birth, R.id.loopView2, 4);
        spin(birth, R.id.loopView, 11);
        next(birth);
        waitStarted(birth, RgNextThreeActivity.class);
        assertEquals("1990年5月", user.get("birthday"));

        RgNextThreeActivity height = follow(birth, RgNextThreeActivity.class);
        // Index 20 on the height wheel is expected to save a stature of 170.
        spin(height, R.id.loopView, 20);
        next(height);
        waitStarted(height, RgNextFourActivity.class);
        assertEquals("170", user.get("stature"));

        RgNextFourActivity four = follow(height, RgNextFourActivity.class);
        follow(four, MainActivity.class);
        // Reaching the main screen finishes every earlier sign-up screen, not only the last one.
        assertTrue(regiest.isFinishing() && code.isFinishing() && pwd.isFinishing() && weight.isFinishing());

        // the sign-up password, then the new one, is the current password
        for (String[] change : new String[][]{{"abc123", "abc456"}, {"abc456", "abc789"}}) {
            SetPhoneActivity password = start(SetPhoneActivity.class, null);
            type(password, R.id.et_01, change[0]);
            type(password, R.id.et_02, change[1]);
            type(password, R.id.et_03, change[1]);
            // Cleared before each change so the second round's waitToast cannot pass on the first
            // round's toast.
            ShadowToast.reset();
            next(password);
            waitToast("修改成功");
        }
        ShadowToast.reset();
        // Only the second new password is tried, showing both changes were applied in order.
        login(phone, "abc789");
        waitToast("登录成功");

        // A number that is already registered is refused at the first sign-up step.
        RegiestActivity2 again = start(RegiestActivity2.class, null);
        type(again, R.id.et_phone, phone);
        click(again, R.id.rl_login);
        waitToast("该手机号已注册");
    }

    /** An SMS-DELIVER PDU in UCS-2, as the radio hands it on. */
    private static byte[] smsPdu(String text) {
        // Big-endian UTF-16 matches the UCS-2 body. The header ends with the body's byte length
        // written as one byte, so the text must stay within 127 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        int[] head = {0x00, 0x04, 0x08, 0x81, 0x01, 0x96, 0x00, 0x00, 0x00, 0x08,
                0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x23, body.length};
        for (int b : head) {
            pdu.write(b);
        }
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    /**
     * Code login refuses an empty number and sends a code, which the screen then fills into its
     * boxes from an incoming SMS. After the countdown it allows a resend, and it accepts only the
     * newest code.
     */
    @Test
    public void codeLoginResendsAndReadsTheSms() throws Exception {
        FreePwdActivity free = start(FreePwdActivity.class, null);
        click(free, R.id.rl_login);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(free, R.id.et_phone, phone);
        click(free, R.id.rl_login);
        MessageCodeActivity code = follow(free, MessageCodeActivity.class);
        waitToast("短信发送成功");
        String first = server.store.codes.get(phone);

        // Builds the broadcast the system sends for a received SMS, with the PDU under pdus and
        // the 3gpp format, so the screen's receiver parses it as a real message.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{smsPdu("【花young】您的验证码是" + first)});
        sms.putExtra("format", "3gpp");
        code.sendBroadcast(sms);
        // Delivers the queued broadcast on the main looper before the boxes are read.
        shadowOf(Looper.getMainLooper()).idle();
        String boxes = "";
        for (int id : new int[]{R.id.et01, R.id.et02, R.id.et03, R.id.et04}) {
            boxes += ((EditText) code.findViewById(id)).getText();
        }
        assertEquals(first, boxes);

        // Moves the clock past the 60-second countdown; the label should be back at 60 and the
        // resend button clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("60", ((TextView) code.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(code.findViewById(R.id.rl_send_two).isClickable());
        // Overwrites the stored code, so the check below proves the resend made the server issue a
        // new one.
        server.store.codes.put(phone, "none");
        ShadowToast.reset();
        click(code, R.id.rl_send_two);
        waitToast("短信发送成功");
        assertFalse("none".equals(server.store.codes.get(phone)));

        // the first code no longer logs in; the resent one does
        click(code, R.id.rl_login);
        waitToast("验证码错误");
        typeCode(code, phone);
        click(code, R.id.rl_login);
        waitStarted(code, MainActivity.class);
        assertEquals(String.valueOf(server.store.userByPhone(phone).get("userid")), pref("userid"));
        assertEquals(phone, pref("phone"));

        // the code login made the account with no password; an emptied password field still logs in nobody
        LogInActivity3 empty = login(phone, "abc123");
        type(empty, R.id.et_password, "");
        click(empty, R.id.rl_login);
        waitToast("账号或密码错误");
    }

    /**
     * A cancelled sign-in answer finishes the handler and starts nothing. A successful answer
     * whose code the server does not recognise ends in phone binding, and the handler still
     * finishes.
     */
    @Test
    public void weChatAnswerOpensBindingOrFinishes() throws Exception {
        WXEntryActivity cancelled = start(WXEntryActivity.class, null);
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.onResp(cancel);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        WXEntryActivity answered = start(WXEntryActivity.class, null);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "unknown-code";
        answered.onResp(auth);
        waitStarted(answered, BindPhoneActivity.class);
        assertTrue(answered.isFinishing());
    }

    /**
     * Resets a forgotten password through an SMS code. Finishing the last step closes the whole
     * chain; after that the old password fails and the new one logs in.
     */
    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        String phone = newPhone();
        server.store.addUser(phone, "old123");
        ForgetPwd01Activity forget = start(ForgetPwd01Activity.class, null);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.rl_login);
        MessageCodeActivity code = follow(forget, MessageCodeActivity.class);
        waitToast("短信发送成功");
        typeCode(code, phone);
        click(code, R.id.rl_login);
        waitStarted(code, ForgetPwd02Activity.class);
        ForgetPwd02Activity reset = follow(code, ForgetPwd02Activity.class);
        type(reset, R.id.et_pwd, "new123");
        type(reset, R.id.et_pwd2, "new123");
        click(reset, R.id.rl_login);
        TestServer.waitFor(reset::isFinishing);
        assertTrue(forget.isFinishing() && code.isFinishing());

        login(phone, "old123");
        waitToast("账号或密码错误");
        waitStarted(login(phone, "new123"), MainActivity.class);
    }

    /**
     * Binding a new phone with its SMS code opens the main screen and saves the server's userid
     * and the phone in preferences.
     */
    @Test
    public void bindPhoneSavesTheUserAndOpensMain() throws Exception {
        String phone = newPhone();
        BindPhoneActivity bind = start(BindPhoneActivity.class, null);
        type(bind, R.id.et_01, phone);
        click(bind, R.id.btn_send);
        waitToast("短信发送成功");
        type(bind, R.id.et_02, server.store.codes.get(phone));
        next(bind);
        waitStarted(bind, MainActivity.class);
        assertEquals(String.valueOf(server.store.userByPhone(phone).get("userid")), pref("userid"));
        assertEquals(phone, pref("phone"));
    }
}
