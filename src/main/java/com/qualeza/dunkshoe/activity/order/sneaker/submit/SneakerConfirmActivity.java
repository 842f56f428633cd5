package com.qualeza.dunkshoe.activity.order.sneaker.submit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.ConfirmViews;
import com.qualeza.dunkshoe.activity.order.sneaker.detail.SneakerDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.AdditionalServiceAdapter;
import com.qualeza.dunkshoe.activity.personal.address.AddressPickerActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.ServiceBean;
import com.qualeza.model.order.second.SneakerOrderSubmitRsp;

import java.util.LinkedHashMap;

import org.json.JSONArray;

/**
 * Confirms a sneaker order of one sale request (int extra "request_id"): address, the added
 * services and a coupon; submitting places it and opens its detail.
 */
public class SneakerConfirmActivity extends AppCompatActivity {
    private int requestId;
    private int addressId;
    private JSONArray coupons = new JSONArray();
    private float coupon;
    private int couponId;
    private float productsCost;
    private AdditionalServiceAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_confirm);
        requestId = getIntent().getIntExtra("request_id", 0);
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("确认订单");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        findViewById(R.id.order_direct_text_identity).setVisibility(View.GONE);
        findViewById(R.id.order_direct_check_protocol).setVisibility(View.GONE);
        RecyclerView services = (RecyclerView) findViewById(R.id.order_direct_services);
        services.setVisibility(View.VISIBLE);
        services.setLayoutManager(new LinearLayoutManager(this));
        serviceAdapter = new AdditionalServiceAdapter();
        serviceAdapter.addOnItemClickListener((checked, position) -> updateTotal());
        services.setAdapter(serviceAdapter);
        View.OnClickListener pickAddress = v -> startActivityForResult(new Intent(this, AddressPickerActivity.class).putExtra("addressId", addressId), 1);
        findViewById(R.id.order_direct_layout_delivery).setOnClickListener(pickAddress);
        findViewById(R.id.order_direct_delivery_empty).setOnClickListener(pickAddress);
        findViewById(R.id.order_direct_text_coupon).setOnClickListener(v -> pickCoupon());
        findViewById(R.id.order_direct_btn_submit).setOnClickListener(v -> submitOrder());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request_id", requestId + "");
        UserApiClient.httpHandler(this).getData(previewPath(), params, response -> {
            BaseRsp<SneakerOrderSubmitRsp> rsp = parse(response.toString());
            if (rsp != null && rsp.success) {
                coupons = CommonUtils.AV(CommonUtils.OV(response, "data"), "coupons");
                applyOrder(rsp.data);
            } else {
                CommonUtils.alert(this, rsp == null ? "抱歉，请求异常" : rsp.message);
            }
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    /** The preview of a new order of the request. */
    protected String previewPath() {
        return "/api/my/shoe_orders/v2_new";
    }

    protected BaseRsp<SneakerOrderSubmitRsp> parse(String json) {
        return JSON.parseObject(json, new SneakerSubmitRspTypeRef(this));
    }

    /** The sale type the order is placed with: 0 a sneaker, 2 second hand. */
    protected int saleType() {
        return 0;
    }

    protected Class<? extends Activity> detailScreen() {
        return SneakerDetailActivity.class;
    }

    private void applyOrder(SneakerOrderSubmitRsp data) {
        addressId = ConfirmViews.showAddress(this, data.address, addressId);
        CommonUtils.loadImage((ImageView) findViewById(R.id.order_direct_image_product), data.product.product_image);
        ((TextView) findViewById(R.id.order_direct_text_title)).setText(data.product.product_name);
        ((TextView) findViewById(R.id.order_direct_text_size)).setText(data.product.formatted_info);
        ((TextView) findViewById(R.id.order_direct_text_quantity)).setText(getString(R.string.unit_quantity, data.product.quantity));
        ((TextView) findViewById(R.id.order_direct_text_price)).setText(getString(R.string.unit_price_float, data.product.price));
        ((TextView) findViewById(R.id.order_direct_text_express)).setText(getString(R.string.unit_price_float, data.express_cost));
        if (coupons.length() > 0) {
            ((TextView) findViewById(R.id.order_direct_text_coupon)).setText(getString(R.string.consign_order_coupon, coupons.length()));
        }
        productsCost = data.products_cost;
        serviceAdapter.setNewData(data.services);
        updateTotal();
    }

    private void updateTotal() {
        float total = productsCost - coupon;
        for (ServiceBean service : serviceAdapter.getData()) {
            total += service.isCheck ? service.price : 0;
        }
        ((TextView) findViewById(R.id.order_direct_text_offer)).setText(getString(R.string.get_confirm_less, coupon));
        ((TextView) findViewById(R.id.order_direct_text_total)).setText(getString(R.string.get_confirm_pend_pay, Math.max(0, total)));
    }

    private void pickCoupon() {
        ConfirmViews.pickCoupon(this, coupons, item -> {
            couponId = item == null ? 0 : item.id;
            coupon = item == null ? 0 : item.amount;
            ((TextView) findViewById(R.id.order_direct_text_coupon)).setText(item == null ? "不使用优惠券" : item.formatted_info);
            updateTotal();
        });
    }

    private void submitOrder() {
        if (addressId == 0) {
            CommonUtils.alert(this, "很抱歉。您未填写收货地址，请添加收货地址");
            return;
        }
        StringBuilder services = new StringBuilder();
        for (ServiceBean service : serviceAdapter.getData()) {
            if (service.isCheck) {
                services.append(services.length() == 0 ? "" : ",").append(service.id);
            }
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request_id", requestId + "");
        params.put("sale_type", saleType() + "");
        params.put("address_id", addressId + "");
        params.put("coupon_id", couponId == 0 ? "" : couponId + "");
        params.put("service_ids", services.toString());
        UserApiClient.httpHandler(this).postData(ApiPaths.createOrderV2Path, params,
                response -> ConfirmViews.openPlaced(this, response, new Intent(this, detailScreen())),
                error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            addressId = ConfirmViews.showAddress(this, data.getParcelableExtra("data"), addressId);
        }
    }
}
