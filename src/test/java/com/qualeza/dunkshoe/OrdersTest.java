package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.MainActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.HTProductOrderActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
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

    /** Builds the screen that the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
}
