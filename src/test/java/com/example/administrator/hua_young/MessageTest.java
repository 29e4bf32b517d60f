/*
 * Robolectric tests of the chat tab, run against the in-process TestServer: friend requests, the
 * friend list, conversations and chat, the add-friend screen with its phone search, and message
 * search. Users are created in server.store. Relations are set up either by posting straight to
 * server endpoints (befriend) or through the UI while signed in as the other user (askMe), which
 * signs back in as me at the end. Loads are asynchronous, so every check first waits with
 * TestServer.waitFor for views to fill. Results are then read from views, toasts, or a later query
 * to the server.
 */
package com.example.administrator.hua_young;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.AddFriendActivity;
import com.example.administrator.hua_young.activity.ApplyInfoActivity;
import com.example.administrator.hua_young.activity.ChatActivity;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.activity.FenSiActivity;
import com.example.administrator.hua_young.activity.FriendDetailsApplyActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.MessageSearchActivity;
import com.example.administrator.hua_young.activity.SearchFriendActivity;
import com.example.administrator.hua_young.fragment.FriendFragment;
import com.example.administrator.hua_young.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends SignedInTest {

    /**
     * Creates a server account with a fresh phone and password "abc123", then sets its nickname on
     * the map the store returns.
     */
    private Map<String, Object> user(String petname) {
        Map<String, Object> user = server.store.addUser(newPhone(), "abc123");
        user.put("petname", petname);
        return user;
    }

    /**
     * The userid is stored as an Object, so String.valueOf gives the string form that intent
     * extras and post parameters use here.
     */
    private static String id(Map<String, Object> user) {
        return String.valueOf(user.get("userid"));
    }

    /** The user asks me to be friends from my profile, signed in on their phone. */
    private void askMe(Map<String, Object> user) throws Exception {
        // The order is needed: the request must come from the other user's session, and signing
        // back in as me at the end leaves the caller acting as the one who receives it.
        loginAs(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaRenInfoActivity2.class);
        DaRenInfoActivity2 profile = start(DaRenInfoActivity2.class, intent.putExtra("otherUserid", id(me)));
        // Waits for tv_name to be filled, which shows the profile load has come back, before the
        // add-friend button is pressed.
        TestServer.waitFor(() -> ((TextView) profile.findViewById(R.id.tv_name)).length() > 0);
        click(profile, R.id.tv_add_friend);
        waitToast("好友申请已发送");
        loginAs(me);
    }

    private void befriend(Map<String, Object> user) throws Exception {
        TestServer.post("user2/addapplyfor", "userid", id(user), "friendid", id(me));
        TestServer.post("user2/addfriend", "userid", id(me), "friendid", id(user));
    }

    private static MainActivity talkTab() throws Exception {
        // Each call starts a new MainActivity, so lists load fresh from the server. Idling the
        // main looper runs the work queued by the tab switch before callers look for pages.
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_talk);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView list(MainActivity main, Class<? extends android.support.v4.app.Fragment> page) throws Exception {
        // The page fragment and its view appear after the tab switch has been processed, so both
        // must exist before the recycler is read.
        TestServer.waitFor(() -> findPage(main, page) != null && findPage(main, page).getView() != null);
        return findPage(main, page).getView().findViewById(R.id.recyclerview);
    }

    private static String name(RecyclerView list, int row) {
        // Reads a laid-out child view, so row is a position among the rows on screen, not an
        // adapter index.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Answers the first friend request in ApplyInfoActivity with the given button. */
    private void answerRequest(MainActivity main, int button) throws Exception {
        // The path is the ll_top banner, then ApplyInfoActivity, then its single row, then
        // FriendDetailsApplyActivity. The banner becomes visible once a pending request has
        // loaded.
        View banner = main.findViewById(R.id.ll_top);
        TestServer.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        ApplyInfoActivity requests = follow(main, ApplyInfoActivity.class);
        RecyclerView rows = requests.findViewById(R.id.recyclerview);
        // Exactly one pending request is expected, and that row is the one answered.
        TestServer.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        FriendDetailsApplyActivity answer = follow(requests, FriendDetailsApplyActivity.class);
        click(answer, button);
        // Waiting until the answer screen finishes lets callers read the toast it produced.
        TestServer.waitFor(answer::isFinishing);
    }

    @Test
    public void friendRequestsAreAcceptedOrRefused() throws Exception {
        // 小李 is accepted and 小王 refused, so the friend list at the end must hold 小李 alone.
        Map<String, Object> li = user("小李");
        Map<String, Object> wang = user("小王");
        askMe(li);
        answerRequest(talkTab(), R.id.rl_sure);
        assertEquals("已添加好友", ShadowToast.getTextOfLatestToast());
        // The acceptance is checked from 小李's side: their friend list on the server contains my
        // id.
        assertTrue(TestServer.post("user2/friend", "userid", id(li)).contains("\"friendid\":" + id(me)));

        askMe(wang);
        MainActivity main = talkTab();
        answerRequest(main, R.id.rl_cancel);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        // A refused request is removed: my pending list comes back as an empty data array.
        assertTrue(TestServer.post("user2/applyfor", "userid", id(me)).contains("\"data\":[]"));

        // rl_right switches the talk tab to the friends page.
        click(main, R.id.rl_right);
        RecyclerView friends = list(main, FriendFragment.class);
        TestServer.waitFor(() -> friends.getChildCount() == 1);
        assertEquals("小李", name(friends, 0));
    }

    @Test
    public void friendsListOpensProfilesOrShowsEmpty() throws Exception {
        // With no friends yet, the friends page must show its rl_empty placeholder. The list()
        // call here only waits for the page to exist.
        MainActivity lonely = talkTab();
        click(lonely, R.id.rl_right);
        list(lonely, FriendFragment.class);
        TestServer.waitFor(() -> findPage(lonely, FriendFragment.class).getView().findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);

        Map<String, Object> zhao = user("小赵");
        befriend(zhao);
        // A new MainActivity is started so the friend list is fetched again after befriend.
        MainActivity main = talkTab();
        click(main, R.id.rl_right);
        RecyclerView friends = list(main, FriendFragment.class);
        TestServer.waitFor(() -> friends.getChildCount() == 1);
        friends.getChildAt(0).performClick();
        // A friend row opens the profile with the friend's id under otherUserid, the same extra
        // askMe uses.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(DaRenInfoActivity2.class.getName(), profile.getComponent().getClassName());
        assertEquals(id(zhao), profile.getStringExtra("otherUserid"));
    }

    @Test
    public void chatOpensFromTheConversationList() throws Exception {
        Map<String, Object> chen = user("小陈");
        befriend(chen);
        MainActivity main = talkTab();
        click(main, R.id.rl_right);
        RecyclerView friends = list(main, FriendFragment.class);
        TestServer.waitFor(() -> friends.getChildCount() == 1);
        friends.getChildAt(0).performClick();
        // Opening a friend also records a conversation on the server. The test waits until
        // addconversation is the last logged request, so the next main screen has a conversation
        // row.
        TestServer.waitFor(() -> server.log.get(server.log.size() - 1).endsWith("user2/addconversation"));

        // No rl_right click: the talk tab shows MessageFragment, the conversation list.
        MainActivity again = talkTab();
        RecyclerView conversations = list(again, MessageFragment.class);
        TestServer.waitFor(() -> conversations.getChildCount() == 1);
        assertEquals("小陈", name(conversations, 0));
        conversations.getChildAt(0).performClick();
        waitStarted(again, ChatActivity.class);
        ChatActivity chat = follow(again, ChatActivity.class);
        // The chat is keyed by the friend's phone, passed as easemobUserName.
        assertEquals(chen.get("phone"), chat.getIntent().getStringExtra("easemobUserName"));
        // Each sent text is listed as "我：" plus the text, in sending order.
        for (String text : new String[]{"周六去健身房吗", "上午十点"}) {
            type(chat, R.id.et_message, text);
            click(chat, R.id.btn_send);
        }
        ListView messages = chat.findViewById(R.id.lv_message);
        assertEquals("我：周六去健身房吗", messages.getAdapter().getItem(0));
        assertEquals("我：上午十点", messages.getAdapter().getItem(1));

        // A new ChatActivity built from the same intent must show both messages again, so history
        // outlives one screen instance.
        ChatActivity reopened = start(ChatActivity.class, chat.getIntent());
        ListView kept = reopened.findViewById(R.id.lv_message);
        assertEquals(2, kept.getAdapter().getCount());
        assertEquals("我：上午十点", kept.getAdapter().getItem(1));
    }

    @Test
    public void addFriendScreenFollowsBackAndFindsByPhone() throws Exception {
        // The fan follows me, which gives the add-friend screen one row. The stranger has no
        // relation and is only found by phone.
        Map<String, Object> fan = user("粉丝甲");
        Map<String, Object> stranger = user("路人乙");
        TestServer.post("user2/insertattention", "userid", id(fan), "attentionid", id(me));
        AddFriendActivity add = start(AddFriendActivity.class, null);
        RecyclerView fans = add.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> fans.getChildCount() == 1);
        // Follows the fan back from the row. rl_has_guanzhu becoming visible marks the followed
        // state.
        fans.getChildAt(0).findViewById(R.id.rl_guanzhu).performClick();
        TestServer.waitFor(() -> fans.getChildAt(0).findViewById(R.id.rl_has_guanzhu).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rebound(fans, 0, 0).findViewById(R.id.rl_has_guanzhu).getVisibility());

        click(add, R.id.ll_search);
        SearchFriendActivity search = follow(add, SearchFriendActivity.class);
        // With an empty box the search gives a toast.
        click(search, R.id.tv_choose);
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        // A phone with no account hides the result area ll_bottom.
        search(search, "13999999999");
        assertEquals(View.GONE, search.findViewById(R.id.ll_bottom).getVisibility());
        search(search, (String) stranger.get("phone"));
        TextView state = search.findViewById(R.id.tv_state);
        // The stranger is not followed yet, so the result shows 关注.
        TestServer.waitFor(() -> "关注".equals(state.getText().toString()));
        assertEquals("路人乙", ((TextView) search.findViewById(R.id.tv_name)).getText().toString());

        // an unknown phone leaves the last row; its 关注 then asks for nobody, and the 关注 list stays whole
        search(search, "13999999999");
        state.performClick();
        waitToast("该用户不存在");
        // flag 1 opens the following list, which must still hold exactly the one fan followed back
        // above.
        FenSiActivity following = start(FenSiActivity.class, new Intent(search, FenSiActivity.class).putExtra("flag", 1));
        RecyclerView followList = following.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> followList.getChildCount() == 1);

        // Searching the stranger again and pressing 关注 follows them, so the state turns to 已关注.
        search(search, (String) stranger.get("phone"));
        state.performClick();
        TestServer.waitFor(() -> "已关注".equals(state.getText().toString()));
    }

    private void search(SearchFriendActivity search, String phone) throws Exception {
        type(search, R.id.et_input, phone);
        // The log size is taken before the click so the wait is for this search's request, not an
        // earlier one. TestServer.settle then runs before the caller inspects the screen.
        int asked = server.log.size();
        click(search, R.id.tv_choose);
        TestServer.waitFor(() -> server.log.size() > asked);
        TestServer.settle();
    }

    @Test
    public void messageSearchFindsAFriendByNickname() throws Exception {
        // Only one of the two nicknames contains "小刘", so the search must match part of a nickname
        // and return one row.
        befriend(user("健身达人小刘"));
        befriend(user("小孙"));
        MessageSearchActivity search = start(MessageSearchActivity.class, null);
        type(search, R.id.et_input, "小刘");
        click(search, R.id.tv_choose);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> found.getChildCount() == 1);
        assertEquals("健身达人小刘", name(found, 0));
        found.getChildAt(0).performClick();
        waitStarted(search, DaRenInfoActivity2.class);
    }
}
