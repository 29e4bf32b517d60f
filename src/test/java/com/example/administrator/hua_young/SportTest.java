/*
 * Robolectric tests of the sport tab's visit flow: scanning in at a gym by QR code, the running
 * clock and heat, scanning out to an order, paying, and the bill and exercise records that follow.
 * Each test gets a fresh stub server and a signed-in user from the superclass's @Before, which
 * JUnit runs before this class's setUp. The helpers stand in for the scanner and camera by handing
 * back a rendered QR bitmap as the camera's result. Waits go through TestServer.waitFor, which
 * keeps idling the paused main looper until the condition holds or five seconds pass.
 */
package com.example.administrator.hua_young;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.BillActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.MyCaptureActivity;
import com.example.administrator.hua_young.activity.PayActivity;
import com.example.administrator.hua_young.activity.PaySuccessActivity;
import com.example.administrator.hua_young.activity.RenZhengActivity;
import com.example.administrator.hua_young.activity.SaoMiaoResultActivity;
import com.example.administrator.hua_young.activity.SportHistoryActiviy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SportTest extends SignedInTest {

    @Before
    public void setUp() throws Exception {
        // Grants camera and storage up front so that permission checks in the scan and capture
        // path pass without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String id() {
        // The signed-in map holds the id as an object; String.valueOf turns a missing id into the
        // text "null" rather than throwing.
        return String.valueOf(me.get("userid"));
    }

    private void verifyIdentity() throws Exception {
        // Posts straight to the stub through the proxy, not through the app, so later scans find
        // the user already verified; without it the tab shows the identity dialog instead of the
        // scanner.
        TestServer.post("user/identity", "userid", id(), "name", "张三", "gender", "男", "idnumber", "440300199001011234");
    }

    /** A photo of a QR code holding the text, as the camera hands it back. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text into a 160 by 160 module matrix that matches the bitmap size, so each
        // matrix cell maps to exactly one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 160; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Scans the QR text with the scanner that the given screen opened for its result. */
    private static void scan(Activity from, String text) throws Exception {
        // The screen must have started the scanner for a result; its request intent is kept so the
        // scanner's answer can be routed back under the same request.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
        MyCaptureActivity scanner = start(MyCaptureActivity.class, asked.intent);
        // The scanner in turn asks the camera for a capture, and the test answers that request in
        // place of a real camera.
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The QR bitmap goes under the "data" extra, where an image-capture reply carries its
        // thumbnail.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr(text)));
        assertTrue(scanner.isFinishing());
        // Forwards the finished scanner's result code and intent to the opener, as the framework
        // would when the scanner closes.
        shadowOf(from).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static MainActivity sportTab() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_sport);
        // Runs the work the tab switch posted, so callers read the sport tab's views and not the
        // default tab's.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scans in at the first gym from the sport tab; answers the tab's screen. */
    private MainActivity scanIn() throws Exception {
        MainActivity main = sportTab();
        click(main, R.id.iv_saoma);
        waitStarted(main, MyCaptureActivity.class);
        scan(main, "first_1");
        // Both texts are set only after the server confirms the scan-in, so this wait marks a
        // running session.
        TestServer.waitFor(() -> "运动中...".equals(text(main, R.id.tv_sport_state)) && "扫码离店".equals(text(main, R.id.tv_if_out)));
        return main;
    }

    /** The most clock ticks that wait in the main looper's queue for one sport tab. */
    private static long clockTicks() {
        List<Handler> clocks = new ArrayList<>();
        // Walks the main looper's pending messages through the queue's private mMessages and next
        // fields, since the public API offers no way to list them.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            // Counts only messages with what 99 aimed at a handler of a class whose name contains
            // SportFragment.
            if (m.what == 99 && m.getTarget() != null && m.getTarget().getClass().getName().contains("SportFragment")) {
                clocks.add(m.getTarget());
            }
        }
        // Counts queued ticks per handler and keeps the highest: one handler with two pending
        // ticks answers 2, and an empty queue answers 0.
        return clocks.stream().mapToLong(clock -> Collections.frequency(clocks, clock)).max().orElse(0);
    }

    /** The threads that turn a running-session screen's progress ring. */
    private static Set<Thread> progressThreads() {
        // Collects every live thread with a frame from a class ending in ProgressRunable anywhere
        // on its stack.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(entry -> Arrays.stream(entry.getValue()).anyMatch(frame -> frame.getClassName().endsWith("ProgressRunable")))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    private static void press(Activity activity, int keyCode) {
        // Calls onKeyDown directly, so only the activity's own key handling is exercised.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void scanInNeedsIdentityAndStartsTheClock() throws Exception {
        MainActivity main = sportTab();
        click(main, R.id.iv_saoma);
        // Without verified identity the scan button opens a dialog; its confirm button must lead
        // to the identity screen.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        assertEquals(RenZhengActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        verifyIdentity();
        click(main, R.id.iv_saoma);
        waitStarted(main, MyCaptureActivity.class);
        // A code that is not a gym's gives the wrong-code toast and starts no session.
        scan(main, "hello");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        MainActivity scanned = scanIn();
        assertEquals("00", text(scanned, R.id.tv_times));
        // Lets a second pass in real time and in the paused looper's time, so the display must go
        // from 00 to 01.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01", text(scanned, R.id.tv_times));
        assertTrue(Double.parseDouble(text(scanned, R.id.tv_reliang)) > 0.15);

        // another status check keeps one clock running
        ((TextView) scanned.findViewById(R.id.tv_if_out)).setText("");
        scanned.sendBroadcast(new Intent("saomaing"));
        TestServer.waitFor(() -> "扫码离店".equals(text(scanned, R.id.tv_if_out)));
        // After the recheck, only one tick may be waiting; a second queued tick would make the
        // seconds count twice as fast.
        assertEquals(1, clockTicks());
    }

    private PayActivity scanOut(MainActivity main) throws Exception {
        click(main, R.id.rl_out);
        scan(main, "second_1");
        waitStarted(main, PayActivity.class);
        return follow(main, PayActivity.class);
    }

    @Test
    public void scanOutShowsTheOrder() throws Exception {
        verifyIdentity();
        MainActivity main = scanIn();
        // Moves the server's clock 60 minutes 30 seconds ahead, so scan-out sees a visit of that
        // length.
        server.clock = Clock.offset(server.clock, Duration.ofMinutes(60).plusSeconds(30));
        PayActivity pay = scanOut(main);
        assertEquals("61分", text(pay, R.id.tv_starttime));
        assertEquals("0.5元", text(pay, R.id.tv_danjia));
        assertEquals("满60分钟送10分钟", text(pay, R.id.tv_manjian));
        // The total is 61 minutes at 0.5 per minute, 61 × 0.5 = 30.50.
        assertEquals("30.50元", text(pay, R.id.tv_totle));
        // The amount due takes off the 10 free minutes: 30.50 − 10 × 0.5 = 25.50.
        assertEquals("￥25.50", text(pay, R.id.tv_money));
    }

    @Test
    public void payWithoutItsOrderStringSaysSoAndOnlyBackLeaves() throws Exception {
        verifyIdentity();
        MainActivity main = scanIn();
        click(main, R.id.rl_out);
        scan(main, "second_1");
        waitStarted(main, PayActivity.class);
        // Stops the server after the pay screen is requested but before it is created, so its
        // order request fails.
        server.stop();
        PayActivity pay = follow(main, PayActivity.class);
        click(pay, R.id.btn_confirm);
        assertEquals("暂未获取到订单信息，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Keys other than back must not close an unpaid pay screen.
        press(pay, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(pay.isFinishing());
        press(pay, KeyEvent.KEYCODE_BACK);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void unpaidOrdersWaitOnTheSportTab() throws Exception {
        verifyIdentity();
        PayActivity pay = scanOut(scanIn());
        // Waits until the last request the server saw is the Alipay order, then lets its reply run
        // before confirming.
        TestServer.waitFor(() -> server.log.get(server.log.size() - 1).endsWith("user/alipay"));
        TestServer.settle();
        click(pay, R.id.btn_confirm);
        waitToast("支付失败");

        MainActivity later = sportTab();
        // A failed payment leaves the order open, so a fresh tab offers to pay it and shows the
        // session as ended.
        TestServer.waitFor(() -> "立即支付".equals(text(later, R.id.tv_if_out)));
        assertEquals("运动已结束", text(later, R.id.tv_sport_state));
        click(later, R.id.rl_out);
        PayActivity again = follow(later, PayActivity.class);
        // Clears the log so the wait below matches only this attempt's failure message.
        ShadowLog.clear();
        click(again, R.id.pay_wx);
        click(again, R.id.btn_confirm);
        assertTrue(again.isFinishing());
        // the WeChat SDK refuses: WeChat is not on the device
        TestServer.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    @Test
    public void runningSessionScreenShowsTheTimeAndTheTabsHeat() throws Exception {
        verifyIdentity();
        MainActivity main = scanIn();
        // The running screen should open with one second already counted.
        Thread.sleep(1200);
        click(main, R.id.iv_saoyisao);
        SaoMiaoResultActivity running = follow(main, SaoMiaoResultActivity.class);
        assertEquals("01", text(running, R.id.tv_times));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        double heat = Double.parseDouble(text(running, R.id.tv_reliang).replace("共消耗", "").replace("热量", ""));
        // The running screen's heat, once its prefix and suffix are stripped, must match the tab's
        // to within 0.02.
        assertEquals(Double.parseDouble(text(main, R.id.tv_reliang)), heat, 0.02);

        MainActivity later = sportTab();
        TestServer.waitFor(() -> "扫码离店".equals(text(later, R.id.tv_if_out)));
        assertEquals("运动中...", text(later, R.id.tv_sport_state));
        // Volume-down must not close the running-session screen.
        press(running, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(running.isFinishing());
    }

    @Test
    public void firstScanScreenShowsTheTimeAndStopsItsRingWhenClosed() throws Exception {
        verifyIdentity();
        // Rings left over from earlier tests are noted first, so only threads started by this
        // screen are followed.
        Set<Thread> others = progressThreads();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaoMiaoResultActivity.class).putExtra("result", "first_1");
        // Opens the result screen directly with the scan-in code, as the scanner would return it.
        ActivityController<SaoMiaoResultActivity> controller = Robolectric.buildActivity(SaoMiaoResultActivity.class, intent).setup();
        SaoMiaoResultActivity first = controller.get();
        TestServer.waitFor(() -> text(first, R.id.tv_reliang).startsWith("共消耗"));
        click(first, R.id.rl_see);
        assertFalse(text(first, R.id.tv_times).isEmpty());

        // rings of earlier screens may end meanwhile: follow this screen's own
        Set<Thread> rings = new HashSet<>();
        TestServer.waitFor(() -> {
            rings.addAll(progressThreads());
            rings.removeAll(others);
            return !rings.isEmpty();
        });
        // Destroying the screen must end its ring threads; the wait fails after five seconds if
        // any stays alive.
        controller.destroy();
        TestServer.waitFor(() -> rings.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void paymentSuccessRecordsTheBillAndTheExercise() throws Exception {
        verifyIdentity();
        PayActivity pay = scanOut(scanIn());
        // Starts the success screen directly with the payment type, without going through a real
        // payment.
        PaySuccessActivity success = start(PaySuccessActivity.class, new Intent(pay, PaySuccessActivity.class).putExtra("payType", "支付宝"));
        assertEquals("深圳湾健身中心", text(success, R.id.tv_danjia));
        // The success screen must send the bill to the server before the bill list can show it.
        TestServer.waitFor(() -> server.log.stream().anyMatch(path -> path.endsWith("user/addbill")));

        BillActivity bills = start(BillActivity.class, null);
        RecyclerView billList = bills.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> billList.getChildCount() == 1);
        // Exactly one bill row is expected, and it shows the amount as a negative figure.
        assertEquals("-0.50", ((TextView) billList.getChildAt(0).findViewById(R.id.tv_bill)).getText().toString());

        SportHistoryActiviy history = start(SportHistoryActiviy.class, null);
        RecyclerView log = history.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> log.getChildCount() == 1);
        assertEquals("深圳湾健身中心", ((TextView) log.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Exactly one exercise row is expected, for the gym that was scanned in.
        assertEquals("1", ((TextView) log.getChildAt(0).findViewById(R.id.tv01)).getText().toString());
    }
}
