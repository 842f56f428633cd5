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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendServer;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.qualeza.dunkshoe.activity.EvaluationArticleActivity;
import com.qualeza.dunkshoe.activity.EvaluationArticleTextEditActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The feed detail's more dialog, the chat screen's more and report dialogs, the article draft dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityDialogTest {

    private BackendServer server;
    private MainActivity main;
    private View discover;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        discover = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> find(discover, "新入的熊猫 Dunk，百搭！") != null));
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    private JSONObject feed(String id) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        UserApiClient.httpHandler(main).getData("feeds/" + id + "/v2_show", null, answer::set, answer::set);
        assertTrue(Backend.await(() -> answer.get() != null));
        return CommonUtils.OV(answer.get(), "feed");
    }

    /** The dialog shown after the one before, once its fragment has been added. */
    private static Dialog shown(Dialog before) throws Exception {
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != before));
        return ShadowDialog.getLatestDialog();
    }

    /** The title box in the article screen's list header. */
    private static EditText title(Activity article) {
        ListView list = (ListView) article.findViewById(R.id.evaluation_article_list);
        return (EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.evaluation_article_title);
    }

    /** Opens a feed's detail from its avatar row and its more dialog there. */
    private Activity openMore(String feedId) throws Exception {
        row(discover, feedId, "avator").findViewById(R.id.layout_bg).performClick();
        Activity detail = next(main);
        assertTrue(Backend.await(() -> row(detail.findViewById(R.id.feed_show_list), feedId, "avator") != null));
        detail.findViewById(R.id.feed_show_more).performClick();
        return detail;
    }

    @Test
    public void theMoreDialogCollectsReportsAndDeletesAnOwnFeed() throws Exception {
        Activity detail = openMore("5");
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.feed_collect_wrap).performClick();
        assertTrue(Backend.await(() -> find(more.getWindow().getDecorView(), "已收藏") != null));
        assertTrue(CommonUtils.BV(feed("5"), "is_collected"));

        // A report needs one of the seven reasons
        more.findViewById(R.id.feed_report_wrap).performClick();
        Dialog report = shown(more);
        report.findViewById(R.id.feed_report_submit).performClick();
        assertTrue(Backend.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择举报原因") != null));
        report.findViewById(R.id.feed_report_radio3).performClick();
        report.findViewById(R.id.feed_report_submit).performClick();
        // Closed before the answer comes, the report still goes through
        report.findViewById(R.id.feed_report_cancel).performClick();
        assertTrue(Backend.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));

        detail.findViewById(R.id.feed_show_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feed_other_wrap).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(detail::isFinishing));
        assertNull(feed("5"));
    }

    @Test
    public void theChatScreenBlocksAndReportsTheAuthorOfAFeed() throws Exception {
        openMore("4");
        ShadowDialog.getLatestDialog().findViewById(R.id.feed_other_wrap).performClick();
        Activity chat = next(ShadowDialog.getLatestDialog().getOwnerActivity() == null ? main : ShadowDialog.getLatestDialog().getOwnerActivity());
        assertTrue(chat instanceof ChatActivity);
        find(chat.getWindow().getDecorView(), "更多").performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.chat_defriend_wrap).performClick();
        assertTrue(Backend.await(() -> User.isBlockUser("2")));

        more.findViewById(R.id.chat_report_wrap).performClick();
        Dialog report = shown(more);
        report.findViewById(R.id.feed_report_radio7).performClick();
        ((EditText) report.findViewById(R.id.feed_report_other)).setText("骚扰信息");
        report.findViewById(R.id.feed_report_submit).performClick();
        report.findViewById(R.id.feed_report_cancel).performClick();
        assertTrue(Backend.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theDraftDialogResumesADraftOrStartsAnew() throws Exception {
        main.findViewById(R.id.publish_icon).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.get_layout)).getChildAt(2).performClick();
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity article = next(main);
        title(article).setText("AJ1 上脚");
        article.findViewById(R.id.evaluation_article_back).performClick();

        Activity again = Robolectric.buildActivity(EvaluationArticleActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.article_draft).performClick();
        assertEquals("AJ1 上脚", title(again).getText().toString());

        Activity fresh = Robolectric.buildActivity(EvaluationArticleActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.article_new).performClick();
        assertEquals("", title(fresh).getText().toString());
        Robolectric.buildActivity(EvaluationArticleActivity.class).setup();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTextEditorCapsAnArticleTitleAt40() throws Exception {
        main.findViewById(R.id.publish_icon).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.get_layout)).getChildAt(2).performClick();
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity article = next(main);
        title(article).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(article).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(EvaluationArticleTextEditActivity.class, asked.intent).setup().get();
        ((EditText) editor.findViewById(R.id.evaluation_text_edit)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来");
        assertEquals("标题不能超过40个字！", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.evaluation_text_done).performClick();
        shadowOf(article).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(40, title(article).length());
    }
}
