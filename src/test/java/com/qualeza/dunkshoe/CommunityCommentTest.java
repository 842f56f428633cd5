package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.CommunityScreens.find;
import static com.qualeza.dunkshoe.CommunityScreens.next;
import static com.qualeza.dunkshoe.CommunityScreens.row;
import static com.qualeza.dunkshoe.CommunityScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The @user picker of a feed's comment box, a feed's new comment and an evaluation's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityCommentTest {

    private BackendServer server;
    private MainActivity main;
    private View discover;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main);
        discover = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> find(discover, "新入的熊猫 Dunk，百搭！") != null));
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    @Test
    public void theAtUserPickerFiltersAsTypedAndReturnsThePick() throws Exception {
        row(discover, "5", "avator").findViewById(R.id.layout_bg).performClick();
        Activity detail = next(main);
        EditText comment = (EditText) detail.findViewById(R.id.feed_show_comment_edit);
        comment.getText().insert(0, "@");
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class), asked.intent).setup().get();
        View list = picker.findViewById(R.id.at_user_list);
        // The followed users first, then those found for what is typed
        assertTrue(Backend.await(() -> find(list, "鉴定师老王") != null));
        ((EditText) picker.findViewById(R.id.at_user_search)).setText("Lu");
        assertTrue(Backend.await(() -> find(list, "Luna") != null && find(list, "鉴定师老王") == null));
        ((ListView) list).performItemClick(((ListView) list).getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("@Luna ", comment.getText().toString());
        // the comment is sent and the feed, loaded again, shows it first
        comment.getText().append("好看");
        detail.findViewById(R.id.feed_show_comment_send).performClick();
        View rows = detail.findViewById(R.id.feed_show_list);
        assertTrue(Backend.await(() -> find(rows, "球鞋小白: @Luna 好看") != null && find(rows, "Luna: 好看") != null));
        assertEquals("1", server.rows("feed_comments").get(0).get("creator_id").getAsString());
        // it is one of 我的评论, among the community ones
        main.findViewById(R.id.tab_personal).performClick();
        main.findViewById(R.id.personal_comment).performClick();
        Activity mine = next(main);
        View own = mine.findViewById(R.id.personal_paged_list);
        assertTrue(Backend.await(() -> find(own, "@Luna 好看") != null && find(own, "新入的熊猫 Dunk，百搭！") != null));
        Spinner type = (Spinner) mine.findViewById(R.id.my_comment_spinner);
        type.setSelection(2);
        assertTrue(Backend.await(() -> find(own, "@Luna 好看") == null));
        type.setSelection(1);
        assertTrue(Backend.await(() -> find(own, "@Luna 好看") != null));
    }

    @Test
    public void anEvaluationsCommentsPageAndTakeANewOne() throws Exception {
        // One comment a page
        server.stop();
        server = new BackendServer(0, 1);
        System.setProperty("dunkshoe.api.base", server.start());
        Activity evaluation = Robolectric.buildActivity(com.qualeza.dunkshoe.activity.EvaluationShowActivity.class,
                new Intent().putExtra("evaluationId", "5")).setup().get();
        evaluation.findViewById(R.id.evaluation_show_comments).performClick();
        Activity comments = next(evaluation);
        View list = comments.findViewById(R.id.evaluation_comment_list);
        // The second page comes as the list's end shows
        assertTrue(Backend.await(() -> find(list, "配色很赞") != null && find(list, "做工一般") != null));

        ((EditText) comments.findViewById(R.id.evaluation_comment_edit)).setText("想入手");
        comments.findViewById(R.id.evaluation_comment_send).performClick();
        assertTrue(Backend.await(() -> find(list, "想入手") != null));
    }
}
