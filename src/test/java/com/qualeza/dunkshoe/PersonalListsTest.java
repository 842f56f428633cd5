package com.qualeza.dunkshoe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;

/**
 * The invite code, lotteries, release notices and comments.
 */
public class PersonalListsTest extends PersonalTestBase {

    /** Lets the answers still on their way arrive. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void inviteCodeAsksForAPhoneFirst() throws Exception {
        signIn("rebater", "rebate1313");
        Activity invite = open(main, R.id.personal_invite);
        assertTrue(dialogShowsSoon("该激活码需绑定手机方能使用"));
        clickInDialog(R.id.alert_negative);
        assertTrue(showsSoon(invite, "请先绑定手机号码"));

        invite = open(main, R.id.personal_invite);
        assertTrue(dialogShowsSoon("该激活码需绑定手机方能使用"));
        clickInDialog(R.id.alert_positive);
        AlertDialog phone = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(phone).getView()).setText("13800000013");
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Stored: the code now loads for a user with a phone.
        assertTrue(showsSoon(invite, "RBT13AB"));
    }

    @Test
    public void friendsCodeIsBoundOnce() throws Exception {
        signIn("sneaker", "secret123");
        Activity invite = open(main, R.id.personal_invite);
        assertTrue(showsSoon(invite, "SNK7K2Q"));
        ((EditText) invite.findViewById(R.id.invite_code_input)).setText("rbt13ab");
        invite.findViewById(R.id.invite_code_bind).performClick();
        assertTrue(dialogShowsSoon("绑定成功，获得50个金币"));
        clickInDialog(R.id.alert_positive);
        invite.findViewById(R.id.invite_code_bind).performClick();
        assertTrue(dialogShowsSoon("你已经绑定过邀请码了"));
    }

    @Test
    public void lotteriesNoticesAndCommentsPageAndFilter() throws Exception {
        signIn("rebater", "rebate1313");
        int[] joined = new int[1];
        for (String lottery : new String[]{"1", "2"}) {
            UserApiClient.httpHandler(main).postData(ApiPaths.lotteryJoinPath(lottery), new LinkedHashMap<String, String>(), response -> joined[0]++, null);
        }
        assertTrue(Backend.await(() -> joined[0] == 2));
        Activity lotteries = open(main, R.id.personal_lottery);
        assertTrue(Backend.await(() -> rows(lotteries.findViewById(R.id.personal_paged_list)) == 2));
        assertTrue(showsSoon(lotteries, "清洗套装"));
        assertTrue(showsSoon(lotteries, "鞋盒收纳"));
        Activity notices = open(main, R.id.personal_shoe_notice);
        assertTrue(Backend.await(() -> rows(notices.findViewById(R.id.personal_paged_list)) == 2));
        assertTrue(showsSoon(notices, "Nike Zoom Fly 5"));

        Activity comments = open(main, R.id.personal_comment);
        ListView list = comments.findViewById(R.id.personal_paged_list);
        assertTrue(Backend.await(() -> rows(list) == 6));
        Spinner spinner = comments.findViewById(R.id.my_comment_spinner);
        spinner.setSelection(2);
        assertTrue(Backend.await(() -> rows(list) == 3 && !shows(list, "同款！上脚很舒服")));
        assertTrue(shows(list, "求补货"));
        settle();
        spinner.setSelection(1);
        assertTrue(Backend.await(() -> rows(list) == 3 && shows(list, "同款！上脚很舒服")));
        assertFalse(shows(list, "求补货"));
    }
}
