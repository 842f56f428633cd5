package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.MainActivityTest.shows;
import static com.qualeza.dunkshoe.TabScreensTest.clickOn;
import static com.qualeza.dunkshoe.TabScreensTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.JsonObject;

import com.qualeza.dunkshoe.activity.HTProductOrderActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.order.OrderActivity;
import com.qualeza.dunkshoe.activity.order.get.GetConfirmActivity;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.wxapi.WXPayEntryActivity;
import com.qualeza.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The orders area's jobs, from the signed-in user's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrdersTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserApiClient.httpHandler(main).authenticationWithAccount("sneaker", "secret123", null);
        assertTrue(Backend.await(() -> User.isLogin(main)));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Builds the screen of the type that the activity started (earlier starts of other screens are passed over). */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        assertTrue(type.getName(), Backend.await(() -> {
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null && found[0] == null; intent = shadowOf(from).getNextStartedActivity()) {
                found[0] = type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
            }
            return found[0] != null;
        }));
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Builds the screen that the activity started last for a result, and hands its result back. */
    static <T extends Activity> T forResult(Activity from, Class<T> type, Use<T> use) throws Exception {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue(type.getName(), Backend.await(() -> {
            for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null && found[0] == null; next = shadowOf(from).getNextStartedActivityForResult()) {
                found[0] = type.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        }));
        ShadowActivity.IntentForResult started = found[0];
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        use.accept(screen);
        assertTrue(Backend.await(screen::isFinishing));
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    interface Use<T> {
        void accept(T screen) throws Exception;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A row as the stand-in stores it. */
    JsonObject stored(String table, String id) throws Exception {
        java.lang.reflect.Method byId = BackendServer.class.getDeclaredMethod("byId", String.class, String.class);
        byId.setAccessible(true);
        return (JsonObject) byId.invoke(server, table, id);
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private HTProductOrderActivity htOrder() throws Exception {
        Intent intent = new Intent(main, HTProductOrderActivity.class).putExtra("orderId", "8");
        HTProductOrderActivity order = Robolectric.buildActivity(HTProductOrderActivity.class, intent).setup().get();
        View content = order.findViewById(R.id.container);
        assertTrue(Backend.await(() -> shows(content, "待付款") && shows(content, "Yeezy Boost 350 V2")));
        return order;
    }

    @Test
    public void htProductOrderCancelClosesTheOrder() throws Exception {
        HTProductOrderActivity order = htOrder();
        View content = order.findViewById(R.id.container);
        order.findViewById(R.id.contact_get).performClick();
        assertEquals("qualeza2", shadowOf(order).getNextStartedActivity().getStringExtra("userId"));
        order.findViewById(R.id.order_cancel).performClick();
        tapInDialog(R.id.alert_positive);
        assertTrue(Backend.await(() -> shows(content, "呃喔～交易关闭了")));
        assertTrue(shows(order.findViewById(R.id.order_operate), "删除订单"));
        // a refresh reads the order the stand-in closed
        order.findViewById(R.id.order_refresh).performClick();
        assertTrue(Backend.await(() -> shows(content, "订单已取消")));
    }

    @Test
    public void htProductOrderPaymentAnsweredUnpaidLeavesItUnpaid() throws Exception {
        HTProductOrderActivity order = htOrder();
        order.findViewById(R.id.order_operate).performClick();
        tapInDialog(R.id.dialog_payment_layout_wechat);
        tapInDialog(R.id.dialog_payment_btn_pay);
        ShadowActivity shadow = shadowOf(order);
        assertTrue(Backend.await(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        assertEquals(WXPayEntryActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertTrue(pay.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"pay_way\":1"));
        Activity payScreen = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup().get();
        shadow.receiveResult(pay.intent, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        assertTrue(dialogShows("订单支付失败，请重新支付!"));
        order.findViewById(R.id.order_refresh).performClick();
        assertTrue(Backend.await(() -> shows(order.findViewById(R.id.container), "待付款")));
    }

    /** The mall tab's product page, its buy button and the confirm screen it opens. */
    private <T extends Activity> T confirm(String product, Class<T> type) throws Exception {
        main.findViewById(R.id.tab_mall).performClick();
        clickOn(main.findViewById(R.id.main_content), product);
        Activity page = next(main, com.qualeza.dunkshoe.activity.ProductShowActivity.class);
        assertTrue(Backend.await(() -> find(root(page), product) != null));
        page.findViewById(R.id.product_show_buy).performClick();
        return next(page, type);
    }

    @Test
    public void placeAMallOrderAndPayUnpaid() throws Exception {
        GetConfirmActivity confirm = confirm("Ultra Boost 4.0", GetConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "张小白") != null));
        ViewGroup quantity = (ViewGroup) confirm.findViewById(R.id.order_direct_quantity);
        quantity.getChildAt(2).performClick();
        assertTrue(find(root(confirm), "待付金额：¥2198.00") != null);
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        OrderActivity order = next(confirm, OrderActivity.class);
        // the new order opens with the payment dialog
        assertTrue(Backend.await(() -> dialogShows("微信支付")));
        tapInDialog(R.id.dialog_payment_layout_wechat);
        tapInDialog(R.id.dialog_payment_btn_pay);
        forResult(order, WXPayEntryActivity.class, pay -> { });
        assertTrue(dialogShows("订单支付失败，请重新支付!"));
        String id = order.getIntent().getStringExtra("orderId");
        assertEquals("unpaid", stored("product_orders", id).get("state").getAsString());
        assertEquals(2, stored("product_orders", id).get("quantity").getAsInt());
        assertEquals(1, stored("product_orders", id).get("pay_way").getAsInt());
        assertTrue(shows(order.findViewById(R.id.container), "待付款"));
    }
}
