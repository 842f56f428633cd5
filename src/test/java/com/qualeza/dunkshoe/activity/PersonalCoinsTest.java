package com.qualeza.dunkshoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qualeza.dunkshoe.Backend;
import com.qualeza.dunkshoe.PersonalTestBase;
import com.qualeza.dunkshoe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in, level, coins and earning, and the notification settings.
 */
public class PersonalCoinsTest extends PersonalTestBase {

    @Test
    public void signInShowsTheDayThenTheLevelUp() throws Exception {
        signIn("rebater", "rebate1313");
        open(main, R.id.personal_sign_in);
        assertTrue(dialogShowsSoon("今日已获得5金币"));
        // The day count rolls from 0 to 1.
        ViewGroup days = ShadowDialog.getLatestDialog().findViewById(R.id.sign_day);
        assertTrue(Backend.await(() -> days.getChildCount() == 1 && "1".equals(((TextView) days.getChildAt(0)).getText().toString())));
        assertTrue(dialogShowsSoon("+11"));
        clickInDialog(R.id.dialog_close);
        assertTrue(dialogShowsSoon("LV.1"));

        // Stored: the tab, shown again, has the new level and the day signed.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_personal).performClick();
        assertTrue(showsSoon(main, "LV1"));
        assertTrue(main.findViewById(R.id.personal_sign_in).isSelected());
    }

    @Test
    public void aShareEarnsCoins() throws Exception {
        signIn("sneaker", "secret123");
        Activity coins = open(main, R.id.personal_sign_in);
        assertTrue(showsSoon(coins, "金币 63"));
        Activity earn = open(coins, R.id.level_coin_earn_coin);
        earn.findViewById(R.id.earn_coin_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(earn).getNextStartedActivity().getAction());
        Activity again = Robolectric.buildActivity(LevelCoinActivity.class).setup().get();
        assertTrue(showsSoon(again, "金币 65"));
    }

    @Test
    public void earnMoneyListOpensItsResourcesAndTheRulesShow() throws Exception {
        signIn("sneaker", "secret123");
        Activity coins = open(main, R.id.personal_sign_in);
        Activity money = open(coins, R.id.level_coin_earn_money);
        assertTrue(Backend.await(() -> rows(money.findViewById(R.id.earn_money_list)) == 5));
        assertTrue(showsSoon(money, "Ultra Boost 4.0"));
        ((ViewGroup) money.findViewById(R.id.earn_money_banners)).getChildAt(0).performClick();
        assertEquals("http://www.sneakerapp.example/rebate/double", shadowOf(money).getNextStartedActivity().getStringExtra("url"));
        View row = ((ViewGroup) money.findViewById(R.id.earn_money_list)).getChildAt(1);
        row.performClick();
        Intent product = shadowOf(money).getNextStartedActivity();
        assertEquals(ProductShowActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("5", product.getStringExtra("productId"));
        // Each row opens the product it names
        ((ViewGroup) money.findViewById(R.id.earn_money_list)).getChildAt(3).performClick();
        Activity concord = Robolectric.buildActivity(ProductShowActivity.class, shadowOf(money).getNextStartedActivity()).setup().get();
        assertTrue(showsSoon(money, "Air Jordan 11 Concord") && showsSoon(concord, "Air Jordan 11 Concord"));

        Activity rules = open(coins, R.id.level_coin_rule);
        assertTrue(rules.getString(R.string.personal_integration_rule).length() > 0);
        assertTrue(showsSoon(rules, rules.getString(R.string.personal_integration_rule)));
    }

    @Test
    public void notificationSettingsAreStored() throws Exception {
        signIn("sneaker", "secret123");
        Activity settings = open(main, R.id.personal_setting);
        Activity notifications = open(settings, R.id.setting_notification);
        CompoundButton evening = notifications.findViewById(R.id.notification_evening);
        assertTrue(Backend.await(() -> evening.isChecked()));
        evening.performClick();
        assertTrue(Backend.await(() -> server.rows("users").stream()
                .anyMatch(user -> "1".equals(user.get("id").getAsString()) && "false".equals(String.valueOf(user.get("evening_notification"))))));

        Activity reopened = open(settings, R.id.setting_notification);
        CompoundButton eveningAgain = reopened.findViewById(R.id.notification_evening);
        assertTrue(Backend.await(() -> !eveningAgain.isChecked() && ((CompoundButton) reopened.findViewById(R.id.notification_all)).isChecked()));
    }
}
