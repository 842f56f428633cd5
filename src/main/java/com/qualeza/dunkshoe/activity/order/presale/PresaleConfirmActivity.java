package com.qualeza.dunkshoe.activity.order.presale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.ConfirmViews;
import com.qualeza.dunkshoe.activity.order.get.GetDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.ShouldKnowSpan;
import com.qualeza.dunkshoe.activity.personal.MyIdentityActivity;
import com.qualeza.dunkshoe.activity.personal.address.AddressPickerActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.common.IdentityBean;
import com.qualeza.model.order.presale.PresaleOrderRsp;

import java.util.LinkedHashMap;

/**
 * Confirms a presale order of one product (extras "productId", "size"): address, identity and
 * coupon; the deposit is paid now and the rest when the product arrives.
 */
public class PresaleConfirmActivity extends AppCompatActivity {
    private String productId;
    private String size;
    private org.json.JSONArray coupons = new org.json.JSONArray();
    private int addressId;
    private int identityId;
    private int couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_confirm);
        productId = getIntent().getStringExtra("productId");
        size = getIntent().getStringExtra("size");
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("确认预售订单");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        View.OnClickListener pickAddress = v -> startActivityForResult(new Intent(this, AddressPickerActivity.class).putExtra("addressId", addressId), 1);
        findViewById(R.id.order_direct_layout_delivery).setOnClickListener(pickAddress);
        findViewById(R.id.order_direct_delivery_empty).setOnClickListener(pickAddress);
        findViewById(R.id.order_direct_text_identity).setOnClickListener(v ->
                startActivityForResult(new Intent(this, MyIdentityActivity.class).putExtra("onResult", true), 2));
        findViewById(R.id.order_direct_text_coupon).setOnClickListener(v -> pickCoupon());
        findViewById(R.id.order_direct_btn_submit).setOnClickListener(v -> submitOrder());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("size", size);
        UserApiClient.httpHandler(this).getData("/api/my/product_orders/new_presale_order", params, response -> {
            BaseRsp<PresaleOrderRsp> rsp = JSON.parseObject(response.toString(), new PresaleOrderRspTypeRef(this));
            if (rsp != null && rsp.success) {
                coupons = CommonUtils.AV(CommonUtils.OV(response, "data"), "coupons");
                applyOrder(rsp.data);
            } else {
                CommonUtils.alert(this, rsp == null ? "抱歉，请求异常" : rsp.message);
            }
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    private void applyOrder(PresaleOrderRsp data) {
        addressId = ConfirmViews.showAddress(this, data.address, addressId);
        applyIdentity(data.id_card);
        CommonUtils.loadImage((ImageView) findViewById(R.id.order_direct_image_product), data.product.image_url);
        ((TextView) findViewById(R.id.order_direct_text_title)).setText(data.product.name);
        ((TextView) findViewById(R.id.order_direct_text_size)).setText(getString(R.string.unit_size, data.product.size));
        ((TextView) findViewById(R.id.order_direct_text_quantity)).setText(getString(R.string.unit_quantity, data.product.quantity));
        ((TextView) findViewById(R.id.order_direct_text_price)).setText(getString(R.string.unit_price_float, data.product.price));
        ((TextView) findViewById(R.id.order_direct_text_express)).setText(getString(R.string.unit_price_float, data.express_cost));
        ((TextView) findViewById(R.id.order_direct_text_offer)).setText(getString(R.string.get_confirm_less, data.discount_amount));
        if (data.coupons != null && !data.coupons.isEmpty()) {
            ((TextView) findViewById(R.id.order_direct_text_coupon)).setText(getString(R.string.consign_order_coupon, data.coupons.size()));
        }
        SpannableString agreement = new SpannableString("我已阅读 买家需知");
        agreement.setSpan(new ShouldKnowSpan(this, data.should_know_url), 5, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CheckBox agreementCheck = (CheckBox) findViewById(R.id.order_direct_check_protocol);
        agreementCheck.setText(agreement);
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.order_direct_text_total)).setText(getString(R.string.get_confirm_pend_pay, data.deposit_amount));
    }

    private void applyIdentity(IdentityBean identity) {
        if (identity != null) {
            identityId = identity.id;
            ((TextView) findViewById(R.id.order_direct_text_identity)).setText(identity.number);
        }
    }

    private void pickCoupon() {
        ConfirmViews.pickCoupon(this, coupons, coupon -> {
            couponId = coupon == null ? 0 : coupon.id;
            ((TextView) findViewById(R.id.order_direct_text_coupon)).setText(coupon == null ? "不使用优惠券" : coupon.formatted_info);
        });
    }

    private void submitOrder() {
        if (addressId == 0) {
            CommonUtils.alert(this, "很抱歉。您未填写收货地址，请添加收货地址");
            return;
        }
        if (!((CheckBox) findViewById(R.id.order_direct_check_protocol)).isChecked()) {
            CommonUtils.alert(this, "很抱歉。您未勾选买家需知，请同意买家需知");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("size", size);
        params.put("address_id", addressId + "");
        params.put("id_card_id", identityId == 0 ? "" : identityId + "");
        params.put("coupon_id", couponId == 0 ? "" : couponId + "");
        params.put("user_note", ((EditText) findViewById(R.id.order_direct_edit_message)).getText().toString().trim());
        UserApiClient.httpHandler(this).postData("/api/my/product_orders/create_presale_order", params,
                response -> ConfirmViews.openPlaced(this, response, new Intent(this, GetDetailActivity.class)),
                error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                addressId = ConfirmViews.showAddress(this, data.getParcelableExtra("data"), addressId);
            } else if (requestCode == 2) {
                applyIdentity(data.getParcelableExtra("data"));
            }
        }
    }
}
