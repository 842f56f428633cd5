package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static com.qualeza.dunkshoe.CommunityScreens.find;
import static com.qualeza.dunkshoe.CommunityScreens.next;
import static com.qualeza.dunkshoe.CommunityScreens.signIn;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Topics: following from the topic lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityTopicTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Activity openAllTopics() throws Exception {
        View content = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> find(content, "新入的熊猫 Dunk，百搭！") != null));
        content.findViewById(R.id.hot_topic_all).performClick();
        return next(main);
    }

    @Test
    public void followsATopicFromTheAllTopicsListAndUnfollowsItFromTheFollowedList() throws Exception {
        signIn(main);
        Activity topics = openAllTopics();
        View pager = topics.findViewById(R.id.topic_all_pager);
        assertTrue(Backend.await(() -> find(pager, "#晒鞋大赛#") != null));
        // Topic 1 stands on the right of the first row
        ((View) find(pager, "#晒鞋大赛#").getParent()).findViewById(R.id.right_item_follow).performClick();
        assertTrue(Backend.await(() -> User.isFollowTopic("1")));

        // The followed page, read anew from the server, holds it; its button unfollows it
        View followed = openAllTopics().findViewById(R.id.topic_all_pager);
        assertTrue(Backend.await(() -> find(followed, "晒鞋大赛") != null));
        ((View) find(followed, "晒鞋大赛").getParent()).findViewById(R.id.right_item_follow).performClick();
        assertTrue(Backend.await(() -> !User.isFollowTopic("1")));
        View reread = openAllTopics().findViewById(R.id.topic_all_pager);
        assertTrue(Backend.await(() -> find(reread, "今日上脚") != null));
        assertEquals(null, find(reread, "晒鞋大赛"));
    }
}
