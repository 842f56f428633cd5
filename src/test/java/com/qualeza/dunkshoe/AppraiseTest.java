package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.MainActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The appraisal jobs, walked from MainActivity through the app's own screens against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppraiseTest {

    private BackendServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void signIn(String name, String password) throws Exception {
        UserApiClient.httpHandler(activity).authenticationWithAccount(name, password, null);
        assertTrue(Backend.await(() -> User.isLogin(activity)));
    }

    /** The screen that the activity started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row of a list that shows the text, once it shows. */
    private static void clickRow(View list, String text) throws Exception {
        assertTrue(Backend.await(() -> shows(list, text)));
        if (list instanceof ListView) {
            ListView listView = (ListView) list;
            for (int i = 0; i < listView.getChildCount(); i++) {
                if (shows(listView.getChildAt(i), text)) {
                    listView.performItemClick(listView.getChildAt(i), listView.getFirstVisiblePosition() + i, 0);
                    return;
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) list;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (shows(recyclerView.getChildAt(i), text)) {
                recyclerView.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private Activity openPersonalEntry(int entry) throws Exception {
        activity.findViewById(R.id.tab_personal).performClick();
        View view = activity.findViewById(R.id.main_content).findViewById(entry);
        assertTrue(Backend.await(() -> view.getVisibility() == View.VISIBLE && view.isShown()));
        view.performClick();
        return opened(activity);
    }

    @Test
    public void appraiserGivesAVerdictOnATask() throws Exception {
        signIn("wang", "appraise456");
        Activity tasks = openPersonalEntry(R.id.personal_appraise_task);
        clickRow(tasks.findViewById(R.id.appraise_task_list), "熊猫 Dunk 真假");
        Activity detail = opened(tasks);
        View content = detail.findViewById(android.R.id.content);
        assertTrue(Backend.await(() -> shows(content, "熊猫 Dunk 真假") && shows(content, "鉴定师老王")));

        detail.findViewById(R.id.appraise_detail_appraise).performClick();
        assertTrue(Backend.await(() -> detail.getFragmentManager().findFragmentByTag("appraise") != null));
        Dialog dialog = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("appraise")).getDialog();
        dialog.findViewById(R.id.appraise_radio1).performClick();
        ((EditText) dialog.findViewById(R.id.appraise_content)).setText("鞋标做工正确");
        dialog.findViewById(R.id.appraise_submit).performClick();

        // the stand-in stored the verdict: the detail reloads with the result and no verdict button
        assertTrue(Backend.await(() -> shows(content, "鉴定为真")));
        assertEquals(View.GONE, detail.findViewById(R.id.appraise_detail_appraise).getVisibility());
    }

    @Test
    public void creatorCommentsAndRewardsFromMyAppraisals() throws Exception {
        signIn("sneaker", "secret123");
        Activity mine = openPersonalEntry(R.id.personal_layout_appraise);
        clickRow(mine.findViewById(R.id.my_appraise_list), "熊猫 Dunk 真假");
        Activity detail = opened(mine);
        View content = detail.findViewById(android.R.id.content);
        assertTrue(Backend.await(() -> shows(content, "熊猫 Dunk 真假")));

        ((EditText) detail.findViewById(R.id.appraise_detail_comment_input)).setText("做工不错");
        detail.findViewById(R.id.appraise_detail_comment_send).performClick();
        assertTrue(Backend.await(() -> shows(content, "球鞋小白：做工不错")));

        detail.findViewById(R.id.appraise_detail_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        TextView amount = (TextView) reward.findViewById(R.id.dialog_default_money);
        assertTrue(Backend.await(() -> amount.getText().length() > 0));
        String price = amount.getText().toString();
        reward.findViewById(R.id.dialog_submit).performClick();
        assertTrue(Backend.await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null));

        // the payment screen gets the charge that the stand-in stored for the post
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        JSONObject charge = new JSONObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("3", CommonUtils.V(charge, "post_id"));
        assertEquals("unpaid", CommonUtils.V(charge, "state"));
        assertEquals(Double.parseDouble(price), charge.getDouble("price"), 0.001);
    }
}
