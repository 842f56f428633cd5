package com.qualeza.dunkshoe.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.dunkshoe.view.dialog.PaymentDialog;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One overseas (HT) product order of the signed-in user (extra "orderId"): its state, receiver,
 * items and fees, with cancel, pay, delete, refresh and the service chat.
 */
public class HTProductOrderActivity extends AppCompatActivity {
    /** Request code of the pay screen that pay() opens. */
    static final int REQUEST_PAY = 1;

    JSONObject orderData;
    /** The pay way chosen in the payment dialog (0 Alipay, 1 WeChat, 2 instalments). */
    int payIndex;
    String charge;
    private String orderId;
    private DefaultLayout defaultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("订单详情");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        findViewById(R.id.order_refresh).setOnClickListener(new HTProductOrderRefreshClickListener(this));
        findViewById(R.id.contact_get).setOnClickListener(new HTProductOrderServiceClickListener(this));
        // the share and the product order's other rows are not an overseas order's
        findViewById(R.id.order_share).setVisibility(View.GONE);
        findViewById(R.id.order_more).setVisibility(View.GONE);
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(findViewById(R.id.container));
        reloadData();
    }

    void reloadData() {
        defaultLayout.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.htProductOrderPath(orderId), null, response -> {
            orderData = CommonUtils.OV(response, "order");
            if (orderData == null) {
                defaultLayout.showError();
                return;
            }
            defaultLayout.hideLoading();
            bindOrder();
        }, response -> defaultLayout.showError());
    }

    private void bindOrder() {
        ((TextView) findViewById(R.id.delivery_receiver)).setText(CommonUtils.V(orderData, "user_name"));
        ((TextView) findViewById(R.id.delivery_phone)).setText(CommonUtils.V(orderData, "user_phone"));
        ((TextView) findViewById(R.id.delivery_address)).setText(CommonUtils.V(orderData, "user_address"));
        TextView amount = (TextView) findViewById(R.id.products_amount);
        amount.setText(CommonUtils.V(CommonUtils.OV(orderData, "detail_data"), "total_fee"));
        amount.setOnClickListener(new ProductDetailClickListener(this, orderData));

        LinearLayout items = (LinearLayout) findViewById(R.id.shipped_items);
        items.removeAllViews();
        JSONArray products = CommonUtils.AV(orderData, "items");
        for (int i = 0; i < products.length(); i++) {
            JSONObject item = CommonUtils.OV(products, i);
            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.order_product_item_new, items, false);
            CommonUtils.loadImage((ImageView) view.findViewById(R.id.product_image), CommonUtils.V(item, "image_url"));
            ((TextView) view.findViewById(R.id.product_title)).setText(CommonUtils.V(item, "title"));
            ((TextView) view.findViewById(R.id.product_info)).setText(CommonUtils.V(item, "formatted_info"));
            ((TextView) view.findViewById(R.id.product_price)).setText("¥" + CommonUtils.V(item, "formatted_price"));
            ((TextView) view.findViewById(R.id.product_quantity)).setText("x" + CommonUtils.V(item, "quantity"));
            items.addView(view);
        }
        refreshOrderStatus();
    }

    /**
     * Shows the order's state and its actions: a closed order (5, 6) can be deleted, a paid one
     * (1 to 4) returned or exchanged, any other cancelled or paid.
     */
    void refreshOrderStatus() {
        ((TextView) findViewById(R.id.status_name)).setText(CommonUtils.V(orderData, "status_name"));
        ((TextView) findViewById(R.id.status_info)).setText(CommonUtils.V(orderData, "status_brief"));
        int status = CommonUtils.IV(orderData, "status");
        TextView cancel = (TextView) findViewById(R.id.order_cancel);
        TextView operate = (TextView) findViewById(R.id.order_operate);
        boolean closed = status == 5 || status == 6;
        boolean paid = status >= 1 && status <= 4;
        cancel.setVisibility(closed || paid ? View.GONE : View.VISIBLE);
        operate.setText(closed ? "删除订单" : paid ? "申请退换货" : "立即支付");
        cancel.setOnClickListener(v -> CommonUtils.customAlert(this, "真的要取消该订单吗？", "是的",
                (dialog, which) -> UserApiClient.httpHandler(this).putData(ApiPaths.cancelProductOrderPath(orderId),
                        new LinkedHashMap(), new HTProductOrderCancelCallback(this), new ProductOrderErrorCallback(this)),
                "否", null));
        operate.setOnClickListener(v -> {
            if (closed) {
                CommonUtils.customAlert(this, "真的要删除该订单吗？", "取消", null, "删除", (dialog, which) -> deleteOrder());
            } else if (paid) {
                startActivity(new Intent(this, ProductReturnActivity.class).putExtra("productId", orderId)
                        .putExtra("eventName", "MyProductOrderActivity"));
            } else {
                showPayDialog();
            }
        });
    }

    private void deleteOrder() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("_method", "delete");
        UserApiClient.httpHandler(this).postData(ApiPaths.deleteMyProductOrderPath(orderId), params,
                new ProductOrderDeleteCallback(this), new ProductOrderErrorCallback(this));
    }

    private void showPayDialog() {
        PaymentDialog dialog = new PaymentDialog(this, payIndex, CommonUtils.V(orderData, "total_fee"),
                CommonUtils.V(orderData, "total_fee"), null, null);
        dialog.addOnPayListener(index -> {
            LinkedHashMap params = new LinkedHashMap();
            params.put("pay_way", "" + index);
            UserApiClient.httpHandler(this).putData(ApiPaths.updatePayWayPath(orderId), params,
                    new ProductOrderPayCallback(this, index), new ProductOrderErrorCallback(this));
        });
        dialog.show();
    }

    /**
     * Hands the server's charge to the pay screen (the pay service's entry, by component name).
     */
    void pay() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY || resultCode != RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra("pay_result");
        if ("success".equals(result)) {
            reloadData();
        } else {
            CommonUtils.customAlert(this, "cancel".equals(result) ? "您已取消支付,请重新支付!" : "订单支付失败，请重新支付!", "确定");
        }
    }
}
