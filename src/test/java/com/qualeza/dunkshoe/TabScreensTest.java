package com.qualeza.dunkshoe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Screens that the home and trade tabs open, showing what they read from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TabScreensTest {

    private BackendServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    /** The shown TextView under the view that holds the text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view around the text that listens for clicks. */
    static void clickOn(View root, String text) throws InterruptedException {
        assertTrue(text, Backend.await(() -> find(root, text) != null));
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the screen that the last click started. */
    private Activity next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void signIn() throws InterruptedException {
        UserApiClient.httpHandler(activity).authenticationWithAccount("sneaker", "secret123", null);
        assertTrue(Backend.await(() -> User.isLogin(activity)));
    }

    @Test
    public void rankIconShowsTheRanking() throws Exception {
        View content = activity.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> content.findViewById(R.id.rank_image) != null
                && content.findViewById(R.id.rank_image).hasOnClickListeners()));
        content.findViewById(R.id.rank_image).performClick();
        Activity rank = next();
        // users by level: 鉴定师老王 is level 7
        assertTrue(Backend.await(() -> find(rank.getWindow().getDecorView(), "1. 鉴定师老王  Lv.7") != null));
    }

    @Test
    public void appraiserRowShowsRoleAndHistoryCount() throws Exception {
        View content = activity.findViewById(R.id.main_content);
        content.findViewById(R.id.home_nav_appraise).performClick();
        clickOn(content, "鉴定师老王");
        Activity record = next();
        assertTrue(Backend.await(() -> find(record.getWindow().getDecorView(), "资深鉴定师  历史鉴定 4 次") != null));
    }

    @Test
    public void saleRequestRowShowsTheRequest() throws Exception {
        signIn();
        activity.findViewById(R.id.tab_trade).performClick();
        clickOn(activity.findViewById(R.id.main_content), "Air Jordan 1 Chicago");
        Activity detail = next();
        View root = detail.getWindow().getDecorView();
        assertTrue(Backend.await(() -> find(root, "555088-101") != null));
        for (String text : new String[]{"Air Jordan 1 Chicago", "¥2999", "42码", "全新未试穿", "有鞋盒"}) {
            assertNotNull(text, find(root, text));
        }
    }
}
