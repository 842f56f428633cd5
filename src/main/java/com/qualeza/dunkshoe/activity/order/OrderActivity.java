/*
 * Shows one order's details, fetched from the server by the orderId extra, and lets the user pay,
 * cancel, delete or share it, or contact customer service. initData does the first fetch with
 * loading and error states, and loadOrder refetches quietly after an OrderEvent, a cancel or a
 * successful payment result; both store the response and call bindOrderData, which redraws the
 * text, item lists and bottom buttons from orderData. Paying runs from showPayDialog through
 * selectPayWay to pay, which either starts the ixlelor SDK or saves the pay way on the server and
 * opens a payment activity for request code 1. The activity registers on EventBus in onCreate,
 * unregisters in onDestroy, and posts OrderEvents so the order list refreshes.
 */
package com.qualeza.dunkshoe.activity.order;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseActivity2;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.OrderReturnApplyActivity;
import com.qualeza.dunkshoe.activity.OrderReturnExpressActivity;
import com.qualeza.dunkshoe.activity.ProductShowActivity;
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.event.OrderEvent;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.dunkshoe.view.ShareDialog2;
import com.qualeza.dunkshoe.view.dialog.PaymentDialog;
import com.qualeza.model.User;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayRequest;
import com.ixlelor.core.PayResult;
import com.loading.spinner.LoadingSpinner;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity2 {
    private boolean paid;
    private boolean showAlert;

    /**
     * The "order" object from the latest response. It stays null until a fetch succeeds, which is
     * why contactService and shareOrder return early on null.
     */
    public JSONObject orderData;
    /**
     * Read from the order's pay_way on every load and overwritten by selectPayWay. A value of 2
     * sends pay to the ixlelor SDK; any other value goes through the server.
     */
    public int payWay;

    private String orderId;
    /**
     * Set from each order response, then replaced by the charge returned when the pay way is
     * saved. That latest value is what goes to the payment activity.
     */
    private String charge;

    private JSONObject shareData;
    /**
     * fqlRows and fqlRemainAmount are set only by initData and handed to PaymentDialog.
     */
    private JSONObject fqlRows;
    private String fqlRemainAmount;
    private DefaultLayout defaultLayout;

    private String payTips;

    /**
     * Stays -1 until the first bindOrderData. updateActionButtons treats -1 like any status
     * outside 1 to 6.
     */
    private int status = -1;

    private LinearLayout shippedContainer;
    private LinearLayout unshippedContainer;
    private LinearLayout productContainer;

    private Button cancelButton;
    private Button operateButton;
    private LoadingSpinner loadingHelper;

    /**
     * EventBus calls this on the main thread for every posted OrderEvent. Only events aimed at
     * "OrderActivity" reload, so the "MyOrderActivity" events this class posts do not refetch this
     * screen.
     */
    public void onEventMainThread(OrderEvent event) {
        if ("OrderActivity".equals(event.target)) {
            loadOrder();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);

        Intent intent = getIntent();
        this.orderId = intent.getStringExtra("orderId");
        this.showAlert = intent.getBooleanExtra("showAlert", false);

        // Paired with the unregister in onDestroy so the bus drops its reference to this activity
        // when it is destroyed.
        EventBus.getDefault().register(this);

        loadingHelper = LoadingSpinner.getInstance(this);
        //加载对话框的转圈Style
        loadingHelper.setSpinnerType(2);

        // initViews must run before initData, because the request callbacks use defaultLayout and
        // the item containers it looks up.
        initTitleBar();
        initViews();
        initListeners();

        initData();
    }

    private void initTitleBar() {
        TextView title = findViewById(R.id.my_nav_center_title);
        title.setText("订单详情");
        findViewById(R.id.my_nav_back_img).setOnClickListener(this::onBackClick);
        findViewById(R.id.order_share).setOnClickListener(this::shareOrder);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in onChangePayWayResult. The
        // "pay_result" extra is compared with "success", "fail" and "cancel", and any other text
        // gets the generic error message.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            // A successful payment reloads the order so the status text and bottom buttons show
            // the new state.
            if (result.equals("success")) {
                loadOrder();
            } else {
                String msg = "订单支付异常，请重新支付或联系get客服!";
                if (result.equals("fail")) {
                    // 支付失败
                    msg = "订单支付失败，请重新支付!";
                } else if (result.equals("cancel")) {
                    // 取消支付
                    msg = "您已取消支付,请重新支付!";
                }

                // 用户提醒
                CommonUtils.customAlert(this, msg, "确定");
            }
        }
    }

    @Override
    protected void initViews() {
        this.defaultLayout = this.findViewById(R.id.default_layout);
        // Binds the content container to the default layout, so that showLoading and showError in
        // initData act on it.
        this.defaultLayout.setBindView(this.findViewById(R.id.container));

        this.shippedContainer = this.findViewById(R.id.shipped_items);
        this.unshippedContainer = this.findViewById(R.id.unshipped_items);
        this.productContainer = this.findViewById(R.id.product_items);
        this.cancelButton = this.findViewById(R.id.order_cancel);
        this.operateButton = this.findViewById(R.id.order_operate);
    }

    @Override
    protected void initListeners() {
        // 联系客服
        this.findViewById(R.id.contact_get).setOnClickListener(this::contactService);
    }

    /**
     * This is the first load. It shows the loading and error states and also reads the ixlelor
     * rows, remaining amount and pay tips, which loadOrder never refreshes. When the showAlert
     * extra is true, each successful call opens the pay dialog.
     */
    @Override
    protected void initData() {
        // 加载loading
        this.defaultLayout.showLoading();

        // The success callback hides the loading state, stores the response fields and binds them.
        // The failure callback only switches to the error state.
        UserApiClient.httpHandler(OrderActivity.this).getData(ApiPaths.myOrderPath(orderId), null, object -> {
            defaultLayout.hideLoading();
            // 获取order数据
            orderData = CommonUtils.OV(object, "order");
            charge = CommonUtils.V(object, "charge");
            payWay = CommonUtils.IV(orderData, "pay_way");
            // The rows are nested under fql_data, then result_rows.
            fqlRows = CommonUtils.OV(CommonUtils.OV(object, "fql_data"), "result_rows");
            fqlRemainAmount = CommonUtils.V(object, "fql_remain_amount");
            // payTips is read only here and shown by showAlertDialog when the pay panel closes.
            // When showAlert is set, the pay dialog opens after binding.
            payTips = CommonUtils.V(object, "pay_tips");
            // 绑定数据
            bindOrderData();

            // 判断是否自动弹窗
            if (showAlert) showPayDialog();

        }, object -> defaultLayout.showError());
    }

    /**
     * Sends the same request as initData but shows no loading or error state and ignores failures.
     * It refreshes only orderData, charge and payWay, so fqlRows, fqlRemainAmount and payTips keep
     * their first-load values.
     */
    protected void loadOrder() {
        UserApiClient.httpHandler(OrderActivity.this).getData(ApiPaths.myOrderPath(orderId), null, object -> {
            // 获取order数据
            orderData = CommonUtils.OV(object, "order");
            charge = CommonUtils.V(object, "charge");
            payWay = CommonUtils.IV(orderData, "pay_way");
            // 绑定数据
            bindOrderData();
        }, object -> {
        });
    }

    private void bindOrderData() {
        // The status is stored before the buttons are updated, so the field always matches the
        // buttons currently shown.
        status = CommonUtils.IV(orderData, "status");

        updateActionButtons(status);

        ((TextView) (this.findViewById(R.id.status_name))).setText(CommonUtils.V(orderData, "status_name"));
        ((TextView) (this.findViewById(R.id.status_info))).setText(CommonUtils.V(orderData, "status_brief"));

        ((TextView) (this.findViewById(R.id.delivery_receiver))).setText(CommonUtils.V(orderData, "user_name"));
        ((TextView) (this.findViewById(R.id.delivery_phone))).setText(CommonUtils.V(orderData, "user_phone"));
        ((TextView) (this.findViewById(R.id.delivery_address))).setText(CommonUtils.V(orderData, "user_address"));

        // The item lists are rebuilt from orderData on every bind.
        refreshItemLists();

        ((TextView) (this.findViewById(R.id.products_amount))).setText(CommonUtils.V(orderData, "product_cost"));

        // The coupon row is always shown, with its label and a minus sign, even when the amount is
        // zero or empty.
        TextView dikouTitle = this.findViewById(R.id.dikou_title);
        TextView dikouAmount = this.findViewById(R.id.dikou_amount);
        dikouTitle.setText("优惠劵抵扣");
        dikouAmount.setText("- " + CommonUtils.V(orderData, "coupon_amount"));
        ((TextView) (this.findViewById(R.id.express_cost))).setText(CommonUtils.V(orderData, "formatted_express_cost"));
        ((TextView) (this.findView(R.id.product_discount))).setText("- ¥" + CommonUtils.V(orderData, "discount_amount"));

        RelativeLayout orderRemarkWrap = this.findViewById(R.id.order_remark_wrap);
        String userNote = CommonUtils.V(orderData, "user_note");
        // An empty user_note hides the whole remark row. Otherwise the note is shown after the
        // remark label.
        if ("".equals(userNote)) {
            orderRemarkWrap.setVisibility(View.GONE);
        } else {
            orderRemarkWrap.setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.order_remark)).setText("备注：" + userNote);
        }

        TextView orderInfo = this.findViewById(R.id.order_info);
        String orderInfoText = CommonUtils.V(orderData, "order_info");
        if ("".equals(orderInfoText)) {
            orderInfo.setVisibility(View.GONE);
        } else {
            orderInfo.setVisibility(View.VISIBLE);
            orderInfo.setText(orderInfoText);
        }

        // The copy link is shown exactly when the order info text is non-empty.
        TextView orderCopyView = (TextView) this.findViewById(R.id.order_copy);
        if ("".equals(orderInfoText)) {
            orderCopyView.setVisibility(View.GONE);
        } else {
            orderCopyView.setVisibility(View.VISIBLE);
        }
        // 订单号位于订单信息的第5至24个字符
        if (orderInfoText.length() >= 24) {
            // substring(5, 24) takes the 19 characters at indexes 5 to 23. For example, a
            // 30-character text yields characters 6 to 24. When the text is shorter than 24
            // characters, no click listener is set here.
            String orderNumber = orderInfoText.substring(5, 24);
            orderCopyView.setOnClickListener(view -> copyOrderNumber(orderNumber, view));
        }

    }

    private void copyOrderNumber(String orderNumber, View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The number is trimmed before it is put on the clipboard.
        cm.setText(orderNumber.trim());
        Toast.makeText(this, "订单号已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Status 5 or 6 shows a grey delete button. Status 1 to 4 hides both buttons. Any other value,
     * such as 0 or the initial -1, shows cancel and pay. For example, status 3 leaves the bar
     * empty.
     */
    private void updateActionButtons(int status) {
        // 状态5或6：只显示删除订单按钮
        if (status == 5 || status == 6) {
            operateButton.setBackgroundColor(Color.parseColor("#ECECEC"));
            operateButton.setTextColor(Color.parseColor("#222222"));
            operateButton.setText("删除订单");
            operateButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            // The same operate button acts as delete or as pay, so its listener is replaced on
            // every bind.
            operateButton.setOnClickListener(this::showDeleteAlert);
            return;
        }

        // 状态1至4：隐藏操作按钮
        if (status == 1 || status == 2
                || status == 3 || status == 4) {
            cancelButton.setVisibility(View.GONE);
            operateButton.setVisibility(View.GONE);
            return;
        }

        cancelButton.setVisibility(View.VISIBLE);
        operateButton.setVisibility(View.VISIBLE);

        // 立即支付
        operateButton.setOnClickListener(this::onPayClick);
        // 取消订单
        cancelButton.setOnClickListener(this::showCancelAlert);
    }

    /**
     * The confirming button "是的" leads to confirmCancel. The other button only dismisses the
     * dialog.
     */
    private void showCancelAlert(View view) {
        CommonUtils.customAlert(OrderActivity.this, "真的要取消该订单吗？", "是的",
                this::confirmCancel, "否", OrderActivity::dismissDialog);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void confirmCancel(DialogInterface dialogInterface, int ignored) {
        dialogInterface.dismiss();

        cancelOrder();
    }

    /**
     * Cancel is a PUT with no parameters to the cancel path for orderId. The result is handled by
     * onCancelResult, and a failure shows the generic alert.
     */
    private void cancelOrder() {
        LinkedHashMap params = new LinkedHashMap();
        UserApiClient.httpHandler(OrderActivity.this).putData(ApiPaths.ORDER_CANCEL(orderId), params, this::onCancelResult, this::showRequestError);
    }

    private static void ignoreFqlError(JSONObject object) {
    }

    private void showDeleteAlert(View view) {
        // In this dialog the first button, "取消", only dismisses, and the second, "删除", confirms
        // the delete.
        CommonUtils.customAlert(OrderActivity.this, "真的要删除该订单吗？", "取消",
                OrderActivity::dismissAlert, "删除", this::confirmDelete);
    }

    private static void dismissAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void confirmDelete(DialogInterface dialogInterface, int ignored) {
        dialogInterface.dismiss();

        deleteOrder();
    }

    private void deleteOrder() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("_method", "delete");
        // Delete is sent as a POST carrying _method=delete, and the path uses the order's "id"
        // field from orderData, not the orderId extra.
        UserApiClient.httpHandler(OrderActivity.this).postData(ApiPaths.ORDER_DELETE(CommonUtils.V(orderData, "id")), params, this::onDeleteResult, this::showRequestFailure);
    }

    private void showRequestFailure(JSONObject object) {
        CommonUtils.customAlert(OrderActivity.this, "抱歉，请求异常", "知道了");
    }

    /**
     * After a successful delete, the order list is told to refresh and this screen closes instead
     * of reloading.
     */
    private void onDeleteResult(JSONObject object) {
        if (CommonUtils.BV(object, "success")) {
            Toast.makeText(OrderActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new OrderEvent("MyOrderActivity"));
            finish();
        } else {
            CommonUtils.customAlert(OrderActivity.this, "抱歉，请求异常", "知道了");
        }
    }

    /**
     * After a successful cancel, this screen reloads to show the new status, and the order list is
     * told to refresh.
     */
    private void onCancelResult(JSONObject object) {
        if (CommonUtils.BV(object, "success")) {
            Toast.makeText(OrderActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
            loadOrder();
            EventBus.getDefault().post(new OrderEvent("MyOrderActivity"));
        } else {
            CommonUtils.customAlert(OrderActivity.this, "请求异常", "知道了");
        }
    }

    private void showRequestError(JSONObject object) {
        CommonUtils.customAlert(OrderActivity.this, "抱歉，请求异常", "知道了");
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Needs a loaded order that has a service_user object. It opens the chat screen and then
     * records the contact on the server without waiting, ignoring both the result and any error.
     */
    private void contactService(View view) {
        if (orderData == null)
            return;

        JSONObject service_user_json = CommonUtils.OV(orderData, "service_user");
        if (service_user_json == null) {
            CommonUtils.customAlert(OrderActivity.this, "没有客服", "确定");
            return;
        }

        Intent intent = new Intent(this, ChatActivity.class);
        // The chat user id is "qualeza" followed by the service user's id, so an id of 42 gives
        // "qualeza42".
        intent.putExtra("userId", "qualeza" + CommonUtils.V(service_user_json, "id"));
        intent.putExtra("nickName", CommonUtils.V(service_user_json, "nick_name"));
        intent.putExtra("avatorUrl", CommonUtils.V(service_user_json, "avator_url"));
        startActivity(intent);

        LinkedHashMap params = new LinkedHashMap();
        params.put("product_order_id", orderId);
        UserApiClient.httpHandler(OrderActivity.this).getData(ApiPaths.contactPath(), params,
                OrderActivity::ignoreContactResult, OrderActivity::ignoreContactError);
    }

    private static void ignoreContactError(JSONObject object) {
    }

    private static void ignoreContactResult(JSONObject object) {
    }

    /**
     * Pay way 2 goes straight to the ixlelor SDK. Any other way is first saved on the server,
     * whose response supplies the charge used to open the payment screen.
     */
    public void pay() {
        if (payWay == 2) { // 分期乐支付
            startFqlPay();
        } else {
            LinkedHashMap params = new LinkedHashMap();
            // The pay way is sent as a string, for example "3" for payWay 3.
            params.put("pay_way", "" + payWay);
            UserApiClient.httpHandler(OrderActivity.this)
                    .putData(ApiPaths.changePayWayPath(orderId),
                            params,
                            this::onChangePayWayResult,
                            this::showRequestError);
        }
    }

    private void showErrorToast(JSONObject object) {
        CommonUtils.showCenterToast(OrderActivity.this, CommonUtils.V(object, "message"));
    }

    /**
     * The server's "message" field is shown as a centred toast, whether the share request succeeds
     * or fails.
     */
    private void showResponseToast(JSONObject object) {
        CommonUtils.showCenterToast(OrderActivity.this, CommonUtils.V(object, "message"));
    }

    public void postShare() {
        // 设置已分享
        LinkedHashMap params = new LinkedHashMap();
        UserApiClient.httpHandler(OrderActivity.this).postData(ApiPaths.myOrderPostSharePath(orderId), params, this::showResponseToast, this::showErrorToast);
    }

    private void showPayDialog() {
        // Both totals and the ixlelor data come from the first load. Closing the panel shows
        // payTips, and choosing a way in it calls selectPayWay.
        PaymentDialog pd = new PaymentDialog(this, payWay, CommonUtils.V(orderData, "total_cost"), CommonUtils.V(orderData, "ixlelor_total_cost"), fqlRemainAmount, fqlRows);
        // Closing the panel shows payTips. Choosing a pay way calls selectPayWay, which pays right
        // away.
        pd.addOnClosedListener(this::showAlertDialog);
        pd.addOnPayListener(this::selectPayWay);
        pd.show();
        // The window exists only after show(). Width and height are applied first. Gravity and x
        // are then pushed through updateViewLayout on the decor view, which anchors the panel
        // full-width at the bottom left.
        Window window = pd.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.x = 0;
        getWindowManager().updateViewLayout(window.getDecorView(), lp);
    }

    private void showAlertDialog() {
        // 面板退出弹出dialog
        CommonUtils.alert(this, payTips);
    }

    /**
     * Copies four fields from the order's share_data into a new shareData object. A failure while
     * building it is printed, and the share dialog still opens with whatever was copied.
     */
    private void shareOrder(View view) {
        if (orderData == null)
            return;

        // 分享
        this.shareData = new JSONObject();
        try {
            shareData.put("share_title", CommonUtils.V(CommonUtils.OV(orderData, "share_data"), "share_title"));
            shareData.put("share_url", CommonUtils.V(CommonUtils.OV(orderData, "share_data"), "share_url"));
            shareData.put("share_image", CommonUtils.V(CommonUtils.OV(orderData, "share_data"), "share_image"));
            shareData.put("share_content", CommonUtils.V(CommonUtils.OV(orderData, "share_data"), "share_content"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        showShareDialog();
    }

    private void showShareDialog() {
        ShareDialog2 dialog = new ShareDialog2(this, shareData);
        dialog.show();
        // The layout steps match showPayDialog and anchor the share sheet full-width at the
        // bottom.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.x = 0;
        getWindowManager().updateViewLayout(window.getDecorView(), lp);
    }

    /**
     * The chosen way replaces payWay, so both this payment and any later dialog use it.
     */
    private void selectPayWay(int payWay) {
        this.payWay = payWay;
        pay();
    }

    /**
     * Each shipped item becomes a parcel view. Unshipped products go to the separate, visible
     * unshipped section only when shipped items also exist; otherwise they are appended straight
     * under the shipped container and the section is hidden. For example, 1 shipped and 2
     * unshipped gives one parcel plus two products in productContainer, while 0 shipped and 3
     * unshipped puts three products in shippedContainer.
     */
    private void refreshItemLists() {
        // Clearing both containers first keeps a reload from duplicating rows.
        shippedContainer.removeAllViews();
        productContainer.removeAllViews();

        JSONArray shippedItems = CommonUtils.AV(orderData, "shipped_items");
        JSONArray unshippedItems = CommonUtils.AV(orderData, "unshipped_items");

        int shippedCount = shippedItems.length();
        int unshippedCount = unshippedItems.length();

        for (int i = 0; i < shippedCount; i++) {
            this.shippedContainer.addView(this.buildExpressView(CommonUtils.OV(shippedItems, i)));
        }

        if (shippedCount > 0 && unshippedCount > 0) {
            unshippedContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < unshippedCount; i++) {
                this.productContainer.addView(this.buildProductView(CommonUtils.OV(unshippedItems, i)));
            }
        } else {
            unshippedContainer.setVisibility(View.GONE);
            for (int i = 0; i < unshippedCount; i++) {
                this.shippedContainer.addView(this.buildProductView(CommonUtils.OV(unshippedItems, i)));
            }
        }
    }

    /**
     * Builds one parcel view: the express name and number joined by ": ", a button that opens the
     * express_info_url page, and a product row for each entry in express_items.
     */
    private View buildExpressView(final JSONObject item) {
        LayoutInflater inflater = LayoutInflater.from(OrderActivity.this);
        // Inflated with no parent; the caller adds the view to its container.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.order_shipped_item, null, false);
        ((TextView) (view.findViewById(R.id.express_no))).setText(CommonUtils.V(item, "express_name") + ": " + CommonUtils.V(item, "express_number"));
        ((Button) (view.findViewById(R.id.express_info))).setOnClickListener(v -> openExpressInfo(item, v));
        LinearLayout productWrap = view.findViewById(R.id.shipped_items);
        JSONArray items = CommonUtils.AV(item, "express_items");
        int c = items.length();
        for (int i = 0; i < c; i++) {
            productWrap.addView(buildProductView(CommonUtils.OV(items, i)));
        }

        return view;
    }

    private void openExpressInfo(JSONObject item, View v) {
        Intent intent = new Intent(this, WebViewShowActivity.class);
        intent.putExtra("title", "物流信息");
        intent.putExtra("url", CommonUtils.V(item, "express_info_url"));
        startActivity(intent);
    }

    /**
     * display_button "1" shows a return-apply button and "2" a return-details button, each opening
     * its screen with the item JSON. "0" shows the display_status text with no click action. Any
     * other value leaves the button as the layout defines it.
     */
    private View buildProductView(final JSONObject item) {
        LayoutInflater inflater = LayoutInflater.from(OrderActivity.this);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.order_product_item_new, null, false);
        CommonUtils.loadImage((ImageView) (view.findViewById(R.id.product_image)), CommonUtils.V(item, "image_url"));
        ((TextView) (view.findViewById(R.id.product_title))).setText(CommonUtils.V(item, "title"));
        ((TextView) (view.findViewById(R.id.product_info))).setText(CommonUtils.V(item, "formatted_info"));
        ((TextView) (view.findViewById(R.id.product_price))).setText("¥" + CommonUtils.V(item, "formatted_price"));
        ((TextView) (view.findViewById(R.id.product_quantity))).setText("x" + CommonUtils.V(item, "quantity"));
        Button status = (Button) view.findViewById(R.id.product_status);
        final String type = CommonUtils.V(item, "display_button");
        // The item id is stored as the button's tag.
        status.setTag(CommonUtils.V(item, "id"));
        if ("1".equals(type)) {
            status.setVisibility(View.VISIBLE);
            status.setTextColor(Color.parseColor("#929292"));
            status.setBackgroundResource(R.drawable.return_apply_button_shape);
            status.setText("申请退货");
            status.setOnClickListener(v -> openReturnApply(item, v));
        } else if ("2".equals(type)) {
            status.setVisibility(View.VISIBLE);
            status.setText("填写退货信息");
            status.setTextColor(Color.parseColor("#FBBB52"));
            status.setBackgroundResource(R.drawable.return_express_button_shape);
            status.setOnClickListener(v -> openReturnExpress(item, v));
        } else if ("0".equals(type)) {
            status.setVisibility(View.VISIBLE);
            status.setBackgroundColor(Color.parseColor("#F6F6F6"));
            status.setText(CommonUtils.V(item, "display_status"));
        }
        // Tapping anywhere else on the row opens the product page for product_id.
        view.setOnClickListener(v -> openProductDetail(item, v));

        return view;
    }

    private void openReturnApply(JSONObject item, View v) {
        Intent intent = new Intent(this, OrderReturnApplyActivity.class);
        // The whole item is passed as a JSON string in the "data" extra.
        intent.putExtra("data", item.toString());
        startActivity(intent);
    }

    private void openReturnExpress(JSONObject item, View v) {
        Intent intent = new Intent(this, OrderReturnExpressActivity.class);
        intent.putExtra("data", item.toString());
        startActivity(intent);
    }

    private void openProductDetail(JSONObject item, View v) {
        Intent intent = new Intent(this, ProductShowActivity.class);
        intent.putExtra("productId", CommonUtils.V(item, "product_id"));
        startActivity(intent);
    }

    private void onPayClick(View view) {
        showPayDialog();
    }

    /**
     * On success, the returned charge replaces the stored one, and an entry activity in this app's
     * package is started for request code 1, which onActivityResult handles. On failure, the
     * server's message is shown in an alert.
     */
    private void onChangePayWayResult(JSONObject object) {
        if (CommonUtils.BV(object, "success")) {
            this.charge = CommonUtils.V(object, "charge");

            // 跳转
            Intent intent = new Intent();
            String packageName = getPackageName();
            // The component is built by name from the package name, so the target activity must
            // exist under that package.
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            startActivityForResult(intent, 1);
        } else {
            CommonUtils.customAlert(OrderActivity.this, CommonUtils.V(object, "message"), "确定");
        }
    }

    /**
     * The redirect URL carries the order number, and the amount sent is the ixlelor total, not
     * total_cost. An empty or missing phone is sent as an empty string.
     */
    private void startFqlPay() {
        // The order's "number" field is appended as the orderNO query parameter.
        String notifyUrl = "https://app.shoe-shop.example/api/ixlelor/pay?orderNO=" + CommonUtils.V(orderData, "number");
        String phone = User.current(this).phone;
        if (TextUtils.isEmpty(phone)) phone = "";
        JSONObject attach = new JSONObject();
        try {
            attach.put("agent", "YOUR_FQL_AGENT_ID");
            attach.put("channel", "YOUR_FQL_CHANNEL");
            attach.put("phone", phone);
            // The amount is sent as the string value of ixlelor_total_cost. A JSONException is
            // only printed, and the request is still sent with the fields already set.
            attach.put("amount", CommonUtils.V(orderData, "ixlelor_total_cost"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayRequest request = new PayRequest().setRedirectUrl(notifyUrl).setAttach(attach);
        // The SDK reports back through this callback; onOpenSuccess does nothing.
        FqlPaySDK.doFqlPay(request, new PayCallback() {
            @Override
            public void onOpenSuccess() {

            }

            @Override
            public void onPayResult(PayResult result) {
                // Result code 0 counts as paid. Any other code asks the server to close the
                // ixlelor order.
                if (result.getCode() == 0) {
                    onFqlPaySuccess();
                } else {
                    markFqlOrderClosed();
                }
            }
        });
    }

    // 标记订单取消
    private void markFqlOrderClosed() {
        // The close request is a POST with no parameters, and both its result and any error are
        // ignored.
        LinkedHashMap params = new LinkedHashMap();
        UserApiClient.httpHandler(OrderActivity.this).postData(ApiPaths.getClosedFqlOrder(orderId), params, OrderActivity::ignoreFqlResponse, OrderActivity::ignoreFqlError);
    }

    /**
     * Clearing showAlert keeps the reload from reopening the pay dialog. initData is used instead
     * of loadOrder so the loading state, the ixlelor rows and payTips are refreshed too. The
     * bottom button bar is then hidden.
     */
    private void onFqlPaySuccess() {
        paid = true;
        showAlert = false;
        // 刷新
        initData();
        findViewById(R.id.bottom_bar).setVisibility(View.GONE);
    }

    private static void ignoreFqlResponse(JSONObject object) {
    }
}
