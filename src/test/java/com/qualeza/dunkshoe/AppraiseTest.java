package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.MainActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.BuyAppraiseCountActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.appraise.transfer.TransferActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        Backend.stop(server);
    }

    private void signIn(String name, String password) throws Exception {
        assertTrue(Backend.signIn(activity, name, password));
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

    /** A list's row that shows the post's title: the post's detail, once it shows the title. */
    private static Activity detail(Activity screen, int list, String title) throws Exception {
        clickRow(screen.findViewById(list), title);
        Activity detail = opened(screen);
        assertTrue(Backend.await(() -> shows(detail.findViewById(android.R.id.content), title)));
        return detail;
    }

    /** The detail's verdict button: AppraiseDialogFragment's dialog. */
    private static Dialog verdictDialog(Activity detail) throws Exception {
        View appraise = detail.findViewById(R.id.appraise_detail_appraise);
        assertTrue(Backend.await(() -> appraise.getVisibility() == View.VISIBLE));
        appraise.performClick();
        assertTrue(Backend.await(() -> detail.getFragmentManager().findFragmentByTag("appraise") != null));
        return ((DialogFragment) detail.getFragmentManager().findFragmentByTag("appraise")).getDialog();
    }

    /** Home tab, appraisal page, an appraiser's row: the appraiser's record. */
    private Activity appraiserRecord(String name) throws Exception {
        activity.findViewById(R.id.home_nav_appraise).performClick();
        clickRow(activity.findViewById(R.id.appraise_child_text_recycler), name);
        return opened(activity);
    }

    /** The record's "ask" button, then a type (its button): the release form. */
    private static Activity releaseForm(Activity record, int type) throws Exception {
        record.findViewById(R.id.appraiser_record_release).performClick();
        Activity choose = opened(record);
        TextView remain = (TextView) choose.findViewById(R.id.appraise_type_remain);
        assertTrue(Backend.await(() -> remain.length() > 0));
        choose.findViewById(type).performClick();
        return opened(choose);
    }

    /** Fills the form's title, brand (a spinner position, 0 for none) and pictures. */
    private static void fill(Activity form, String title, int brand, int pictures) throws Exception {
        ((EditText) form.findViewById(R.id.appraise_release_title)).setText(title);
        Spinner spinner = (Spinner) form.findViewById(R.id.appraise_release_spinner);
        spinner.setSelection(brand);
        assertTrue(Backend.await(() -> spinner.getSelectedView() != null && spinner.getSelectedItemPosition() == brand));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pictures; i++) {
            form.findViewById(R.id.appraise_release_add_picture).performClick();
            Intent pick = shadowOf(form).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            File picture = File.createTempFile("shoe", ".jpg");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
    }

    private static boolean alertShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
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
        Activity detail = detail(openPersonalEntry(R.id.personal_appraise_task), R.id.appraise_task_list, "熊猫 Dunk 真假");
        View content = detail.findViewById(android.R.id.content);
        assertTrue(shows(content, "鉴定师老王"));
        Dialog dialog = verdictDialog(detail);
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
        Activity detail = detail(openPersonalEntry(R.id.personal_layout_appraise), R.id.my_appraise_list, "熊猫 Dunk 真假");
        View content = detail.findViewById(android.R.id.content);

        ((EditText) detail.findViewById(R.id.appraise_detail_comment_input)).setText("做工不错");
        detail.findViewById(R.id.appraise_detail_comment_send).performClick();
        assertTrue(Backend.await(() -> shows(content, "球鞋小白：做工不错")));

        detail.findViewById(R.id.appraise_detail_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        TextView amount = (TextView) reward.findViewById(R.id.dialog_default_money);
        assertTrue(Backend.await(() -> amount.getText().length() > 0));
        String price = amount.getText().toString();
        reward.findViewById(R.id.dialog_submit).performClick();
        // every screen started so far stands in that list too: wait for the payment screen's
        assertTrue(Backend.await(() -> shadowOf(detail).peekNextStartedActivityForResult().intent
                .hasExtra("com.pingplusplus.android.PaymentActivity.CHARGE")));

        // the payment screen gets the charge that the stand-in stored for the post
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        JSONObject charge = new JSONObject(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("3", CommonUtils.V(charge, "post_id"));
        assertEquals("unpaid", CommonUtils.V(charge, "state"));
        assertEquals(Double.parseDouble(price), charge.getDouble("price"), 0.001);
    }

    @Test
    public void aRewardOfJustADotIsRefused() throws Exception {
        signIn("sneaker", "secret123");
        Activity detail = detail(openPersonalEntry(R.id.personal_layout_appraise), R.id.my_appraise_list, "熊猫 Dunk 真假");
        detail.findViewById(R.id.appraise_detail_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.dialog_other_money).performClick();
        ((EditText) reward.findViewById(R.id.dialog_money_input)).setText(".");
        reward.findViewById(R.id.dialog_submit).performClick();
        assertEquals("打赏金额应该大于0元！", ShadowToast.getTextOfLatestToast());
        assertTrue(reward.isShowing());
    }

    @Test
    public void releasesASneakerAppraisalThatShowsInMyAppraisals() throws Exception {
        signIn("luna", "moon789");
        Activity form = releaseForm(appraiserRecord("鉴定师老王"), R.id.appraise_type_sneaker);
        fill(form, "Dunk Low 求鉴定", 1, 1);
        form.findViewById(R.id.appraise_release_submit).performClick();
        assertTrue(Backend.await(() -> shadowOf(form).peekNextStartedActivity() != null));

        Activity detail = opened(form);
        View content = detail.findViewById(android.R.id.content);
        assertTrue(Backend.await(() -> shows(content, "Dunk Low 求鉴定") && shows(content, "鉴定师老王") && shows(content, "待鉴定")));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.appraise_detail_images)).getChildCount());
        // the related posts: those of its category
        assertTrue(Backend.await(() -> shows(detail.findViewById(R.id.appraise_detail_related), "熊猫 Dunk 真假")));
        Activity mine = openPersonalEntry(R.id.personal_layout_appraise);
        assertTrue(Backend.await(() -> shows(mine.findViewById(R.id.my_appraise_list), "Dunk Low 求鉴定")));
    }

    @Test
    public void appraiserHandsATaskOnToAnotherAppraiser() throws Exception {
        signIn("wang", "appraise456");
        Activity detail = detail(openPersonalEntry(R.id.personal_appraise_task), R.id.appraise_task_list, "Yeezy 350 求鉴定");
        View content = detail.findViewById(android.R.id.content);
        assertTrue(shows(content, "鉴定师老王"));

        detail.findViewById(R.id.appraise_detail_transfer).performClick();
        Intent toTransfer = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, toTransfer).setup().get();
        clickRow(transfer.findViewById(R.id.transfer_list), "鉴定师小李  鉴定球鞋5年");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(transfer::isFinishing));

        // back on the detail, the stored post names its new appraiser
        shadowOf(detail).receiveResult(toTransfer, Activity.RESULT_OK, null);
        assertTrue(Backend.await(() -> shows(content, "鉴定师小李")));
    }

    @Test
    public void appraiserRecordFiltersItsPostsAndTheBulletinBoardShowsNotices() throws Exception {
        Activity record = appraiserRecord("鉴定师老王");
        View list = record.findViewById(R.id.appraiser_record_list);
        assertTrue(Backend.await(() -> shows(list, "AJ1 芝加哥细节") && shows(list, "悬赏8元")));

        record.findViewById(R.id.appraiser_record_filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(((ViewGroup) popup.getContentView()).getChildAt(0), "鉴定为真");
        assertTrue(Backend.await(() -> shows(list, "帆布鞋是否正品") && !shows(list, "AJ1 芝加哥细节")));
        assertFalse(popup.isShowing());

        activity.findViewById(R.id.appraise_child_text_notice).performClick();
        Activity board = opened(activity);
        assertTrue(Backend.await(() -> shows(board.findViewById(R.id.bulletin_board_list), "球鞋鉴定须知")
                && shows(board.findViewById(R.id.bulletin_board_list), "3条评论")));
    }

    @Test
    public void appraiserSetsTomorrowsUpperLimitFromTheTasks() throws Exception {
        signIn("wang", "appraise456");
        Activity tasks = openPersonalEntry(R.id.personal_appraise_task);
        TextView header = (TextView) tasks.findViewById(R.id.appraise_task_header);
        assertTrue(Backend.await(() -> header.getText().toString().contains("明日上限 25")));
        header.performClick();
        Activity limits = opened(tasks);
        ListView days = (ListView) limits.findViewById(R.id.upper_limit_days);
        assertTrue(Backend.await(() -> days.getChildCount() == 2));

        days.performItemClick(days.getChildAt(1), 1, 1);
        EditText count = (EditText) limits.findViewById(R.id.upper_limit_count);
        assertEquals("25", count.getText().toString());
        count.setText("30");
        limits.findViewById(R.id.upper_limit_submit).performClick();
        // the screen reloads what the stand-in stored
        assertTrue(Backend.await(() -> days.getAdapter().getItem(1).toString().endsWith("上限 30 件")));
        assertTrue(days.getAdapter().getItem(0).toString().endsWith("上限 20 件"));
    }

    // ---- rules and error paths

    @Test
    public void aUserWithNoCountsLeftIsSentToBuyThem() throws Exception {
        signIn("wang", "appraise456");
        Activity record = appraiserRecord("鉴定师小李");
        assertTrue(Backend.await(() -> shows(record.findViewById(android.R.id.content), "球鞋鉴定师  历史鉴定 0 次")));
        record.findViewById(R.id.appraiser_record_release).performClick();
        Activity choose = opened(record);
        View content = choose.findViewById(android.R.id.content);
        assertTrue(Backend.await(() -> shows(content, "剩余鉴定次数：0")));
        choose.findViewById(R.id.appraise_type_sneaker).performClick();
        assertEquals(BuyAppraiseCountActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReleasePastTheAppraisersDailyLimitIsRefused() throws Exception {
        signIn("luna", "moon789");
        Activity record = appraiserRecord("鉴定师小李");
        Activity form = releaseForm(record, R.id.appraise_type_sneaker);
        fill(form, "Dunk Low 求鉴定", 1, 1);
        form.findViewById(R.id.appraise_release_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("该鉴定师今日鉴定已达上限")));
        assertNull(shadowOf(form).getNextStartedActivity());

        // the refused release spent none of the user's counts
        record.findViewById(R.id.appraiser_record_release).performClick();
        Activity choose = opened(record);
        assertTrue(Backend.await(() -> shows(choose.findViewById(android.R.id.content), "剩余鉴定次数：1")));
    }

    @Test
    public void theFormsRefuseAMissingPictureOrBrand() throws Exception {
        signIn("luna", "moon789");
        Activity record = appraiserRecord("鉴定师老王");
        Activity sneaker = releaseForm(record, R.id.appraise_type_sneaker);
        fill(sneaker, "Dunk Low 求鉴定", 1, 0);
        sneaker.findViewById(R.id.appraise_release_submit).performClick();
        assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());

        Activity fashion = releaseForm(record, R.id.appraise_type_fashion);
        Spinner spinner = (Spinner) fashion.findViewById(R.id.appraise_release_spinner);
        assertTrue(shows(spinner.getAdapter().getDropDownView(1, null, spinner), "Supreme"));
        fill(fashion, "Box Logo 卫衣", 0, 1);
        fashion.findViewById(R.id.appraise_release_submit).performClick();
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sneaker).getNextStartedActivity());
        assertNull(shadowOf(fashion).getNextStartedActivity());
    }

    @Test
    public void aVerdictOnAnotherAppraisersPostIsRefused() throws Exception {
        signIn("li", "limit000");
        Activity detail = detail(appraiserRecord("鉴定师老王"), R.id.appraiser_record_list, "熊猫 Dunk 真假");
        verdictDialog(detail).findViewById(R.id.appraise_submit).performClick();
        assertTrue(Backend.await(() -> "只有本帖的鉴定师可以鉴定".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(detail.findViewById(android.R.id.content), "待鉴定"));
    }
}
