/*
 * Robolectric tests of the post feed, run as a signed-in user: posts are seeded straight through
 * TestServer.post or written on the publish screen, then checked in the main feed, the my-posts
 * list and the details screen. Small helpers read adapter counts, row texts and like icons, the
 * icons by the resource id their drawable was created from. Results that hang on a server reply
 * are polled with TestServer.waitFor rather than asserted at once. Setting server.down makes
 * requests fail, and comparing the size of server.log before and after an action shows that a
 * request went out.
 */
package com.example.administrator.hua_young;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.ChooseAddressActivity;
import com.example.administrator.hua_young.activity.DongTaiDetailsActivity2;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.MyDongTaiActivity;
import com.example.administrator.hua_young.activity.SendDongTaiActivity;
import com.example.administrator.hua_young.fragment.FindDTFragment;
import com.example.administrator.hua_young.view.nineview.NineGridTestLayout;
import com.laojiang.imagepickers.data.MediaDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends SignedInTest {

    /**
     * Looked up again on every call, so a lambda passed to waitFor reads whatever list the main
     * screen holds when it runs.
     */
    private static RecyclerView feed(MainActivity main) {
        return main.findViewById(R.id.recyclerview);
    }

    @Test
    public void postWithPicturesAndAddressShowsFirstInTheFeed() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The publish screen is reached from the main screen's imageView button and picked up with
        // follow.
        click(main, R.id.imageView);
        SendDongTaiActivity send = follow(main, SendDongTaiActivity.class);
        // Sending with nothing entered is refused at once, so the toast is read directly instead
        // of awaited.
        next(send);
        assertEquals("请输入有效信息", ShadowToast.getTextOfLatestToast());

        RecyclerView picker = send.findViewById(R.id.recycler_view_picker);
        // The first picker cell opens a chooser dialog; item 0 is tapped here, while
        // videoPostPlaysInThePlayer taps item 1 before picking an .mp4.
        picker.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        pick(send, picture("a.png"), picture("b.png"), picture("c.png"));
        // Idling runs the work posted by the pick, so the picture cells exist before getChildAt
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // opened returns the path the pager would show for the tapped cell and checks that all 3
        // pictures are passed to it.
        String third = opened(send, picker.getChildAt(2), 3);
        // Closing cell 1 drops the second picture; the wait holds until the two cells left draw
        // real images rather than the placeholder that shown rejects.
        click(picker.getChildAt(1), R.id.iv_close);
        TestServer.waitFor(() -> shown(picker.getChildAt(0)) && shown(picker.getChildAt(1)));
        // the third picture opens as itself, also once it is second
        assertEquals(third, opened(send, picker.getChildAt(1), 2));

        click(send, R.id.ll_send_address);
        // The address screen is only asked for, not run, so it is started by hand with the same
        // intent and its result code and intent are handed back to send through receiveResult.
        Intent chooseIntent = shadowOf(send).getNextStartedActivityForResult().intent;
        ChooseAddressActivity address = start(ChooseAddressActivity.class, chooseIntent);
        type(address, R.id.et_address, "深圳湾体育中心");
        next(address);
        shadowOf(send).receiveResult(chooseIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("深圳湾体育中心", ((TextView) send.findViewById(R.id.tv_address)).getText().toString());

        // the text goes out and comes back as written, "+" and "%" too
        type(send, R.id.et_content, "1+1 完成度100%");
        next(send);
        // send finishing marks a completed publish; only then is the feed polled.
        TestServer.waitFor(send::isFinishing);
        // The new post must land at row 0, so newest-first order is part of what is checked.
        TestServer.waitFor(() -> feed(main).getChildCount() > 0
                && "1+1 完成度100%".equals(((TextView) feed(main).getChildAt(0).findViewById(R.id.tv_content)).getText().toString()));
        View row = feed(main).getChildAt(0);
        // Two grid images remain because one of the three picked pictures was closed.
        assertEquals(2, ((NineGridTestLayout) row.findViewById(R.id.layout_nine_grid)).getChildCount());
        assertEquals("深圳湾体育中心", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        row.performClick();
        // Tapping the row opens the details screen, which must show the same text with "+" and "%"
        // intact.
        DongTaiDetailsActivity2 details = follow(main, DongTaiDetailsActivity2.class);
        TestServer.waitFor(() -> "1+1 完成度100%".equals(((TextView) details.findViewById(R.id.tv_content)).getText().toString()));
    }

    /** The picture that the pager opens for a tapped cell, among the given number. */
    private static String opened(SendDongTaiActivity send, View cell, int among) {
        cell.findViewById(R.id.iv_photo).performClick();
        // The next started activity is the image pager; its "list" extra carries every picture and
        // "position" the tapped one.
        Intent pager = shadowOf(send).getNextStartedActivity();
        ArrayList<MediaDataBean> pictures = pager.getParcelableArrayListExtra("list");
        assertEquals(among, pictures.size());
        // A missing position gives -1, and get(-1) throws IndexOutOfBoundsException, failing the
        // test instead of returning a wrong picture.
        return pictures.get(pager.getIntExtra("position", -1)).getMediaPath();
    }

    /** A picked picture drawn from its file, not the placeholder. */
    private static boolean shown(View cell) {
        Drawable picture = ((ImageView) cell.findViewById(R.id.iv_photo)).getDrawable();
        // A null drawable counts as not shown; the placeholder is told apart by having been
        // created from R.mipmap.zwt_c.
        return picture != null && shadowOf(picture).getCreatedFromResId() != R.mipmap.zwt_c;
    }

    private String newPost(Map<String, Object> user, String content) throws Exception {
        // String.valueOf turns the userid into the request parameter whatever its boxed type; an
        // absent key would send the text null.
        return TestServer.post("user2/insertdynamic", "userid", String.valueOf(user.get("userid")), "content", content);
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, which can exceed the laid-out children, and gives 0 while no
        // adapter is set, so polling before the first load does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String content(RecyclerView list, int row) {
        // Reads a laid-out child, so row must be below getChildCount, not merely below the
        // adapter's count.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Pulls the list down from its top, as a finger does. */
    private static void pullDown(View refreshLayout) throws Exception {
        // Every event reuses t as both down time and event time. The gesture presses at y=10,
        // moves in 30-pixel steps from y=30 to y=600, twenty moves, and lifts at 600.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // One second of idle time lets delayed work from the gesture run before the spinner is
        // ended below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames, so the spinner's animation is ended here, as drawing would end it
        ViewGroup layout = (ViewGroup) refreshLayout;
        // Only children whose simple class name is CircleImageView are touched; getMethod finds
        // public methods only, so that class must expose onAnimationEnd publicly for the call to
        // be found.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                Method end = child.getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
    }

    @Test
    public void feedPagesAndReloads() throws Exception {
        // Twelve posts alternate authors: odd i goes to other and even i to me, so post 12 is mine
        // and post 11 is other's.
        Map<String, Object> other = server.store.addUser(newPhone(), "abc123");
        for (int i = 1; i <= 12; i++) {
            newPost(i % 2 == 0 ? me : other, "第" + i + "条");
        }
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        // The first load shows one page, 10 of the 12 posts.
        TestServer.waitFor(() -> rows(feed) == 10);
        // Newest first: row 0 is post 12, and row 1 is post 11, whose title shows other's petname.
        assertEquals("第12条", content(feed, 0));
        assertEquals(other.get("petname"), ((TextView) feed.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Scrolling far past the end asks for the next page, bringing the count to 12; a second
        // scroll finds nothing more and raises the no-more toast.
        feed.scrollBy(0, 100000);
        TestServer.waitFor(() -> rows(feed) == 12);
        feed.scrollBy(0, 100000);
        waitToast("没有更多数据了!");

        // A thirteenth post is added on the server only, so only a refresh can bring it into the
        // list.
        newPost(other, "新的一条");
        feed.scrollToPosition(0);
        // Scrolling to the top and idling 200 ms puts the list where a pull-down starts a refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The log size is taken first, so the wait below needs a request made after the pull.
        int asked = server.log.size();
        pullDown(main.findViewById(R.id.refreshLayout));
        TestServer.waitFor(() -> server.log.size() > asked);
        // The refresh reloads the first page: 10 rows out of 13 posts, with the new post at row 0.
        TestServer.waitFor(() -> rows(feed) == 10 && feed.getChildCount() > 0 && "新的一条".equals(content(feed, 0)));
    }

    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeFromTheFeedCountsOnce() throws Exception {
        // other writes both posts and likes dynamicid 1 itself, so nothing in the feed is liked by
        // me at the start.
        Map<String, Object> other = server.store.addUser(newPhone(), "abc123");
        newPost(other, "一");
        newPost(other, "二");
        TestServer.post("user2/praise", "userid", String.valueOf(other.get("userid")), "dynamicid", "1");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> rows(feed) >= 2 && feed.getChildCount() >= 2);
        // Row 0 is the newer post, which has no likes, so its count is hidden.
        View row = feed.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_zan_num).getVisibility());
        row.findViewById(R.id.iv_zan).performClick();
        waitToast("点赞成功");
        // After the like, row 0's icon turns to dtdianzan and its count shows, while row 1 keeps
        // dtweidianzan because its only like is other's.
        TestServer.waitFor(() -> iconOf(feed.getChildAt(0)) == R.mipmap.dtdianzan);
        TextView count = feed.getChildAt(0).findViewById(R.id.tv_zan_num);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(R.mipmap.dtweidianzan, iconOf(feed.getChildAt(1)));

        // A second tap is refused with the already-liked toast, so a like counts once.
        feed.getChildAt(0).findViewById(R.id.iv_zan).performClick();
        waitToast("已经点过赞了");
    }

    @Test
    public void detailsShowThePostAndTakeCommentsAndReplies() throws Exception {
        Map<String, Object> other = server.store.addUser(newPhone(), "abc123");
        // One post by other with one like from other, so the details screen must show a count of 1
        // and one entry in its like list.
        newPost(other, "周末一起跑步");
        TestServer.post("user2/praise", "userid", String.valueOf(other.get("userid")), "dynamicid", "1");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> feed.getChildCount() == 1);
        feed.getChildAt(0).performClick();
        DongTaiDetailsActivity2 details = follow(main, DongTaiDetailsActivity2.class);
        TextView text = details.findViewById(R.id.tv_content);
        TestServer.waitFor(() -> "周末一起跑步".equals(text.getText().toString()));
        assertEquals("1 人点赞了", ((TextView) details.findViewById(R.id.tv_parse_number)).getText().toString());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // An empty comment is rejected at once with a toast.
        click(details, R.id.btnSendComment);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Typing 17 characters leaves 15 in the box and a toast naming the 15-character limit.
        type(details, R.id.etCommet, "一二三四五六七八九十一二三四五六七");
        assertEquals("评论最大字数为15", ShadowToast.getTextOfLatestToast());
        assertEquals(15, ((TextView) details.findViewById(R.id.etCommet)).length());

        type(details, R.id.etCommet, "加油");
        click(details, R.id.btnSendComment);
        waitToast("评论成功");
        ListView comments = details.findViewById(R.id.plComments);
        TestServer.waitFor(() -> comments.getAdapter().getCount() == 1);
        // getView builds the row straight from the adapter, so no layout pass of the ListView is
        // needed.
        View comment = comments.getAdapter().getView(0, null, comments);
        assertEquals("加油", ((TextView) comment.findViewById(R.id.tvCommentContent)).getText().toString());

        // Tapping the comment row makes the next send a reply to it; idling lets that switch take
        // effect before typing.
        comment.findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(details, R.id.etCommet, "一起");
        click(details, R.id.btnSendComment);
        waitToast("回复成功");
        // Each poll builds the comment row anew, so its nested reply list reflects the adapter's
        // current data.
        TestServer.waitFor(() -> {
            ListView replies = comments.getAdapter().getView(0, null, comments).findViewById(R.id.lvReplyList);
            return replies.getAdapter().getCount() == 1;
        });

        // a comment that can't be sent comes back to the box
        server.down = true;
        type(details, R.id.etCommet, "再来");
        click(details, R.id.btnSendComment);
        waitToast("评论失败，请重试");
        assertEquals("再来", ((TextView) details.findViewById(R.id.etCommet)).getText().toString());
    }

    @Test
    public void recycledRowsShowTheirText() throws Exception {
        // The second post is sent without a content parameter, so the feed holds one row with text
        // and one without.
        newPost(me, "有字的");
        TestServer.post("user2/insertdynamic", "userid", String.valueOf(me.get("userid")));
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> rows(feed) == 2);
        // The row returned by rebound must still show its tv_content, in the feed here and again
        // in the my-posts list.
        assertEquals(View.VISIBLE, rebound(feed, 0, 1).findViewById(R.id.tv_content).getVisibility());
        MyDongTaiActivity mine = start(MyDongTaiActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, rebound(list, 0, 1).findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void sharingAPostGoneElsewhereLeavesMyPosts() throws Exception {
        // The post is shown in my list before the server deletes it, so the share below names a
        // post the server no longer has.
        newPost(me, "我的");
        MyDongTaiActivity mine = start(MyDongTaiActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getChildCount() == 1);
        TestServer.post("user2/deletedynamic", "dynamicid", "1");
        list.getChildAt(0).findViewById(R.id.iv_share).performClick();
        // The log size is taken after the share dialog opens, so the wait needs the request made
        // by the rl_cycle choice.
        int asked = server.log.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cycle).performClick();
        TestServer.waitFor(() -> server.log.size() > asked);
        // After settling, the screen must still be open: the failed share does not close my posts.
        TestServer.settle();
        assertFalse(mine.isFinishing());
    }

    @Test
    public void pullingUpAfterAFailedFirstLoadShowsTheFirstPage() throws Exception {
        // Both screens start while server.down is set, so their first loads fail; the wait holds
        // until each list request has been logged.
        newPost(me, "第一条");
        server.down = true;
        MainActivity main = start(MainActivity.class, null);
        MyDongTaiActivity mine = start(MyDongTaiActivity.class, null);
        TestServer.waitFor(() -> server.log.stream().anyMatch(path -> path.endsWith("user2/dynamic"))
                && server.log.stream().anyMatch(path -> path.endsWith("user2/dynamicbyuserid")));
        // With the server back, pullUp on each screen must fetch the first page and show the one
        // post.
        server.down = false;
        pullUp(main.findViewById(R.id.refreshLayout));
        TestServer.waitFor(() -> feed(main).getChildCount() == 1);
        pullUp(mine.findViewById(R.id.refreshLayout));
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void shareGoesToWeChatAndQQ() throws Exception {
        // as the publish screen sends it
        newPost(me, URLEncoder.encode("1+1 完成度100%", "UTF-8"));
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> feed.getChildCount() == 1);
        // Clearing the log keeps earlier entries from matching the sendReq check below.
        ShadowLog.clear();
        feed.getChildAt(0).findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.rl_wx).performClick();
        // Choosing WeChat closes the share dialog.
        assertFalse(share.isShowing());
        // the WeChat SDK refuses: WeChat is not on the device
        TestServer.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));

        feed.getChildAt(0).findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_qq).performClick();
        // The QQ summary is the decoded text, so the stored URL-encoding does not reach QQ.
        assertEquals("1+1 完成度100%", sharedToQQ(main).getString("summary"));
    }

    @Test
    public void myPostsListOnlyMineLikeShareAndDelete() throws Exception {
        Map<String, Object> other = server.store.addUser(newPhone(), "abc123");
        // The posts become 1, 2 and 3 in order, which the dynamicid=2 check relies on; the feed
        // shows all 3, my list only my two, newest first.
        newPost(me, "我的一");
        newPost(me, "我的二");
        newPost(other, "别人的");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> rows(feed) == 3 && feed.getChildCount() > 0);
        MyDongTaiActivity mine = start(MyDongTaiActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("我的二", content(list, 0));
        assertEquals("我的一", content(list, 1));

        // a like here marks the same post in the live feed, and no other
        list.getChildAt(0).findViewById(R.id.iv_zan).performClick();
        waitToast("点赞成功");
        // My list marks a like with zan2, the feed with dtdianzan.
        assertEquals(R.mipmap.zan2, iconOf(list.getChildAt(0)));
        assertEquals(R.mipmap.dtweidianzan, iconOf(list.getChildAt(1)));
        // In the feed, newest first, row 0 is other's post and row 1 is the liked one, so the like
        // and a count of 1 show at row 1.
        TestServer.waitFor(() -> iconOf(feed.getChildAt(1)) == R.mipmap.dtdianzan);
        assertEquals("1", ((TextView) feed.getChildAt(1).findViewById(R.id.tv_zan_num)).getText().toString());
        assertEquals(R.mipmap.dtweidianzan, iconOf(feed.getChildAt(0)));

        // a QQ share here shares this post
        list.getChildAt(0).findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_qq).performClick();
        Bundle shared = sharedToQQ(main);
        assertEquals("我的二", shared.getString("summary"));
        // The share URL names the tapped post, id 2.
        assertTrue(shared.getString("targetUrl").endsWith("dynamicid=2"));

        // Each delete removes the tapped row; after the second, the list's empty view shows.
        list.getChildAt(0).findViewById(R.id.tv_detelte).performClick();
        waitToast("删除成功!");
        TestServer.waitFor(() -> list.getChildCount() == 1 && "我的一".equals(content(list, 0)));
        list.getChildAt(0).findViewById(R.id.tv_detelte).performClick();
        TestServer.waitFor(() -> mine.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    /** What FindDTFragment hands to QQ, once it has asked the server for the post. */
    private static Bundle sharedToQQ(MainActivity main) throws InterruptedException {
        FindDTFragment page = findPage(main, FindDTFragment.class);
        // The private params field is read by reflection and polled until set, since it is filled
        // only after the server answers.
        TestServer.waitFor(() -> ReflectionHelpers.getField(page, "params") != null);
        return ReflectionHelpers.getField(page, "params");
    }

    /** The publish screen opened from the feed, on a device that reads a video's first frame. */
    private static SendDongTaiActivity videoPublisher(MainActivity main) {
        // Every file descriptor maps to the data-source key "video", and one 8x8 frame is
        // registered for it at time 1000, so any video read through a descriptor yields a frame.
        DataSource.setFileDescriptorTransform((fd, offset) -> "video");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("video"), 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(main, R.id.imageView);
        return follow(main, SendDongTaiActivity.class);
    }

    @Test
    public void recordedVideoGoesUpAsTheVideo() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        SendDongTaiActivity send = videoPublisher(main);
        File clip = picture("clip.mp4");
        // onActivityResult is called by reflection with request code 11 and a path extra, as a
        // recording would return.
        ReflectionHelpers.callInstanceMethod(send, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 11),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("path", clip.getPath())));
        next(send);
        TestServer.waitFor(send::isFinishing);
        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> feed.getChildCount() == 1);
        feed.getChildAt(0).findViewById(R.id.start_iv).performClick();
        // The player opens the uploaded file, whose name ends with _clip.mp4.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("_clip.mp4"));
    }

    @Test
    public void videoPostPlaysInThePlayer() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        SendDongTaiActivity send = videoPublisher(main);
        ((RecyclerView) send.findViewById(R.id.recycler_view_picker)).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Chooser item 1 leads to picking a video, here run.mp4.
        pick(send, picture("run.mp4"));
        next(send);
        TestServer.waitFor(send::isFinishing);

        RecyclerView feed = feed(main);
        TestServer.waitFor(() -> feed.getChildCount() == 1);
        View play = feed.getChildAt(0).findViewById(R.id.start_iv);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        // The played name is digits, _pick_, digits and .mp4, not the local name run.mp4.
        assertTrue(player.getDataString().matches("http://203.0.113.1:8080/photo/dongtai/\\d+_pick_\\d+\\.mp4"));
    }
}
