/*
 * Tests of the health screens as a signed-in user whose weight and height are seeded as 65 and 170
 * before each test. MyDataActivity is the summary that myData polls; the weight and height screens
 * save through the server and must change that summary. The step test binds a StepService built by
 * hand to a shadow step-detector sensor, feeds it events and checks the live counter, the calorie
 * text and the daily chart.
 */
package com.example.administrator.hua_young;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.MyDataActivity;
import com.example.administrator.hua_young.activity.ShenGaoActivity;
import com.example.administrator.hua_young.activity.StepActivity2;
import com.example.administrator.hua_young.activity.TiZhongActivity;
import com.example.administrator.hua_young.view.jibu.StepArcView;
import com.example.administrator.hua_young.view.jibu.StepService;
import com.jn.chart.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.util.Date;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthTest extends SignedInTest {

    @Before
    public void setUp() throws Exception {
        // as the sign-up wheels saved them
        TestServer.post("user/updatemessage", "userid", id(), "weight", "65");
        TestServer.post("user/updatemessage", "userid", id(), "stature", "170");
    }

    private String id() {
        return String.valueOf(me.get("userid"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until both summary fields show the expected texts, units included, then returns the
     * screen.
     */
    private static MyDataActivity myData(String weight, String height) throws Exception {
        MyDataActivity data = start(MyDataActivity.class, null);
        TestServer.waitFor(() -> weight.equals(text(data, R.id.tv_02)) && height.equals(text(data, R.id.tv_03)));
        return data;
    }

    @Test
    public void healthDataShowsTheSignUpWeightAndHeight() throws Exception {
        MyDataActivity data = myData("65kg", "170cm");
        click(data, R.id.rl_02);
        assertEquals(TiZhongActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
        click(data, R.id.rl_03);
        assertEquals(ShenGaoActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightsAreListedWithTheirDates() throws Exception {
        TiZhongActivity weights = start(TiZhongActivity.class, null);
        // Saving with no weight entered is refused at once with a toast.
        next(weights);
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        for (String weight : new String[]{"66.5", "67"}) {
            type(weights, R.id.et_weight, weight);
            next(weights);
            waitToast("保存成功");
            // Resetting the recorded toasts keeps this save's toast from meeting the next save's
            // wait.
            ShadowToast.reset();
        }
        RecyclerView list = weights.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        // Row 1 is the later entry, and 67 comes back as 67.0.
        assertEquals("67.0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Saved entries carry today's date as yyyy-MM-dd in the default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        // The summary then shows the latest weight, 67.0kg, with the height untouched.
        myData("67.0kg", "170cm");
    }

    @Test
    public void heightChanges() throws Exception {
        ShenGaoActivity height = start(ShenGaoActivity.class, null);
        // Starts from the seeded 170cm; saving 172 updates this screen and the summary, while the
        // weight stays 65kg.
        TestServer.waitFor(() -> "170cm".equals(text(height, R.id.tv_height)));
        type(height, R.id.et_height, "172");
        next(height);
        TestServer.waitFor(() -> "172cm".equals(text(height, R.id.tv_height)));
        myData("65kg", "172cm");
    }

    @Test
    public void stepsCountLiveAndChartTheDays() throws Exception {
        // The server clock is moved back one day so 5200 steps are stored as yesterday's, then
        // restored for today.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1));
        TestServer.post("user/addstep", "userid", id(), "step", "5200");
        server.clock = Clock.systemDefaultZone();
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A step-detector sensor is added to the shadow sensor manager so StepService has one to
        // listen to.
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        ShadowSensorManager sensorShadow = Shadow.extract(sensors);
        sensorShadow.addSensor(detector);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // bindService for StepService then hands out the binder of this hand-made service, so
        // screen and test share one counter.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(new Intent()));
        // Each run sends one detector event of value 1, one step.
        Runnable step = () -> sensorShadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1}).build());

        StepActivity2 steps = start(StepActivity2.class, null);
        // Before the looper idles, the screen shows 0 steps and 0.0Kcal.
        assertEquals("0", text(steps, R.id.tv_steps));
        assertEquals("0.0Kcal", text(steps, R.id.tv));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            step.run();
        }
        assertEquals(3, ((StepArcView) steps.findViewById(R.id.cc)).getCurrentCount());

        // opening the screen hands today's count on: yesterday's record, then today's
        StepActivity2 again = start(StepActivity2.class, null);
        // A new screen reads the 3 steps and shows them as 0.12Kcal.
        assertEquals("3", text(again, R.id.tv_steps));
        assertEquals("0.12Kcal", text(again, R.id.tv));
        BarChart chart = again.findViewById(R.id.barChart);
        // The chart holds two days: 5200 for yesterday at entry 0 and today's 3 at entry 1.
        TestServer.waitFor(() -> chart.getEntries().size() == 2 && chart.getEntries().get(1).getVal() == 3);
        assertEquals(5200f, chart.getEntries().get(0).getVal(), 0);

        // a service still running from yesterday starts the new day at 0
        Field today = StepService.class.getDeclaredField("today");
        today.setAccessible(true);
        // Setting the service's private today field to an old date makes the next step open a new
        // day, so the count is 1, not 4.
        today.set(service, "2000-01-01");
        step.run();
        assertEquals(1, service.getStepCount());
        assertEquals("1", text(start(StepActivity2.class, null), R.id.tv_steps));
    }
}
