package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.MallListAdapter;
import com.qualeza.dunkshoe.news.NewsListFragment;
import com.qualeza.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MainActivityTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    /**
     * Whether a shown TextView under the view holds the text.
     */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startsWithTheBottomMenu() {
        assertSame(RuntimeEnvironment.getApplication(), DunkShoeApplication.getInstance());
        View menu = activity.findViewById(R.id.bottom_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        activity.hideBottomMenu();
        assertEquals(View.GONE, menu.getVisibility());
        activity.showBottomMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void homeTabShowsTheDiscoverFeed() throws Exception {
        View content = activity.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> shows(content, "新入的熊猫 Dunk，百搭！")));
    }

    @Test
    public void personalTabShowsTheSignedInProfile() throws Exception {
        UserApiClient.httpHandler(activity).authenticationWithAccount("sneaker", "secret123", null);
        assertTrue(Backend.await(() -> User.isLogin(activity)));
        activity.findViewById(R.id.tab_personal).performClick();
        View content = activity.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> shows(content, "球鞋小白")));
    }

    @Test
    public void tradeTabShowsTheSaleRequests() throws Exception {
        activity.findViewById(R.id.tab_trade).performClick();
        View content = activity.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> shows(content, "Air Jordan 1 Chicago")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tradeListLoadsTheNextPageAtItsEnd() throws Exception {
        activity.findViewById(R.id.tab_trade).performClick();
        View content = activity.findViewById(R.id.main_content);
        ListView list = ((StickyListHeadersListView) content.findViewById(R.id.sticky_list)).getWrappedList();
        // the trade tab's own refresh layout: the home tab, shown first, has one too
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) content.findViewById(R.id.sticky_list).getParent();
        // the first page (4 rows) between the header and the footer; the tab reloads it a quarter second after it opens
        assertTrue(Backend.await(() -> list.getCount() == 6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Backend.await(() -> !refresh.isRefreshing()));
        list.setSelection(list.getCount() - 1);
        assertTrue(Backend.await(() -> shows(content, "New Balance 990v5")));
    }

    @Test
    public void tradeListKeepsItsSortOnAPull() throws Exception {
        activity.findViewById(R.id.tab_trade).performClick();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.sticky_list).getParent();
        assertTrue(Backend.await(() -> shows(refresh, "Air Jordan 1 Chicago")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabScreensTest.clickOn(refresh, "价格");
        assertTrue(Backend.await(() -> shows(refresh, "¥3099")));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(Backend.await(() -> !refresh.isRefreshing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(refresh, "¥3099"));
    }

    @Test
    public void newsTabShowsTheNews() throws Exception {
        activity.findViewById(R.id.tab_news).performClick();
        View content = activity.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> shows(content, "Dunk 热潮还会持续吗")));
    }

    @Test
    public void newsChannelsComeBackWhenTheScreenIsRebuilt() throws Exception {
        activity.findViewById(R.id.tab_news).performClick();
        assertTrue(Backend.await(() -> shows(activity.findViewById(R.id.main_content), "Dunk 热潮还会持续吗")));
        MainActivity rebuilt = controller.recreate().get();
        rebuilt.findViewById(R.id.tab_news).performClick();
        // each channel's list keeps its channel
        assertTrue(Backend.await(() -> rebuilt.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NewsListFragment).map(fragment -> ((NewsListFragment) fragment).newsType)
                .collect(Collectors.toSet()).equals(new HashSet<>(Arrays.asList(154, 155, 156, 158, 159, 160)))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mallTabShowsTheProducts() throws Exception {
        activity.findViewById(R.id.tab_mall).performClick();
        View content = activity.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> shows(content, "Ultra Boost 4.0")));
        // the second page comes at the list's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StickyListHeadersListView list = content.findViewById(R.id.product_list);
        list.setSelection(list.getCount() - 1);
        assertTrue(Backend.await(() -> ((MallListAdapter) list.getAdapter()).groups.toString().contains("Vans Old Skool")));
    }

    @Test
    public void mallLoanTileAnswersUnpaid() throws Exception {
        activity.findViewById(R.id.tab_mall).performClick();
        View loan = activity.findViewById(R.id.main_content).findViewById(R.id.shaop_mall_loan);
        assertTrue(Backend.await(loan::hasOnClickListeners));
        loan.performClick();
        assertEquals("借款申请未完成", ShadowToast.getTextOfLatestToast());
    }
}
