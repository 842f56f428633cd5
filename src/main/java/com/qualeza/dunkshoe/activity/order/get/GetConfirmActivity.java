package com.qualeza.dunkshoe.activity.order.get;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.ConfirmViews;
import com.qualeza.dunkshoe.activity.order.OrderActivity;
import com.qualeza.dunkshoe.activity.personal.address.AddressPickerActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.image.message.MessageBar;
import com.qualeza.dunkshoe.view.QuantityPicker;
import com.qualeza.dunkshoe.view.dialog.StagingDialog;
import com.qualeza.model.order.common.OrderAddressBean;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Confirms a direct mall order of one product (extras "productId", "size"): address, quantity,
 * coupon and the instalment plans; submitting places it and opens the order to pay.
 */
public class GetConfirmActivity extends AppCompatActivity {
    private static final int REQUEST_ADDRESS = 1;
    private String productId;
    private float price;
    private OrderAddressBean address;
    private JSONArray coupons = new JSONArray();
    private JSONObject coupon;
    private QuantityPicker quantityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_confirm);
        productId = getIntent().getStringExtra("productId");
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("确认订单");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        findViewById(R.id.order_direct_text_identity).setVisibility(View.GONE);
        findViewById(R.id.order_direct_check_protocol).setVisibility(View.GONE);
        findViewById(R.id.order_direct_text_quantity).setVisibility(View.GONE);
        findViewById(R.id.order_direct_layout_quantity).setVisibility(View.VISIBLE);
        quantityPicker = (QuantityPicker) findViewById(R.id.order_direct_quantity);
        quantityPicker.quantityListener = new QuantityPicker.QuantityListener() {
            @Override
            public void onIncrease() {
                changeQuantity(1);
            }

            @Override
            public void onDecrease() {
                changeQuantity(-1);
            }
        };
        View.OnClickListener pickAddress = v -> startActivityForResult(new Intent(this, AddressPickerActivity.class)
                .putExtra("addressId", address == null ? 0 : address.id), REQUEST_ADDRESS);
        findViewById(R.id.order_direct_layout_delivery).setOnClickListener(pickAddress);
        findViewById(R.id.order_direct_delivery_empty).setOnClickListener(pickAddress);
        // the picker hands its pick to onCouponPicked
        findViewById(R.id.order_direct_text_coupon).setOnClickListener(v -> ConfirmViews.pickCoupon(this, coupons, null));
        findViewById(R.id.order_direct_text_staging).setOnClickListener(v -> showStagingPlans());
        findViewById(R.id.order_direct_btn_submit).setOnClickListener(v -> submitOrder());
        loadOrder();
    }

    private void loadOrder() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("size", getIntent().getStringExtra("size"));
        UserApiClient.httpHandler(this).getData(ApiPaths.newOrderPath(), params, response -> {
            JSONObject data = CommonUtils.OV(response, "data");
            JSONObject product = CommonUtils.OV(data, "product");
            price = CommonUtils.FV(product, "price");
            CommonUtils.loadImage((ImageView) findViewById(R.id.order_direct_image_product), CommonUtils.V(product, "image_url"));
            ((TextView) findViewById(R.id.order_direct_text_title)).setText(CommonUtils.V(product, "name"));
            ((TextView) findViewById(R.id.order_direct_text_size)).setText(getString(R.string.unit_size, CommonUtils.V(product, "size")));
            ((TextView) findViewById(R.id.order_direct_text_price)).setText(getString(R.string.unit_price_float, price));
            ((TextView) findViewById(R.id.order_direct_text_express)).setText(getString(R.string.unit_price_float, CommonUtils.FV(data, "express_cost")));
            coupons = CommonUtils.AV(data, "coupons");
            if (coupons.length() > 0) {
                ((TextView) findViewById(R.id.order_direct_text_coupon)).setText(getString(R.string.consign_order_coupon, coupons.length()));
            }
            findViewById(R.id.order_direct_text_staging).setVisibility(CommonUtils.BV(data, "support_ixlelor") ? View.VISIBLE : View.GONE);
            JSONObject addressData = CommonUtils.OV(data, "address");
            applyAddress(addressData == null ? null : JSON.parseObject(addressData.toString(), new OrderAddressTypeRef(this)));
            updateTotal();
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    private void changeQuantity(int step) {
        quantityPicker.quantity += step;
        quantityPicker.refreshQuantity();
        updateTotal();
    }

    private float total() {
        return Math.max(0, price * quantityPicker.quantity - CommonUtils.FV(coupon, "amount"));
    }

    private void updateTotal() {
        ((TextView) findViewById(R.id.order_direct_text_offer)).setText(getString(R.string.get_confirm_less, CommonUtils.FV(coupon, "amount")));
        ((TextView) findViewById(R.id.order_direct_text_total)).setText(getString(R.string.get_confirm_pend_pay, total()));
    }

    /** The coupon picked in CouponPickerDialog, or null for none. */
    public void onCouponPicked(JSONObject coupon) {
        this.coupon = coupon;
        ((TextView) findViewById(R.id.order_direct_text_coupon)).setText(coupon == null ? "不使用优惠券" : CommonUtils.V(coupon, "formatted_info"));
        updateTotal();
    }

    private void applyAddress(OrderAddressBean address) {
        ConfirmViews.showAddress(this, address, 0);
        this.address = address == null ? this.address : address;
    }

    private void showStagingPlans() {
        UserApiClient.httpHandler(this).getData(ApiPaths.productStaging(String.format("%.2f", total())), null, response -> {
            StagingDialog dialog = new StagingDialog(this, true, CommonUtils.AV(CommonUtils.OV(response, "data"), "cal_list"));
            dialog.addOnBuyListener(this::submitOrder);
            dialog.show();
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    private void showError(String message) {
        MessageBar.with(findViewById(android.R.id.content))
                .setBgColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setMessage(message)
                .show();
    }

    private void submitOrder() {
        if (address == null) {
            showError("很抱歉。您未填写收货地址，请添加收货地址");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("size", getIntent().getStringExtra("size"));
        params.put("quantity", quantityPicker.quantity + "");
        params.put("address_id", address.id + "");
        params.put("coupon_id", CommonUtils.V(coupon, "id"));
        params.put("user_note", ((EditText) findViewById(R.id.order_direct_edit_message)).getText().toString().trim());
        UserApiClient.httpHandler(this).postData(ApiPaths.myProductOrdersCreatePath(), params,
                response -> ConfirmViews.openPlaced(this, response, new Intent(this, OrderActivity.class).putExtra("showAlert", true)),
                error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            applyAddress(data.getParcelableExtra("data"));
        }
    }
}
