/*
 * Robolectric tests for the Young圈 page under the main screen's ViewPager and for the screens it
 * opens. They cover likes, video playback, article collecting, liking and comments, the
 * all-recommended list and system messages. circle() turns the pager and waits until the page's
 * list shows its three seeded rows. Tests read shown text, drawables and started intents, and use
 * the server field from SignedInTest to take the server down or edit its seed data.
 */
package com.example.administrator.hua_young;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.hua_young.activity.AllTuiJianActiviy;
import com.example.administrator.hua_young.activity.ArticelActivity;
import com.example.administrator.hua_young.activity.MainActivity;
import com.example.administrator.hua_young.activity.SystemMessageActiviy;
import com.example.administrator.hua_young.activity.SystemMsgDetailsActivity;
import com.example.administrator.hua_young.fragment.FindQuanFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pins the screen to 360 by 800 dp so the layouts measure the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CircleTest extends SignedInTest {

    /** The 发现 tab turned to its Young圈 page; answers the page's view. */
    private static View circle(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The pager creates the fragment and its view later, so the test polls for both before
        // reading the list.
        TestServer.waitFor(() -> findPage(main, FindQuanFragment2.class) != null && findPage(main, FindQuanFragment2.class).getView() != null);
        RecyclerView list = findPage(main, FindQuanFragment2.class).getView().findViewById(R.id.recyclerview);
        // The list is filled by a request, so waiting for three rows means the seeded posts have
        // loaded.
        TestServer.waitFor(() -> list.getChildCount() == 3);
        return findPage(main, FindQuanFragment2.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void circleListLikesOnce() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = circle(main).findViewById(R.id.recyclerview);
        View video = list.getChildAt(2);
        assertEquals("新手健身的五个误区", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("文章", text(list.getChildAt(0), R.id.tv_all));
        assertEquals("视频", text(video, R.id.tv_all));

        video.findViewById(R.id.iv_zan).performClick();
        TextView count = video.findViewById(R.id.tv_zan_num);
        TestServer.waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(R.mipmap.dtdianzan, shadowOf(((ImageView) video.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        video.findViewById(R.id.iv_zan).performClick();
        waitToast("已经点过赞了!");

        video.findViewById(R.id.iv_paly).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("http://203.0.113.1:8080/photo/quan/pingban.mp4", player.getDataString());
        assertEquals("video/*", player.getType());
        // a video's row recycled for an article has no play button
        assertEquals(View.GONE, rebound(list, 2, 0).findViewById(R.id.iv_paly).getVisibility());
    }

    /**
     * Opens the article screen directly for a youngquanid and waits until its title text has
     * arrived.
     */
    private ArticelActivity article(int youngid) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArticelActivity.class);
        ArticelActivity article = start(ArticelActivity.class, intent.putExtra("youngquanid", "" + youngid));
        TestServer.waitFor(() -> text(article.getWindow().getDecorView(), R.id.tv_title2).length() > 0);
        return article;
    }

    /**
     * Collect is tapped once while the server is down; then the first article is opened from the
     * list. Collecting and uncollecting are checked through the page's collection list. A like, an
     * empty-comment refusal, a comment and a reply to it follow.
     */
    @Test
    public void articleCollectsLikesCommentsAndReplies() throws Exception {
        // a tap on collect before the article has come changes nothing
        server.down = true;
        Intent unloaded = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArticelActivity.class);
        click(start(ArticelActivity.class, unloaded.putExtra("youngquanid", "1")), R.id.rl_shoucang);
        // Brought back up before the real article is opened, so only the tap above ran without
        // data.
        server.down = false;

        MainActivity main = start(MainActivity.class, null);
        View page = circle(main);
        ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        ArticelActivity article = follow(main, ArticelActivity.class);
        View screen = article.getWindow().getDecorView();
        TestServer.waitFor(() -> "新手健身的五个误区".equals(text(screen, R.id.tv_title2)));
        assertEquals("误区一：只练有氧。\n误区二：不做热身。\n误区三：练得越久越好。", text(screen, R.id.tv_content));
        // This seeded article is expected to show two items in its RecyclerView.
        assertEquals(2, ((RecyclerView) article.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(article, R.id.rl_shoucang);
        TestServer.waitFor(() -> article.findViewById(R.id.ll_has_collet).getVisibility() == View.VISIBLE);
        // The page's collection entry opens a new list each time; it shows one item after
        // collecting and none after uncollecting.
        click(page, R.id.ll_collet);
        AllTuiJianActiviy collected = follow(main, AllTuiJianActiviy.class);
        TestServer.waitFor(() -> ((RecyclerView) collected.findViewById(R.id.recyclerview)).getChildCount() == 1);
        click(article, R.id.rl_shoucang);
        TestServer.waitFor(() -> article.findViewById(R.id.ll_no_collet).getVisibility() == View.VISIBLE);
        click(page, R.id.ll_collet);
        AllTuiJianActiviy none = follow(main, AllTuiJianActiviy.class);
        TestServer.waitFor(() -> ((RecyclerView) none.findViewById(R.id.recyclerview)).getAdapter() != null);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(article, R.id.iv_zan);
        TestServer.waitFor(() -> "1 人点赞了".equals(text(screen, R.id.tv_parse_number)));

        click(article, R.id.btnSendComment);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(article, R.id.etCommet, "学到了");
        click(article, R.id.btnSendComment);
        waitToast("评论成功");
        ListView comments = article.findViewById(R.id.plComments);
        TestServer.waitFor(() -> comments.getAdapter().getCount() == 1);
        // Builds the first comment's row from the adapter and taps it, which should turn the next
        // send into a reply to that comment.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(article, R.id.etCommet, "同感");
        click(article, R.id.btnSendComment);
        waitToast("回复成功");
        // Each poll builds the row again, so the nested reply list reflects the adapter's current
        // data.
        TestServer.waitFor(() -> ((ListView) comments.getAdapter().getView(0, null, comments)
                .findViewById(R.id.lvReplyList)).getAdapter().getCount() == 1);
    }

    /**
     * The all-recommended list also shows three rows. Opening the third gives the video form of
     * the article screen, and tapping its frame starts the player for the video.
     */
    @Test
    public void allRecommendedListsEveryArticleAndAVideoPlays() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(circle(main), R.id.ll_all);
        AllTuiJianActiviy all = follow(main, AllTuiJianActiviy.class);
        RecyclerView list = all.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        ArticelActivity video = follow(all, ArticelActivity.class);
        TestServer.waitFor(() -> video.findViewById(R.id.frameLayout).getVisibility() == View.VISIBLE);
        click(video, R.id.frameLayout);
        assertEquals("http://203.0.113.10:8080/photo/quan/pingban.mp4", shadowOf(video).getNextStartedActivity().getDataString());
    }

    /**
     * Opening the second message shows its title and body. Its time is only checked for the
     * 19-character length of a yyyy-MM-dd HH:mm:ss string.
     */
    @Test
    public void systemMessagesListOpenAndEmpty() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(circle(main), R.id.ll_system);
        SystemMessageActiviy messages = follow(main, SystemMessageActiviy.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        SystemMsgDetailsActivity details = follow(messages, SystemMsgDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertEquals("新功能上线", text(screen, R.id.tv_title));
        assertEquals("2025-12-19 00:00:00".length(), text(screen, R.id.tv_time).length());
        assertEquals("Young圈可以收藏喜欢的文章了。", text(screen, R.id.tv_content));

        ((List<?>) ((Map<?, ?>) server.seed.get("circle")).get("systemmessages")).clear();
        SystemMessageActiviy empty = start(SystemMessageActiviy.class, null);
        TestServer.waitFor(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
