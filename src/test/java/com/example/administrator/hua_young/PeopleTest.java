/*
 * Robolectric tests of finding and following people: the nearby list with its filter and paging,
 * another user's profile with follow, unfollow and friend request, hidden photos, the fans and
 * following lists and their searches, and the photo album. Users are created in server.store.
 * Their maps are changed directly to alter what later requests return, which lets a test change
 * data between loads without any UI. rows() counts adapter items where rows may be off screen or
 * absent. name() and text() read laid-out views where text is checked.
 */
package com.example.administrator.hua_young;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.AddPhotoActivity;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.activity.FenSi2Activity;
import com.example.administrator.hua_young.activity.FenSiActivity;
import com.example.administrator.hua_young.activity.FensiSearchActivity;
import com.example.administrator.hua_young.activity.GuanzhuSearchActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.MyPicActivity;
import com.example.administrator.hua_young.activity.SeeAllPicActivity;
import com.example.administrator.hua_young.fragment.FindDaRenFragment;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends SignedInTest {

    /**
     * Besides the nickname, sets sex and address, the fields the nearby list and its filter depend
     * on.
     */
    private Map<String, Object> user(String petname, String sex, String address) {
        Map<String, Object> user = server.store.addUser(newPhone(), "abc123");
        user.put("petname", petname);
        user.put("sex", sex);
        user.put("address", address);
        return user;
    }

    private static String id(Map<String, Object> user) {
        return String.valueOf(user.get("userid"));
    }

    private void follows(Map<String, Object> follower, Map<String, Object> followed) throws Exception {
        TestServer.post("user2/insertattention", "userid", id(follower), "attentionid", id(followed));
    }

    /**
     * Counts adapter items, so rows not laid out are included. Before an adapter is set it answers
     * 0 instead of failing.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyPeopleFilterAndLoadMore() throws Exception {
        // Stores the city 深圳. Two men live in 深圳 and twelve women in 北京, so the first load shows
        // the two from the stored city.
        RuntimeEnvironment.getApplication().getSharedPreferences("huayoung", 0).edit().putString("city", "深圳").commit();
        user("阿强", "男", "广东省深圳市");
        user("阿明", "男", "广东省深圳市");
        for (int i = 1; i <= 12; i++) {
            user("小美" + i, "女", "北京市");
        }
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestServer.waitFor(() -> findPage(main, FindDaRenFragment.class) != null && findPage(main, FindDaRenFragment.class).getView() != null);
        RecyclerView list = findPage(main, FindDaRenFragment.class).getView().findViewById(R.id.recyclerview);
        // Waits for both the item count and the laid-out children, so name() can read row 0.
        TestServer.waitFor(() -> rows(list) == 2 && list.getChildCount() == 2);
        assertEquals("阿强", name(list, 0));
        // pulling up asks the stored city's next page, which is empty
        pullUp(findPage(main, FindDaRenFragment.class).getView().findViewById(R.id.refreshLayout));
        waitToast("没有更多数据了!");
        // The empty next page adds nothing, so the count stays at 2.
        assertEquals(2, rows(list));

        // Women nationwide gives 10 of the 12 women on the first load. Scrolling far down loads
        // the remaining 2, for 12 in all.
        filter(findPage(main, FindDaRenFragment.class).getView(), R.id.rl_women, R.id.rl_quanguo);
        TestServer.waitFor(() -> rows(list) == 10 && list.getChildCount() > 0 && name(list, 0).startsWith("小美"));
        list.scrollBy(0, 100000);
        TestServer.waitFor(() -> rows(list) == 12);
    }

    /** Confirms the filter popup's choices of sex and distance. */
    private static void filter(View page, int sex, int distance) {
        // The filter is a popup, found as the latest PopupWindow. Sex and distance are picked,
        // then tv_sure confirms them.
        click(page, R.id.ll_shaixuan);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, sex);
        click(popup, distance);
        click(popup, R.id.tv_sure);
    }

    @Test
    public void nearbyPeopleAfterAFailedLoadAndFiltersThatMatchNobody() throws Exception {
        Map<String, Object> runner = user("小美", "女", "北京市");
        user("阿强", "男", "北京市");
        // With the server down the first nearby request fails. Once it has been logged the server
        // is restored, and a pull-up must still load both users.
        server.down = true;
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestServer.waitFor(() -> server.log.stream().anyMatch(path -> path.endsWith("user2/peoplenearby")));
        server.down = false;
        View page = findPage(main, FindDaRenFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        pullUp(page.findViewById(R.id.refreshLayout));
        TestServer.waitFor(() -> rows(list) == 2);

        filter(page, R.id.rl_women, R.id.rl_quanguo);
        // Women nationwide matches only 小美.
        TestServer.waitFor(() -> rows(list) == 1 && list.getChildCount() == 1 && "小美".equals(name(list, 0)));
        // After her sex changes in the store, a refresh keeps the women filter and finds nobody.
        runner.put("sex", "男");
        refresh(page.findViewById(R.id.refreshLayout));
        TestServer.waitFor(() -> rows(list) == 0);
        runner.put("sex", "女");
        // Reapplying the same filter choices reloads the list: 1 row after she is back to 女, none
        // after she becomes 男 again.
        filter(page, R.id.rl_women, R.id.rl_quanguo);
        TestServer.waitFor(() -> rows(list) == 1);
        TestServer.waitFor(() -> rows(list) == 1);
        runner.put("sex", "男");
        filter(page, R.id.rl_women, R.id.rl_quanguo);
        TestServer.waitFor(() -> rows(list) == 0);
    }

    /**
     * Opens a user's profile and waits until it shows their nickname, so the profile load has
     * finished.
     */
    private DaRenInfoActivity2 profile(Map<String, Object> user) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaRenInfoActivity2.class);
        intent.putExtra("otherUserid", id(user));
        DaRenInfoActivity2 profile = start(DaRenInfoActivity2.class, intent);
        TestServer.waitFor(() -> user.get("petname").equals(text(profile, R.id.tv_name)));
        return profile;
    }

    @Test
    public void profileFollowsUnfollowsAndAsksForFriendship() throws Exception {
        Map<String, Object> coach = user("教练王", "男", "深圳");
        coach.put("birthday", "1990年5月");
        DaRenInfoActivity2 profile = profile(coach);
        assertEquals("关注", text(profile, R.id.tv_follow));
        assertEquals("0", text(profile, R.id.tv_fensi_num));

        // tv_follow toggles: following shows 已关注 and the fan count 1, and a second tap returns
        // both to their starting values.
        click(profile, R.id.tv_follow);
        TestServer.waitFor(() -> "已关注".equals(text(profile, R.id.tv_follow)));
        assertEquals("1", text(profile, R.id.tv_fensi_num));
        click(profile, R.id.tv_follow);
        TestServer.waitFor(() -> "关注".equals(text(profile, R.id.tv_follow)));
        assertEquals("0", text(profile, R.id.tv_fensi_num));

        click(profile, R.id.tv_add_friend);
        waitToast("好友申请已发送");
        // The friend request is stored on the coach's side with my id as applyforid.
        assertTrue(TestServer.post("user2/applyfor", "userid", id(coach)).contains("\"applyforid\":\"" + id(me) + "\""));

        click(profile, R.id.ll_fensi);
        Intent fans = shadowOf(profile).getNextStartedActivity();
        assertEquals(0, fans.getIntExtra("flag", -1));
        // The fans link passes flag 0 and the coach's id under darenjinfo. The same intent starts
        // FenSi2Activity below.
        assertEquals(id(coach), fans.getStringExtra("darenjinfo"));

        // I follow the coach's fans: one by the button alone, one after a tap on the row
        follows(user("学员甲", "男", "深圳"), coach);
        follows(user("学员乙", "男", "深圳"), coach);
        FenSi2Activity coachFans = start(FenSi2Activity.class, fans);
        RecyclerView fanList = coachFans.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> fanList.getChildCount() == 2);
        click(fanList.getChildAt(0), R.id.rl_guanzhu);
        TestServer.waitFor(() -> "已关注".equals(((TextView) fanList.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
        fanList.getChildAt(1).performClick();
        click(fanList.getChildAt(1), R.id.rl_guanzhu);
        TestServer.waitFor(() -> "已关注".equals(((TextView) fanList.getChildAt(1).findViewById(R.id.tv_state)).getText().toString()));
        // Both follows reached the server: my following list names both fans.
        String mine = TestServer.post("user2/attention", "userid", id(me));
        assertTrue(mine.contains("学员甲") && mine.contains("学员乙"));
    }

    @Test
    public void hiddenPhotosStayOffTheProfile() throws Exception {
        Map<String, Object> shy = user("小林", "女", "深圳");
        // "1" hides this user's photos from others.
        shy.put("photojurisdiction", "1");
        Map<String, Object> open = user("小周", "女", "深圳");
        // Each owner signs in and adds one photo, so both have something that could be shown.
        for (Map<String, Object> owner : new Map[]{shy, open}) {
            loginAs(owner);
            addPhoto();
        }
        loginAs(me);
        // Hidden photos leave ll_photos GONE. The other profile shows it, and it opens
        // SeeAllPicActivity with one photo.
        assertEquals(View.GONE, profile(shy).findViewById(R.id.ll_photos).getVisibility());
        DaRenInfoActivity2 profile = profile(open);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_photos).getVisibility());
        click(profile, R.id.ll_photos);
        SeeAllPicActivity photos = follow(profile, SeeAllPicActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> rows(grid) == 1);
    }

    @Test
    public void fansAndFollowingListsAndUnfollow() throws Exception {
        Map<String, Object> fan1 = user("跑者一", "男", "深圳");
        Map<String, Object> fan2 = user("跑者二", "女", "深圳");
        follows(fan1, me);
        follows(fan2, me);
        follows(me, fan1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenSiActivity.class);
        // Built through an ActivityController so the screen can be torn down before the following
        // list is opened.
        ActivityController<FenSiActivity> fansScreen = Robolectric.buildActivity(FenSiActivity.class, intent.putExtra("flag", 0)).setup();
        FenSiActivity fans = fansScreen.get();
        RecyclerView fanList = fans.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> fanList.getChildCount() == 2);
        assertEquals("已关注", ((TextView) fanList.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("未关注", ((TextView) fanList.getChildAt(1).findViewById(R.id.tv_state)).getText().toString());
        // a tap on the row opens the fan's page and arms 未关注, which follows the fan back
        fanList.getChildAt(1).performClick();
        assertEquals(DaRenInfoActivity2.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
        click(fanList.getChildAt(1), R.id.rl_guanzhu);
        TestServer.waitFor(() -> "已关注".equals(((TextView) fanList.getChildAt(1).findViewById(R.id.tv_state)).getText().toString()));

        fansScreen.pause().stop().destroy();
        // flag 1 opens the following list, which now holds both after the follow back.
        FenSiActivity following = start(FenSiActivity.class, new Intent(intent).putExtra("flag", 1));
        RecyclerView followList = following.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> followList.getChildCount() == 2);
        assertEquals("跑者一", name(followList, 0));
        assertEquals("跑者二", name(followList, 1));
        click(followList.getChildAt(0), R.id.ll_item);
        assertEquals("1", shadowOf(following).getNextStartedActivity().getStringExtra("whetherattention"));
        // delete unfollows: the adapter drops to one row, and the server still lists 跑者二.
        followList.getChildAt(0).findViewById(R.id.delete).performClick();
        TestServer.waitFor(() -> rows(followList) == 1);
        assertTrue(TestServer.post("user2/attention", "userid", id(me)).contains("跑者二"));
    }

    @Test
    public void searchFansAndFollowingByNickname() throws Exception {
        Map<String, Object> fan = user("游泳健将", "男", "深圳");
        Map<String, Object> idol = user("游泳教练", "男", "深圳");
        follows(fan, me);
        follows(me, idol);
        FensiSearchActivity fanSearch = start(FensiSearchActivity.class, null);
        TextView box = fanSearch.findViewById(R.id.et_content);
        // Searching with an empty box gives a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        box.setText("游泳");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView fans = fanSearch.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> fans.getChildCount() == 1 && "游泳健将".equals(name(fans, 0)));
        // A term matching nobody empties the list; rows() is 0, not the old rows.
        box.setText("跳水");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> rows(fans) == 0);

        GuanzhuSearchActivity followSearch = start(GuanzhuSearchActivity.class, null);
        TextView box2 = followSearch.findViewById(R.id.et_content);
        box2.setText("游泳");
        box2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView followed = followSearch.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> followed.getChildCount() == 1 && "游泳教练".equals(name(followed, 0)));
        box2.setText("跳水");
        box2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> rows(followed) == 0);
    }

    /** Adds one photo through MyPicActivity's add button and the picker. */
    private MyPicActivity addPhoto() throws Exception {
        // The path is the album, then its add button, then AddPhotoActivity, then the picker with
        // one picture. The wait ends when the add screen finishes.
        MyPicActivity album = start(MyPicActivity.class, null);
        click(album, R.id.iv_addphoto);
        AddPhotoActivity add = follow(album, AddPhotoActivity.class);
        pick(add, picture("me.png"));
        TestServer.waitFor(add::isFinishing);
        return album;
    }

    @Test
    public void myPhotosAddShowAndDelete() throws Exception {
        addPhoto();
        addPhoto();
        addPhoto();
        // After three adds, the album is built through a controller so it can be paused and
        // resumed later.
        ActivityController<MyPicActivity> albumScreen = Robolectric.buildActivity(MyPicActivity.class).setup();
        MyPicActivity album = albumScreen.get();
        RecyclerView grid = album.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> grid.getChildCount() == 3);

        // Outside selection mode a tap opens ImagePagerActivity at the tapped position, here 1.
        grid.getChildAt(1).performClick();
        Intent large = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(1, large.getIntExtra("position", -1));

        // a choice made before leaving the screen is gone when it comes back
        click(album, R.id.tv_choose);
        grid.getChildAt(0).performClick();
        // The adapter is kept so the wait can tell a reload on resume by a new adapter instance.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        albumScreen.pause().resume();
        TestServer.waitFor(() -> grid.getAdapter() != before && grid.getChildCount() == 3);
        // After the resume the screen is still in delete mode with no choices. Choosing rows 0 and
        // 2 shows "删除(2)". Confirming deletes them, leaving one photo and the button back at "选中".
        assertEquals("删除(0)", text(album, R.id.tv_choose));
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        assertEquals("删除(2)", text(album, R.id.tv_choose));
        click(album, R.id.tv_choose);
        TestServer.waitFor(() -> rows(grid) == 1);
        assertEquals("选中", text(album, R.id.tv_choose));
    }
}
