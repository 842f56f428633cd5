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
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import com.qualeza.dunkshoe.activity.HTProductOrderActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.order.OrderActivity;
import com.qualeza.dunkshoe.activity.OrderReturnApplyActivity;
import com.qualeza.dunkshoe.activity.OrderReturnExpressActivity;
import com.qualeza.dunkshoe.activity.ProductReturnActivity;
import com.qualeza.dunkshoe.activity.order.consignment.ConsignConfirmActivity;
import com.qualeza.dunkshoe.activity.order.get.GetConfirmActivity;
import com.qualeza.dunkshoe.activity.order.get.GetDetailActivity;
import com.qualeza.dunkshoe.activity.order.get.GetOrderListActivity;
import com.qualeza.dunkshoe.activity.order.presale.PresaleConfirmActivity;
import com.qualeza.dunkshoe.activity.personal.MyIdentityActivity;
import com.qualeza.dunkshoe.activity.personal.address.AddressEditActivity;
import com.qualeza.dunkshoe.activity.personal.address.AddressPickerActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.detail.SneakerDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.list.SneakerOrderListActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.OrderDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.SecondConfirmActivirty;
import com.qualeza.dunkshoe.activity.order.sneaker.second.SecondDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.submit.SneakerConfirmActivity;
import com.qualeza.dunkshoe.wxapi.WXPayEntryActivity;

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
        start("sneaker", "secret123");
    }

    private void start(String account, String password) throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Backend.signIn(main, account, password));
    }

    @After
    public void stop() {
        Backend.stop(server);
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
    JsonObject stored(String table, String id) {
        return server.rows(table).stream().filter(row -> row.get("id").getAsString().equals(id)).findFirst().orElse(null);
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
        order.findViewById(R.id.products_amount).performClick();
        assertTrue(dialogShows("120.00") && dialogShows("80.00"));
        ShadowDialog.getLatestDialog().dismiss();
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
        assertTrue(find(root(confirm), "尺码：42") != null);
        ViewGroup quantity = (ViewGroup) confirm.findViewById(R.id.order_direct_quantity);
        quantity.getChildAt(2).performClick();
        assertTrue(find(root(confirm), "待付金额：¥2198.00") != null);
        confirm.findViewById(R.id.order_direct_text_coupon).performClick();
        ListView coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_list);
        shadowOf(coupons).populateItems();
        shadowOf(coupons).performItemClick(1);
        tapInDialog(R.id.picker_done);
        assertTrue(find(root(confirm), "待付金额：¥2098.00") != null);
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
        assertEquals(100, stored("product_orders", id).get("coupon_amount").getAsInt());
        assertTrue(shows(order.findViewById(R.id.container), "待付款"));
        assertTrue(shows(order.findViewById(R.id.container), "尺码：42") && shows(order.findViewById(R.id.container), "- ¥100.00"));
    }

    @Test
    public void instalmentPlansLeadToACreditPaymentThatClosesTheOrder() throws Exception {
        GetConfirmActivity confirm = confirm("Ultra Boost 4.0", GetConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "张小白") != null));
        confirm.findViewById(R.id.order_direct_text_staging).performClick();
        assertTrue(Backend.await(() -> dialogShows("¥366.33 × 3期")));
        tapInDialog(R.id.dialog_staging_view_amount);
        OrderActivity order = next(confirm, OrderActivity.class);
        assertTrue(Backend.await(() -> dialogShows("¥366.33 × 3期") && dialogShows("可用额度：¥5000.00")));
        tapInDialog(R.id.dialog_payment_image_close);
        assertTrue(dialogShows("请尽快完成支付"));
        order.findViewById(R.id.order_operate).performClick();
        tapInDialog(R.id.dialog_payment_layout_staging_check);
        tapInDialog(R.id.dialog_payment_btn_pay);
        // the credit pay answers unpaid, and the order is closed
        String id = order.getIntent().getStringExtra("orderId");
        assertTrue(Backend.await(() -> "closed".equals(stored("product_orders", id).get("state").getAsString())));
    }

    @Test
    public void directOrderListOpensTheOrder() throws Exception {
        main.findViewById(R.id.tab_personal).performClick();
        View content = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> content.findViewById(R.id.personal_tab) != null));
        ((TabLayout) content.findViewById(R.id.personal_tab)).getTabAt(0).select();
        GetOrderListActivity list = next(main, GetOrderListActivity.class);
        assertTrue(Backend.await(() -> find(root(list), "合计：¥1299") != null));
        clickOn(root(list), "M20240506001");
        GetDetailActivity detail = next(list, GetDetailActivity.class);
        assertTrue(Backend.await(() -> find(root(detail), "订单号：M20240506001") != null));
    }

    @Test
    public void presaleOrderIsPlacedAfterTheBuyersNotes() throws Exception {
        PresaleConfirmActivity confirm = confirm("Air Jordan 11 Concord", PresaleConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "110105199001011234") != null));
        assertTrue(find(root(confirm), "待付金额：¥500.00") != null);
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        assertTrue(dialogShows("很抱歉。您未勾选买家需知，请同意买家需知"));
        confirm.findViewById(R.id.order_direct_check_protocol).performClick();
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        GetDetailActivity detail = next(confirm, GetDetailActivity.class);
        assertEquals(1, stored("product_orders", detail.getIntent().getStringExtra("orderId")).get("kind").getAsInt());
        assertTrue(Backend.await(() -> find(root(detail), "待付款") != null));
    }

    @Test
    public void consignmentOrderTakesTheIdentityAndAddress() throws Exception {
        Intent intent = new Intent(main, com.qualeza.dunkshoe.activity.ProductShowActivity.class).putExtra("productId", "60");
        Activity page = Robolectric.buildActivity(com.qualeza.dunkshoe.activity.ProductShowActivity.class, intent).setup().get();
        assertTrue(Backend.await(() -> find(root(page), "Air Jordan 4 Bred") != null));
        page.findViewById(R.id.product_show_buy).performClick();
        ConsignConfirmActivity confirm = next(page, ConsignConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "张小白") != null && find(root(confirm), "110105199001011234") != null));
        confirm.findViewById(R.id.order_direct_check_protocol).performClick();
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        GetDetailActivity detail = next(confirm, GetDetailActivity.class);
        JsonObject order = stored("product_orders", detail.getIntent().getStringExtra("orderId"));
        assertEquals(2, order.get("kind").getAsInt());
        assertEquals(1, order.get("id_card_id").getAsInt());
        assertEquals("张小白", order.get("user_name").getAsString());
    }

    @Test
    public void emptyAddressIsRefused() throws Exception {
        server.stop();
        start("luna", "moon789");
        GetConfirmActivity confirm = confirm("Ultra Boost 4.0", GetConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "待付金额：¥1099.00") != null));
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        assertTrue(Backend.await(() -> find(root(confirm), "很抱歉。您未填写收货地址，请添加收货地址") != null));
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void addressIsAddedEditedAndPickedForTheOrder() throws Exception {
        GetConfirmActivity confirm = confirm("Ultra Boost 4.0", GetConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "张小白") != null));
        confirm.findViewById(R.id.order_direct_layout_delivery).performClick();
        forResult(confirm, AddressPickerActivity.class, picker -> {
            assertTrue(Backend.await(() -> find(root(picker), "✓ 张小白") != null));
            picker.findViewById(R.id.personal_list_header).performClick();
            forResult(picker, AddressEditActivity.class, edit -> {
                type(edit, R.id.address_edit_name, "李小黑");
                type(edit, R.id.address_edit_phone, "13900000009");
                type(edit, R.id.address_edit_detail, "南京西路1号");
                android.widget.Spinner province = (android.widget.Spinner) edit.findViewById(R.id.address_edit_province);
                assertTrue(Backend.await(() -> province.getCount() == 2));
                province.setSelection(1);
                android.widget.Spinner district = (android.widget.Spinner) edit.findViewById(R.id.address_edit_district);
                assertTrue(Backend.await(() -> "静安区".equals(String.valueOf(district.getSelectedItem()))));
                edit.findViewById(R.id.address_edit_save).performClick();
            });
            ListView list = (ListView) picker.findViewById(R.id.personal_list);
            assertTrue(Backend.await(() -> list.getCount() == 2));
            shadowOf(list).populateItems();
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            forResult(picker, AddressEditActivity.class, edit -> {
                android.widget.Spinner district = (android.widget.Spinner) edit.findViewById(R.id.address_edit_district);
                assertTrue(Backend.await(() -> "静安区".equals(String.valueOf(district.getSelectedItem()))));
                assertEquals("13900000009", ((EditText) edit.findViewById(R.id.address_edit_phone)).getText().toString());
                type(edit, R.id.address_edit_phone, "13900000010");
                edit.findViewById(R.id.address_edit_save).performClick();
            });
            assertTrue(Backend.await(() -> find(root(picker), "13900000010") != null));
            shadowOf(list).performItemClick(0);
        });
        assertTrue(find(root(confirm), "收货地址：上海市上海市静安区南京西路1号") != null);
        assertEquals("上海市", stored("addresses", "2").get("province").getAsString());
    }

    @Test
    public void identityIsAddedAndPickedForTheConsignment() throws Exception {
        Intent intent = new Intent(main, ConsignConfirmActivity.class).putExtra("productId", "60");
        ConsignConfirmActivity confirm = Robolectric.buildActivity(ConsignConfirmActivity.class, intent).setup().get();
        assertTrue(Backend.await(() -> find(root(confirm), "110105199001011234") != null));
        confirm.findViewById(R.id.order_direct_text_identity).performClick();
        forResult(confirm, MyIdentityActivity.class, identities -> {
            identities.findViewById(R.id.identity_add).performClick();
            assertTrue(dialogShows("请填写姓名和身份证号"));
            type(identities, R.id.identity_name, "李小黑");
            type(identities, R.id.identity_number, "310106199202022345");
            identities.findViewById(R.id.identity_add).performClick();
            ListView list = (ListView) identities.findViewById(R.id.identity_list);
            assertTrue(Backend.await(() -> list.getCount() == 2));
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(0);
        });
        assertTrue(find(root(confirm), "310106199202022345") != null);
        assertEquals("李小黑", stored("id_cards", "2").get("name").getAsString());
    }

    @Test
    public void returnIsAppliedWithReasonAndPicturesThenItsExpressNumber() throws Exception {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent(main, OrderActivity.class).putExtra("orderId", "90")).setup().get();
        clickOn(root(order), "申请退货");
        OrderReturnApplyActivity apply = next(order, OrderReturnApplyActivity.class);
        apply.findViewById(R.id.order_return_submit).performClick();
        assertTrue(dialogShows("请填写退货原因"));
        type(apply, R.id.order_return_input, "尺码不合适");
        apply.findViewById(R.id.order_return_add_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        apply.findViewById(R.id.order_return_submit).performClick();
        assertTrue(Backend.await(() -> dialogShows("退货申请已提交")));
        assertEquals("尺码不合适", stored("order_items", "1").get("reason").getAsString());
        assertEquals("content://media/external/images/7", stored("order_items", "1").get("images").getAsString());
        clickOn(root(order), "填写退货信息");
        OrderReturnExpressActivity express = next(order, OrderReturnExpressActivity.class);
        type(express, R.id.order_return_input, "SF1234567890");
        express.findViewById(R.id.order_return_submit).performClick();
        assertTrue(Backend.await(express::isFinishing));
        assertEquals("SF1234567890", stored("order_items", "2").get("express_number").getAsString());
    }

    @Test
    public void htProductReturnIsRequested() throws Exception {
        Intent intent = new Intent(main, HTProductOrderActivity.class).putExtra("orderId", "81");
        HTProductOrderActivity order = Robolectric.buildActivity(HTProductOrderActivity.class, intent).setup().get();
        assertTrue(Backend.await(() -> shows(order.findViewById(R.id.order_operate), "申请退换货")));
        order.findViewById(R.id.order_operate).performClick();
        ProductReturnActivity request = next(order, ProductReturnActivity.class);
        ((android.widget.Spinner) request.findViewById(R.id.return_kind)).setSelection(1);
        type(request, R.id.return_reason, "想换大一码");
        request.findViewById(R.id.return_submit).performClick();
        assertTrue(Backend.await(() -> dialogShows("换货提交退换货申请后，请您务必和Acme客服联系留言！")));
        tapInDialog(R.id.alert_positive);
        assertTrue(request.isFinishing());
        JsonObject stored = stored("product_returns", "1");
        assertEquals(2, stored.get("kind").getAsInt());
        assertEquals(81, stored.get("order_id").getAsInt());
    }

    /** The trade tab's sale request page, its buy button and the confirm screen it opens. */
    private <T extends Activity> T buyOnTheTradeTab(String request, Class<T> type) throws Exception {
        main.findViewById(R.id.tab_trade).performClick();
        clickOn(main.findViewById(R.id.main_content), request);
        SecondDetailActivity page = next(main, SecondDetailActivity.class);
        assertTrue(Backend.await(() -> find(root(page), request) != null));
        page.findViewById(R.id.second_detail_buy).performClick();
        return next(page, type);
    }

    @Test
    public void sneakerOrderIsPlacedWithAService() throws Exception {
        SneakerConfirmActivity confirm = buyOnTheTradeTab("Nike Dunk Low Panda", SneakerConfirmActivity.class);
        assertTrue(Backend.await(() -> find(root(confirm), "张小白") != null && find(root(confirm), "球鞋清洗") != null));
        clickOn(root(confirm), "球鞋清洗");
        assertTrue(find(root(confirm), "待付金额：¥948.00") != null);
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        SneakerDetailActivity detail = next(confirm, SneakerDetailActivity.class);
        assertTrue(Backend.await(() -> find(root(detail), "订单已提交，等待付款") != null && find(root(detail), "球鞋清洗") != null));
        JsonObject order = stored("shoe_orders", detail.getIntent().getStringExtra("orderId"));
        assertEquals("sindex", order.get("kind").getAsString());
        assertEquals(948, order.get("total_cost").getAsInt());
    }

    @Test
    public void secondHandOrderIsPlacedFromItsPage() throws Exception {
        SecondConfirmActivirty confirm = buyOnTheTradeTab("Yeezy Boost 350 V2", SecondConfirmActivirty.class);
        assertTrue(Backend.await(() -> find(root(confirm), "张小白") != null));
        confirm.findViewById(R.id.order_direct_btn_submit).performClick();
        OrderDetailActivity detail = next(confirm, OrderDetailActivity.class);
        assertTrue(Backend.await(() -> find(root(detail), "待付款") != null));
        assertEquals("second_hand", stored("shoe_orders", detail.getIntent().getStringExtra("orderId")).get("kind").getAsString());
    }

    @Test
    public void sneakerOrderTimelineTakesTheDefectAnswer() throws Exception {
        main.findViewById(R.id.tab_personal).performClick();
        View content = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> content.findViewById(R.id.personal_tab) != null));
        ((TabLayout) content.findViewById(R.id.personal_tab)).getTabAt(1).select();
        SneakerOrderListActivity list = next(main, SneakerOrderListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.personal_list);
        assertTrue(Backend.await(() -> find(rows, "Nike Dunk Low Panda") != null));
        shadowOf(rows).clickFirstItemContainingText("Nike Dunk Low Panda");
        SneakerDetailActivity detail = next(list, SneakerDetailActivity.class);
        View root = root(detail);
        assertTrue(Backend.await(() -> find(root, "鞋头轻微划痕") != null));
        for (String text : new String[]{"卖家已发货", "订单已付款", "球鞋清洗"}) {
            assertTrue(text, find(root, text) != null);
        }
        root.findViewById(R.id.item_order_defect_accept).performClick();
        assertTrue(Backend.await(() -> find(root, "已接受瑕疵") != null));
        assertEquals("已接受瑕疵", stored("shoe_orders", "100").getAsJsonArray("flow_datas").get(0).getAsJsonObject().get("confirm_result").getAsString());
    }
}
