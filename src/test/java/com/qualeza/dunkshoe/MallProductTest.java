package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.HTProductOrderActivity;
import com.qualeza.dunkshoe.activity.HTProductShowActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The mall's product pages: the HT product page's favourite toggle, weight rule and order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MallProductTest {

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

    private void signIn() throws Exception {
        UserApiClient.httpHandler(main).authenticationWithAccount("sneaker", "secret123", null);
        assertTrue(Backend.await(() -> User.isLogin(main)));
    }

    /** The answer of a GET through the app's client. */
    private JSONObject get(String path) throws Exception {
        JSONObject[] answer = new JSONObject[1];
        UserApiClient.httpHandler(main).getData(path, null, r -> answer[0] = r, r -> answer[0] = r);
        assertTrue(Backend.await(() -> answer[0] != null));
        return answer[0];
    }

    /** The activity that the intent names, set up. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private HTProductShowActivity openHTProduct() throws Exception {
        Intent intent = new Intent().putExtra("productId", "6");
        HTProductShowActivity page = open(HTProductShowActivity.class, intent);
        TextView name = page.findViewById(R.id.ht_product_name);
        assertTrue(Backend.await(() -> "Nike Dunk Low 海外直邮".equals(name.getText().toString())));
        return page;
    }

    private static int iconOf(Activity page) {
        ImageView icon = page.findViewById(R.id.ht_product_collect);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void htProductCollectTogglesAndASecondReadShowsIt() throws Exception {
        signIn();
        HTProductShowActivity page = openHTProduct();
        assertEquals(R.drawable.ico_btn_favorite_default, iconOf(page));
        page.findViewById(R.id.ht_product_collect_button).performClick();
        assertTrue(Backend.await(() -> User.isCollectProduct("6")));
        JSONArray stored = get("/api/my/collection_products").getJSONArray("data");
        assertEquals(1, stored.length());
        assertEquals("6", stored.getJSONObject(0).getString("id"));

        HTProductShowActivity again = openHTProduct();
        assertEquals(R.drawable.ico_btn_favorite_selected, iconOf(again));
        again.findViewById(R.id.ht_product_collect_button).performClick();
        assertTrue(Backend.await(() -> !User.isCollectProduct("6")));
        assertEquals(0, get("/api/my/collection_products").getJSONArray("data").length());
    }

    @Test
    public void htProductWeightRulePopupShowsTheRule() throws Exception {
        HTProductShowActivity page = openHTProduct();
        page.findViewById(R.id.ht_product_weight_rule).performClick();
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(MainActivityTest.shows(popup.getContentView(), "首重1kg 50元，续重每0.5kg 20元"));
    }

    @Test
    public void htProductOrderButtonCreatesTheOrderAndOpensIt() throws Exception {
        signIn();
        HTProductShowActivity page = openHTProduct();
        page.findViewById(R.id.ht_product_buy).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(HTProductOrderActivity.class.getName(), order.getComponent().getClassName());
        HTProductOrderActivity orderPage = open(HTProductOrderActivity.class, order);
        TextView state = orderPage.findViewById(R.id.status_name);
        assertTrue(Backend.await(() -> "待付款".equals(state.getText().toString())));
    }
}
