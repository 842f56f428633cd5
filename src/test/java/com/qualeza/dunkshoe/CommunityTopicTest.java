package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.CommunityScreens.find;
import static com.qualeza.dunkshoe.CommunityScreens.next;
import static com.qualeza.dunkshoe.CommunityScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        Backend.stop(server);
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

    /** Types the text a character at a time at the cursor. */
    private static void type(EditText edit, String text) {
        for (char c : text.toCharArray()) {
            edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void createsATopicWithACappedTitleAndACountedIntroduction() throws Exception {
        signIn(main);
        Activity topics = openAllTopics();
        topics.findViewById(R.id.topic_all_create).performClick();
        Activity create = next(topics);
        EditText title = (EditText) create.findViewById(R.id.create_topic_title);
        type(title, "这是一个超过十个字的话题名称");
        assertEquals(10, title.length());
        type((EditText) create.findViewById(R.id.create_topic_introduction), "每天上脚");
        assertEquals("4", ((TextView) create.findViewById(R.id.create_topic_count)).getText().toString());
        // A character put before the text counts as well
        ((EditText) create.findViewById(R.id.create_topic_introduction)).getText().insert(0, "新");
        assertEquals("5", ((TextView) create.findViewById(R.id.create_topic_count)).getText().toString());
        create.findViewById(R.id.create_topic_submit).performClick();
        assertTrue(Backend.await(create::isFinishing));
        assertEquals("已提交，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicsIntroductionPagesItsFollowers() throws Exception {
        // One follower a page
        server.stop();
        server = new BackendServer(0, 1);
        System.setProperty("dunkshoe.api.base", server.start());
        Intent intent = new Intent(main, TopicShowActivity.class).putExtra("topicId", "2").putExtra("topicTitle", "今日上脚");
        Activity topic = Robolectric.buildActivity(TopicShowActivity.class, intent).setup().get();
        assertTrue(Backend.await(() -> find(topic.findViewById(R.id.topic_show_fans), "2 人关注") != null));
        topic.findViewById(R.id.topic_show_brief).performClick();
        Activity introduction = next(topic);
        View list = introduction.findViewById(R.id.topic_introduction_list);
        // The second page comes as the list's end shows
        assertTrue(Backend.await(() -> find(list, "球鞋小白") != null && find(list, "鉴定师老王") != null));
    }
}
