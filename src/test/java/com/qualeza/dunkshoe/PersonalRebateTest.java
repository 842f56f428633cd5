package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Rebate: the card with its QR code, the fans, the account, incomes, withdrawals and the
 * certification they need.
 */
public class PersonalRebateTest extends PersonalTestBase {

    private Activity openRebate() throws Exception {
        signIn("sneaker", "secret123");
        return open(main, R.id.personal_rebate);
    }

    /** The account, then the certification screen that withdrawing asks for. */
    private Activity openCertification(Activity manage) throws Exception {
        assertTrue(showsSoon(manage, "可提现 91.30 元"));
        manage.findViewById(R.id.rebate_manage_action).performClick();
        assertTrue(dialogShowsSoon("提现前请先完成实名认证"));
        clickInDialog(R.id.alert_positive);
        return started(manage);
    }

    @Test
    public void cardShowsTheLinksQrCodeAndTheFansPage() throws Exception {
        Activity card = openRebate();
        assertTrue(showsSoon(card, "球鞋小白"));
        ImageView qr = card.findViewById(R.id.rebate_profile_qr);
        assertTrue(Backend.await(() -> qr.getDrawable() != null));

        // Five fans, four a page: the fifth comes with the next page.
        Activity fans = open(card, R.id.rebate_profile_second);
        assertTrue(showsSoon(fans, "5"));
        ListView list = fans.findViewById(R.id.personal_paged_list);
        assertTrue(Backend.await(() -> rows(list) == 5));
        assertTrue(showsSoon(fans, "大熊"));
    }

    @Test
    public void withdrawalAsksForCertificationThenPostsTheIncome() throws Exception {
        // Not certified yet: the alert leads to the certification screen.
        Activity manage = open(openRebate(), R.id.rebate_profile_first);
        Activity certification = openCertification(manage);
        ((EditText) certification.findViewById(R.id.certification_name)).setText("张小白");
        ((EditText) certification.findViewById(R.id.certification_id_card)).setText("11010519491231002X");
        ((EditText) certification.findViewById(R.id.certification_alipay)).setText("sneaker@example.com");
        ((EditText) certification.findViewById(R.id.certification_phone)).setText("13800000001");
        certification.findViewById(R.id.certification_submit).performClick();
        assertTrue(Backend.await(certification::isFinishing));

        manage.findViewById(R.id.rebate_manage_action).performClick();
        assertTrue(Backend.await(() -> shadowOf(manage).peekNextStartedActivity() != null));
        Activity post = started(manage);
        post.findViewById(R.id.rebate_post_fill).performClick();
        assertEquals("91.30", ((EditText) post.findViewById(R.id.rebate_post_amount)).getText().toString());
        post.findViewById(R.id.rebate_post_submit).performClick();
        assertTrue(Backend.await(() -> shadowOf(post).peekNextStartedActivity() != null));
        Activity success = started(post);
        assertTrue(showsSoon(success, "提现申请已提交：91.30 元"));

        // The record is stored: the records screen lists it first, and nothing is left.
        Activity records = open(manage, R.id.rebate_manage_records);
        assertTrue(showsSoon(records, "91.30"));
        manage.findViewById(R.id.rebate_manage_action).performClick();
        assertTrue(dialogShowsSoon("暂无可提现的佣金"));
    }

    @Test
    public void incomesAreSearchedAsTypedAndPaged() throws Exception {
        Activity manage = open(openRebate(), R.id.rebate_profile_first);
        Activity income = open(manage, R.id.rebate_manage_income);
        ListView list = income.findViewById(R.id.personal_paged_list);
        // Six incomes, four a page.
        assertTrue(Backend.await(() -> rows(list) == 6));

        EditText search = income.findViewById(R.id.rebate_income_search);
        search.setText("Luna");
        assertTrue(Backend.await(() -> rows(list) == 2));
        assertTrue(shows(list, "Dunk Low 熊猫"));
        assertFalse(shows(list, "Ultra Boost 4.0"));

        income.findViewById(R.id.rebate_income_clear).performClick();
        assertTrue(Backend.await(() -> rows(list) == 6));
        assertTrue(showsSoon(income, "Ultra Boost 4.0"));
    }

    @Test
    public void idCardFilterTakesXOnlyAsTheEighteenthCharacter() throws Exception {
        EditText idCard = openCertification(open(openRebate(), R.id.rebate_profile_first)).findViewById(R.id.certification_id_card);
        idCard.setText("1101051949123100");
        idCard.append("X");
        idCard.append("a");
        idCard.append("2x");
        assertEquals("1101051949123100", idCard.getText().toString());
        idCard.append("2");
        idCard.append("X");
        idCard.append("7");
        assertEquals("11010519491231002X", idCard.getText().toString());
    }

    @Test
    public void accountShowsAToastWhenTheNetworkFails() throws Exception {
        Activity card = openRebate();
        server.stop();
        open(card, R.id.rebate_profile_first);
        assertTrue(Backend.await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast())));
    }
}
