package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.CommunityScreens.find;
import static com.qualeza.dunkshoe.CommunityScreens.next;
import static com.qualeza.dunkshoe.CommunityScreens.row;
import static com.qualeza.dunkshoe.CommunityScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.FeedLikersActivity;
import com.qualeza.dunkshoe.activity.FeedPicturesActivity;
import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.activity.ImagesShowActivity;
import com.qualeza.dunkshoe.activity.SingleImageShowActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.RecommendUserActivity;
import com.qualeza.dunkshoe.activity.TopFeedRuleActivity;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The feed list of the home tab's discover page, its detail, pictures and likers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityFeedTest {

    private BackendServer server;
    private MainActivity main;
    private View discover;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        open();
    }

    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        discover = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> find(discover, "新入的熊猫 Dunk，百搭！") != null));
    }

    /** Signs in as the seed user 1 and opens the app again, whose lists are then drawn for that user. */
    private void signInAndReopen() throws Exception {
        signIn(main);
        open();
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    /** What the stand-in answers to a GET of the path, read through the app's client. */
    private JSONObject get(String path) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        UserApiClient.httpHandler(main).getData(path, null, answer::set, answer::set);
        assertTrue(Backend.await(() -> answer.get() != null));
        return answer.get();
    }

    @Test
    public void unlikesAFeedAndLikesIt() throws Exception {
        // User 1 likes feed 5 already, as the sync after the sign-in screen's sign-in tells
        signIn(main);
        User.syncRemoteData(main, "1");
        assertTrue(Backend.await(() -> User.isliked("5")));
        TextView count = (TextView) row(discover, "5", "buttons").findViewById(R.id.feed_buttons_like_count);
        row(discover, "5", "buttons").findViewById(R.id.feed_buttons_like_wrap).performClick();
        assertTrue(Backend.await(() -> "9".equals(count.getText().toString())));
        assertTrue(!User.isliked("5"));
        row(discover, "5", "buttons").findViewById(R.id.feed_buttons_like_wrap).performClick();
        assertTrue(Backend.await(() -> "10".equals(count.getText().toString())));
        assertEquals("10", CommonUtils.V(CommonUtils.OV(get("feeds/5/v2_show"), "feed"), "likers_count"));
    }

    @Test
    public void followsACreatorAndUnfollowsAfterTheConfirm() throws Exception {
        signIn(main);
        View follow = row(discover, "3", "avator").findViewById(R.id.feed_avator_follow);
        follow.performClick();
        assertTrue(Backend.await(() -> User.isFollowed("3")));
        assertTrue(get("users/1/followers").toString().contains("Luna"));
        // The 关注 page lists the feeds of the followed users, Luna's among them, and not the own ones
        main.findViewById(R.id.home_nav_follow).performClick();
        View following = (View) main.findViewById(R.id.no_login).getParent();
        assertTrue(Backend.await(() -> row(following, "3", "content") != null && row(following, "4", "content") != null));
        assertNull(row(following, "5", "content"));

        follow.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.result_yes).performClick();
        assertTrue(Backend.await(() -> !User.isFollowed("3")));
        assertTrue(!get("users/1/followers").toString().contains("Luna"));
    }

    @Test
    public void followsAnEvaluationsAuthorFromTheDiscoverList() throws Exception {
        signIn(main);
        // Scrolled to the list's end, where the author rows of evaluations 3 (Luna, id 3) and 2 (鉴定师老王, level 7) stand
        ListView list = (ListView) row(discover, "5", "avator").getParent();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LV7", ((TextView) row(discover, "2", "evaluation_avator").findViewById(R.id.avator_level)).getText().toString());
        row(discover, "3", "evaluation_avator").findViewById(R.id.avator_follow).performClick();
        assertTrue(Backend.await(() -> User.isFollowed("3")));
        assertTrue(get("users/1/followers").toString().contains("Luna"));
    }

    @Test
    public void setsAnOwnFeedHotAfterTheConfirm() throws Exception {
        signInAndReopen();
        row(discover, "5", "avator").findViewById(R.id.feed_avator_hot).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_rule).performClick();
        assertTrue(next(main) instanceof TopFeedRuleActivity);
        confirm.findViewById(R.id.confirm_ok).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != confirm
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶成功") != null));
        assertTrue(CommonUtils.BV(CommonUtils.OV(get("feeds/5/v2_show"), "feed"), "is_top"));
    }

    @Test
    public void votesOnAVoteFeed() throws Exception {
        // User 1 has voted on feed 3 already; user 2 has not
        signIn(main, "wang", "appraise456");
        open();
        row(discover, "3", "vote_items").findViewById(R.id.vote_item_2).performClick();
        assertTrue(Backend.await(() -> User.isVotedFeed("3")));
        JSONObject feed = CommonUtils.OV(get("feeds/3/v2_show"), "feed");
        assertEquals("12", CommonUtils.V(feed, "vote_count"));
    }

    @Test
    public void opensTheDetailTopicCreatorAndPictures() throws Exception {
        signIn(main);
        row(discover, "5", "content").findViewById(R.id.feed_topics).findViewWithTag("2").performClick();
        assertEquals(TopicShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(discover, "5", "avator").findViewById(R.id.feed_avator).performClick();
        assertEquals(UserPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewGroup photos = (ViewGroup) ((ViewGroup) row(discover, "4", "items").findViewById(R.id.feed_photos_layout)).getChildAt(0);
        photos.getChildAt(1).performClick();
        Activity pictures = next(main);
        assertTrue(pictures instanceof FeedPicturesActivity);
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.images_show_pager)).getCurrentItem());
        row(discover, "5", "avator").findViewById(R.id.layout_bg).performClick();
        assertTrue(next(main) instanceof FeedShowActivity);
    }

    @Test
    public void showsTheLikersOfAFeedAndFollowsOne() throws Exception {
        signIn(main);
        row(discover, "5", "avator").findViewById(R.id.layout_bg).performClick();
        Activity detail = next(main);
        View likers = detail.findViewById(R.id.feed_show_list);
        assertTrue(Backend.await(() -> row(likers, "5", "buttons") != null
                && ((ViewGroup) row(likers, "5", "buttons").findViewById(R.id.feed_likers_wrap)).getChildCount() > 0));
        ViewGroup wrap = (ViewGroup) row(likers, "5", "buttons").findViewById(R.id.feed_likers_wrap);
        wrap.getChildAt(wrap.getChildCount() - 1).performClick();
        Activity list = next(detail);
        assertTrue(list instanceof FeedLikersActivity);
        View names = list.findViewById(R.id.feed_likers_list);
        assertTrue(Backend.await(() -> find(names, "Luna") != null && find(names, "鉴定师老王") != null));
        ((View) find(names, "Luna").getParent()).findViewById(R.id.follow_status_image).performClick();
        assertTrue(Backend.await(() -> User.isFollowed("3")));
        assertTrue(get("users/1/followers").toString().contains("Luna"));
    }

    @Test
    public void aGuestGetsTheLoginPromptForACreatorsPage() throws Exception {
        row(discover, "5", "avator").findViewById(R.id.feed_avator).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theViewersShowPicturesAndTheActionsSheetSavesOne() throws Exception {
        signIn(main);
        row(discover, "4", "avator").findViewById(R.id.feed_avator).performClick();
        Activity page = next(main);
        assertTrue(Backend.await(() -> find(page.findViewById(R.id.user_page_list), "鉴定师老王") != null));
        page.findViewById(R.id.user_page_avatar).performClick();
        Intent single = shadowOf(page).getNextStartedActivity();
        assertEquals(SingleImageShowActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("http://img.example/avatars/2.jpg", single.getStringExtra("imageUrl"));

        // The viewer as the order tracking opens it, with a picture the stand-in serves
        ArrayList<String> images = new ArrayList<>();
        images.add(System.getProperty("dunkshoe.api.base") + "/v2/v3_feed_topics");
        Activity viewer = Robolectric.buildActivity(ImagesShowActivity.class,
                new Intent().putStringArrayListExtra("images", images)).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.images_show_pager);
        // A long press on the picture
        long now = SystemClock.uptimeMillis();
        pager.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.save_action).performClick();
        assertTrue(Backend.await(() -> "已保存相册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void followsARecommendedUserAndUnfollowsAfterTheConfirm() throws Exception {
        signIn(main);
        Activity recommend = Robolectric.buildActivity(RecommendUserActivity.class).setup().get();
        View list = recommend.findViewById(R.id.recommend_user_list);
        assertTrue(Backend.await(() -> find(list, "Luna  Lv.1") != null));
        View follow = ((View) find(list, "Luna  Lv.1").getParent()).findViewById(R.id.follow_status_image);
        follow.performClick();
        assertTrue(Backend.await(() -> User.isFollowed("3")));
        assertTrue(get("users/1/followers").toString().contains("Luna"));
        follow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.result_yes).performClick();
        assertTrue(Backend.await(() -> !User.isFollowed("3")));
        assertTrue(!get("users/1/followers").toString().contains("Luna"));
    }
}
