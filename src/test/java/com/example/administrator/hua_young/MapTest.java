/*
 * Tests of the map tab and the gym screens reached from it, with Geocoder shadowed by CityGeocoder
 * so any position resolves to the same city. setUp grants fine location and gives GPS a last known
 * position, which the map reads and stores in preferences. The map helper opens the tab and waits
 * until the map view has a given number of child views, which these tests read as the markers. The
 * other tests start gym, search, coach, course and tutorial screens with the extras the app
 * passes, follow the screens they open and check toasts, started intents and location listeners.
 */
package com.example.administrator.hua_young;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.example.administrator.hua_young.activity.CompanyDetailsActivity;
import com.example.administrator.hua_young.activity.FanKuiActivity;
import com.example.administrator.hua_young.activity.InstructorActivity;
import com.example.administrator.hua_young.activity.InstructorListActivity;
import com.example.administrator.hua_young.activity.JiaoChengActivity;
import com.example.administrator.hua_young.activity.KeChengActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.RenZhengActivity;
import com.example.administrator.hua_young.activity.SearchBuniessActivity;
import com.example.administrator.hua_young.activity.ShowAddressActivity;
import com.example.administrator.hua_young.fragment.MapFragment;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CityGeocoder replaces Geocoder for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class)
public class MapTest extends SignedInTest {

    @Before
    public void setUp() throws Exception {
        // Fine location is granted before any screen starts, in each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5300);
        here.setLongitude(113.9500);
        // Every test starts with this last known GPS position, 22.53 north and 113.95 east.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The 地图 tab of a new main screen, once its markers are there. */
    private static TextureMapView map(MainActivity main, int markers) throws Exception {
        click(main, R.id.rb_map);
        // The fragment and its view exist only after the tab click is processed, so both are
        // awaited.
        TestServer.waitFor(() -> findPage(main, MapFragment.class) != null && findPage(main, MapFragment.class).getView() != null);
        TextureMapView map = findPage(main, MapFragment.class).getView().findViewById(R.id.map);
        // Waits for exactly markers children, so a map still loading, or holding extra ones, keeps
        // the wait going.
        TestServer.waitFor(() -> map.getChildCount() == markers);
        return map;
    }

    @Test
    public void mapShowsNearbyGymsAndSavesThePosition() throws Exception {
        // Built with a controller so the screen can be paused, stopped and destroyed later.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        map(first.get(), 3);
        // The city comes from CityGeocoder's locality; the coordinates are saved as 22.53 and
        // 113.95, with trailing zeros dropped.
        TestServer.waitFor(() -> "深圳市".equals(pref("city")));
        assertEquals("22.53", pref("latitude"));
        assertEquals("113.95", pref("longitude"));
        // the map stops locating when its screen goes
        assertEquals(1, shadowOf(locations()).getLocationUpdateListeners().size());
        // Destroying the screen must remove its single location listener.
        first.pause().stop().destroy();
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().isEmpty());

        MainActivity main = start(MainActivity.class, null);
        // A new main screen, opened after the position was saved, expects 2 markers; child 0 is
        // the first gym.
        TextureMapView map = map(main, 2);
        assertEquals("深圳湾健身中心", ((TextView) map.getChildAt(0)).getText().toString());
        map.getChildAt(0).performClick();
        // Tapping a marker shows a popup window with the gym's address; rl_left opens the details
        // with its businessid and image name.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("深圳市南山区滨海大道3001号", ((TextView) popup.findViewById(R.id.tv_address)).getText().toString());
        click(popup, R.id.rl_left);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("businessid"));
        assertEquals("gym1.png", details.getStringExtra("imagurl"));
    }

    @Test
    public void searchAddsTheFoundGymToTheMap() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        TextureMapView map = map(main, 3);
        click(findPage(main, MapFragment.class).getView(), R.id.ll_search);
        // The search screen's result is handed back to main with receiveResult, since Robolectric
        // only records the start.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SearchBuniessActivity search = start(SearchBuniessActivity.class, asked.intent);
        TextView box = search.findViewById(R.id.et_input);
        // An empty box is refused at once, a name with no match ends in a no-data toast, and a
        // match finishes the screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索的商家名称", ShadowToast.getTextOfLatestToast());
        box.setText("游泳馆");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitToast("暂无搜索数据");
        box.setText("朝阳");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(search::isFinishing);
        shadowOf(main).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The found gym is added as a fourth marker, index 3, after the three nearby ones.
        assertEquals(4, map.getChildCount());
        assertEquals("北京朝阳健身房", ((TextView) map.getChildAt(3)).getText().toString());
    }

    private CompanyDetailsActivity gym(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class);
        // The image extra is "gym" plus the id plus ".png", matching what the map's detail intent
        // carries for gym 1.
        CompanyDetailsActivity gym = start(CompanyDetailsActivity.class, intent.putExtra("businessid", id).putExtra("imagurl", "gym" + id + ".png"));
        // A non-empty name means the details have arrived.
        TestServer.waitFor(() -> text(gym, R.id.tv_name).length() > 0);
        return gym;
    }

    @Test
    public void gymDetailsPhotosPhoneAddressAndComplaint() throws Exception {
        CompanyDetailsActivity gym = gym("1");
        // Shows 23/100 people and a price of 0.5; four tags appear at once, while the two discount
        // entries are awaited.
        assertEquals("23/100", text(gym, R.id.tv_people));
        assertEquals("0.5", text(gym, R.id.tv_price));
        assertEquals(4, ((ViewGroup) gym.findViewById(R.id.flowlayout_hot2)).getChildCount());
        TestServer.waitFor(() -> ((ViewGroup) gym.findViewById(R.id.flowlayout_hot)).getChildCount() == 2);
        assertEquals("满60分减10分钟;", ((TextView) ((ViewGroup) gym.findViewById(R.id.flowlayout_hot)).getChildAt(0)).getText().toString());

        RecyclerView photos = gym.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> photos.getChildCount() == 3);
        photos.getChildAt(2).performClick();
        Intent large = shadowOf(gym).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), large.getComponent().getClassName());
        // Tapping photo 2 of 3 opens the pager at position 2.
        assertEquals(2, large.getIntExtra("position", -1));

        click(gym, R.id.ll_phone);
        Intent dial = shadowOf(gym).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button opens the dialer at the gym's number without placing a call.
        assertEquals("tel:0755-26660001", dial.getDataString());

        click(gym, R.id.ll_address);
        // The address screen is built from the intent the gym started, with a controller so it can
        // be destroyed.
        ActivityController<ShowAddressActivity> placeScreen = Robolectric.buildActivity(ShowAddressActivity.class, shadowOf(gym).getNextStartedActivity()).setup();
        ShowAddressActivity place = placeScreen.get();
        assertEquals("深圳湾健身中心", ((TextView) ((ViewGroup) place.findViewById(R.id.map)).getChildAt(0)).getText().toString());
        // locating again replaces the last locating, and leaving the screen stops it
        click(place, R.id.iv_dingwei);
        click(place, R.id.iv_dingwei);
        assertEquals(1, shadowOf(locations()).getLocationUpdateListeners().size());
        placeScreen.pause().stop().destroy();
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().isEmpty());

        click(gym, R.id.ll_tousu);
        // Without a bill at this gym the complaint is refused; a bill of 12 for merchant 1 then
        // allows it.
        waitToast("您还没有在该商家健身过");
        TestServer.post("user/addbill", "userid", String.valueOf(me.get("userid")), "merchantid", "1", "money", "12");
        click(gym, R.id.ll_tousu);
        // The complaint screen starts only after the server check, so it is awaited before follow.
        waitStarted(gym, FanKuiActivity.class);
        FanKuiActivity complaint = follow(gym, FanKuiActivity.class);
        // The title widget reads the complaint title; sending the text succeeds and finishes the
        // screen.
        assertEquals("投诉", ((com.example.administrator.hua_young.view.TitleWidget) complaint.findViewById(R.id.menu_title)).tv_title.getText().toString());
        type(complaint, R.id.et_content, "淋浴没有热水");
        next(complaint);
        waitToast("投诉成功");
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void coachBookingAsksForIdentityFirst() throws Exception {
        CompanyDetailsActivity gym = gym("1");
        click(gym, R.id.ll_sijiao);
        InstructorListActivity coaches = follow(gym, InstructorListActivity.class);
        RecyclerView list = coaches.findViewById(R.id.recyclerview);
        // The coach list holds 2 coaches; row 0 opens the first coach's screen.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        InstructorActivity coach = follow(coaches, InstructorActivity.class);
        TestServer.waitFor(() -> "王教练".equals(text(coach, R.id.tv_name)));
        assertEquals("5年教龄", text(coach, R.id.tv_year));

        click(coach, R.id.rl_getCode);
        // Booking without identity shows a dialog, awaited since it follows a server reply; its
        // confirm button opens the identity screen.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.rl_sure).performClick();
        RenZhengActivity identity = follow(coach, RenZhengActivity.class);
        // Empty fields are refused at once; a name and an 18-digit ID number pass.
        next(identity);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.et_name, "张三");
        type(identity, R.id.et_idnumber, "440300199001011234");
        next(identity);
        waitToast("认证成功");

        // Booking again now succeeds, the button reads booked, and the entered name is saved in
        // the username preference.
        click(coach, R.id.rl_getCode);
        TestServer.waitFor(() -> "已预约".equals(text(coach, R.id.tv_btn)));
        assertEquals("张三", pref("username"));
        // A new coach screen from the same intent shows booked too, so the booking outlasts the
        // screen.
        InstructorActivity again = start(InstructorActivity.class, coach.getIntent());
        TestServer.waitFor(() -> "已预约".equals(text(again, R.id.tv_btn)));
    }

    @Test
    public void coursesAndTutorialsOfTheGym() throws Exception {
        CompanyDetailsActivity gym = gym("1");
        click(gym, R.id.ll_kecheng);
        KeChengActivity courses = follow(gym, KeChengActivity.class);
        RecyclerView pictures = courses.findViewById(R.id.recyclerview);
        // Two course pictures; tapping picture 1 opens the pager at position 1.
        TestServer.waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        assertEquals(1, shadowOf(courses).getNextStartedActivity().getIntExtra("position", -1));

        click(gym, R.id.ll_jiaocheng);
        JiaoChengActivity tutorials = follow(gym, JiaoChengActivity.class);
        RecyclerView videos = tutorials.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> videos.getChildCount() == 2);
        videos.getChildAt(0).findViewById(R.id.start_iv).performClick();
        Intent player = shadowOf(tutorials).getNextStartedActivity();
        assertEquals("http://203.0.113.1:8080/picture/v1.mp4", player.getDataString());
        assertEquals("video/*", player.getType());

        CompanyDetailsActivity other = gym("2");
        click(other, R.id.ll_jiaocheng);
        JiaoChengActivity none = follow(other, JiaoChengActivity.class);
        // Gym 2 has no tutorials, so the rl_kecheng view shows.
        TestServer.waitFor(() -> none.findViewById(R.id.rl_kecheng).getVisibility() == View.VISIBLE);
    }
}
