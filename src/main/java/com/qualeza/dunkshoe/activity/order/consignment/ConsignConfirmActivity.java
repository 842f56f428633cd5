/*
 * Shows a consignment order confirmation screen. On create it reads the product id, size and price
 * from the launching intent, fetches a draft order from the server, and fills the address, ID
 * card, product, fee, coupon and total views from it. The address and ID card can be replaced
 * through pickers started for result (request codes 1 and 2), and a coupon picker recomputes the
 * shown total from the loaded total. Submitting checks the collected state, posts the order and,
 * on success, opens the order detail screen and closes this one. The addressId, identityId,
 * couponId and totalAmount fields carry state between these steps.
 */
package com.qualeza.dunkshoe.activity.order.consignment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.BaseActivity2;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.get.GetDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.ShouldKnowSpan;
import com.qualeza.dunkshoe.activity.personal.MyIdentityActivity;
import com.qualeza.dunkshoe.activity.personal.address.AddressPickerActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.image.message.MessageBar;
import com.qualeza.dunkshoe.view.CouponPickerDialog;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.common.IdentityBean;
import com.qualeza.model.order.common.OrderAddressBean;
import com.qualeza.model.order.common.OrderCouponBean;
import com.qualeza.model.order.consign.ConsignOrderRsp;

import ui.dialog.loading.LoadingDialog2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsignConfirmActivity extends BaseActivity2 {
    private View contentView;
    private LinearLayout deliveryLayout;
    private TextView recipientText;//收件人

    private TextView deliveryEmptyText;//添加收货地址
    private EditText messageInput;//留言
    private TextView totalText;//总计
    private LoadingDialog2 loadingDialog;

    private String productId;//商品id
    private String size;//尺码
    /**
     * Read from the intent with a default of 0 and sent unchanged as a string in both the draft
     * and create requests.
     */
    private int price;//价格

    /**
     * Stays 0 until applyAddress runs with a non-null address, and submitOrder treats 0 as "no
     * address chosen".
     */
    private int addressId;//地址id
    /**
     * Set only by applyIdentity and sent as id_card_id on submit.
     */
    private int identityId;//身份证id
    /**
     * Compared with identityName, both trimmed, before submitting, so the receiver must carry the
     * same name as the ID card.
     */
    private String receiverName;
    private String identityName;
    private TextView phoneText;
    private TextView addressText;
    private ImageView productImage;//商品图片
    private TextView titleText;//标题
    private TextView sizeText;//尺码
    private TextView quantityText;//数量
    private TextView priceText;//价格
    private TextView expressText;//运费
    private TextView offerText;//优惠
    private TextView couponText;//优惠券
    private CheckBox agreementCheck;//协议
    private TextView identityText;
    /**
     * Raw coupons array taken straight from the draft response JSON; it feeds CouponPickerDialog,
     * while the typed coupon list is only used for its count.
     */
    private JSONArray coupons;
    /**
     * Server total before any coupon. Coupon picks subtract from this value without changing it,
     * so successive picks never stack.
     */
    private float totalAmount;
    /**
     * 0 means no coupon; submitOrder sends an empty coupon_id in that case.
     */
    private int couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_confirm);
        initViews();
        initListeners();
        initData();
    }

    /**
     * Formats the amount into the total string resource, then makes everything from index 5 to the
     * end 16dp and bold.
     */
    private void applyTotalPrice(float totalAmount) {
        SpannableString spannableString = new SpannableString(getString(R.string.get_confirm_pend_pay, totalAmount));
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalText.setText(spannableString);
    }

    private void applyIdentity(IdentityBean identity) {
        // A null identity, for example from an empty picker result, leaves the current identity
        // untouched.
        if (identity == null) {
            return;
        }
        identityId = identity.id;
        identityText.setText(identity.number);
        identityName = identity.name;
    }

    private void applyAddress(OrderAddressBean address) {
        // A null address leaves the previous address and addressId in place.
        if (address == null) {
            return;
        }
        addressId = address.id;
        receiverName = address.receiver_name;
        recipientText.setText(receiverName);
        phoneText.setText(address.cellphone);
        addressText.setText(getString(R.string.order_sindex_address, address.receiver_address));
    }

    /**
     * Dereferences data.product directly, so the draft response must include a product.
     */
    private void applyOrder(ConsignOrderRsp data) {
        applyAddress(data.address);
        applyIdentity(data.id_card);
        //商品信息
        GlideImageLoader.with(this)
                .load(data.product.image_url)
                .placeholder(R.drawable.default_200x200)
                .into(productImage);
        titleText.setText(data.product.name);//标题
        sizeText.setText(getString(R.string.unit_size, data.product.size));//尺码
        quantityText.setText(getString(R.string.unit_quantity, data.product.quantity));//数量
        priceText.setText(getString(R.string.unit_price_float, data.product.price));//价格
        expressText.setText(getString(R.string.unit_price_float, data.express_cost));//运费
        offerText.setText(getString(R.string.get_confirm_less, data.discount_amount));//优惠
        //优惠券
        List<OrderCouponBean> coupons = data.coupons;
        // The coupon label and colour change only when coupons exist; otherwise the layout's
        // default text stays.
        if (coupons != null && !coupons.isEmpty()) {
            couponText.setText(getString(R.string.consign_order_coupon, data.coupons.size()));
            couponText.setTextColor(Color.parseColor("#FF5722"));
        }
        //买家需知
        SpannableString agreement = new SpannableString("我已阅读 买家需知");
        // Index 5 skips the four leading characters and the space, so the colour and the click
        // span cover only the trailing link words.
        agreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 5, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ShouldKnowSpan receives the server-supplied URL for the linked text.
        agreement.setSpan(new ShouldKnowSpan(this, data.should_know_url), 5, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementCheck.setText(agreement);
        // LinkMovementMethod lets the clickable span inside the checkbox text receive taps; the
        // transparent highlight hides the pressed-link background.
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheck.setHighlightColor(Color.TRANSPARENT);
        //总计
        totalAmount = data.total_amount;
        applyTotalPrice(totalAmount);
    }

    private void showError(String message) {
        MessageBar.with(contentView)
                .setBgColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setMessage(message)
                .show();
    }

    private void readIntent() {
        productId = getIntent().getStringExtra("productId");
        size = getIntent().getStringExtra("size");
        price = getIntent().getIntExtra("price", 0);
    }

    private void initLoadingDialog() {
        loadingDialog = LoadingDialog2.getInstance(this);
        loadingDialog.setSpinnerType(2);
    }

    @SuppressLint("SetTextI18n")
    private void showCouponPicker() {
        // An empty or missing array shows a message instead of opening the picker.
        if (coupons == null || coupons.length() == 0) {
            showError("很抱歉，您目前没有可用的优惠券！");
            return;
        }
        CouponPickerDialog couponPickerDialog = new CouponPickerDialog(this, coupons);
        couponPickerDialog.addOnPickListener(item -> {
            // Reset first so that choosing "no coupon" clears an id picked earlier.
            couponId = 0;
            float coupon = 0;
            if (item == null) {
                couponText.setText("不使用优惠券");
            } else {
                couponText.setText("满" + item.need_amount + "减" + item.amount + "券");
                coupon = item.amount;
                couponId = item.id;
            }
            // Rounds half up to two decimals via BigDecimal; for example 100.0 minus a 20 coupon
            // gives 80.00, which is then formatted as "0.00" and parsed back to a float for
            // display.
            float total = new BigDecimal(totalAmount - coupon).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            BigDecimal bigDecimal = new BigDecimal(total);
            applyTotalPrice(Float.parseFloat(decimalFormat.format(bigDecimal)));
        });
        couponPickerDialog.show();
        Window window = couponPickerDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width and 40% of the height returned by CommonUtils.winHeight.
        lp.height = (int) (CommonUtils.winHeight(this) * 0.4);
        window.setAttributes(lp);
        // Gravity and x are changed after setAttributes, and updateViewLayout then pushes the
        // changed params to the already shown decor view.
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        lp.x = 0;
        getWindowManager().updateViewLayout(window.getDecorView(), lp);
    }

    private void submitOrder() {
        // Checks run in a fixed order (address, agreement, identity, name match), and only the
        // first failure is shown.
        if (addressId == 0) {
            showError("很抱歉。您未填写收货地址，请添加收货地址");
            return;
        }
        if (!agreementCheck.isChecked()) {
            showError("很抱歉。您未勾选买家需知，请同意买家需知");
            return;
        }
        if (TextUtils.isEmpty(identityText.getText().toString())) {
            showError("很抱歉。您未填写身份证信息，请添加身份证信息");
            return;
        }

        // Names must match exactly after trimming, including case and inner spaces.
        if (!TextUtils.equals(receiverName.trim(), identityName.trim())) {
            showError("很抱歉。您的收件人姓名与身份证信息不一致，请修改收件姓名，否则无法通过清关");
            return;
        }

        loadingDialog.setMessage("订单提交中...");
        loadingDialog.show();
        // LinkedHashMap keeps the parameters in insertion order for the request.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("size", size);
        params.put("price", price + "");
        params.put("id_card_id", identityId + "");
        params.put("address_id", addressId + "");
        params.put("coupon_id", couponId == 0 ? "" : couponId + "");
        params.put("user_note", messageInput.getText().toString().trim());
        UserApiClient.httpHandler(this)
                .postData("/api/my/product_orders/create_consign_order", params, response -> {
                    loadingDialog.dismiss();
                    if (CommonUtils.BV(response, "success")) {
                        // On success the new order's id is read from the response data and passed
                        // to GetDetailActivity, and this screen finishes so back navigation skips
                        // it.
                        JSONObject consignedOrder = CommonUtils.OV(response, "data");
                        String orderId = CommonUtils.V(consignedOrder, "id");
                        Intent intent = new Intent(this, GetDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtils.alert(this, CommonUtils.V(response, "message"));
                    }
                }, error -> {
                    // Both calls run on failure: a plain dismiss followed by a failure dismissal
                    // with a message.
                    loadingDialog.dismiss();
                    loadingDialog.dismissWithFailure("抱歉，请求异常");
                });
    }

    private void loadConsignOrder() {
        // The dialog is shown before the request and dismissed first in both callbacks.
        loadingDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("size", size);
        params.put("price", price + "");
        UserApiClient.httpHandler(this)
                .getData("/api/my/product_orders/new_consign_order", params, response -> {
                    loadingDialog.dismiss();
                    // Parses the whole response into the typed BaseRsp using the generic type
                    // captured by ConsignOrderTypeReference.
                    BaseRsp<ConsignOrderRsp> rsp = JSON.parseObject(response.toString(), new ConsignOrderTypeReference(this));
                    // If parsing yields null, the dialog is already dismissed and nothing else
                    // happens.
                    if (rsp != null) {
                        if (rsp.success) {
                            JSONObject body = CommonUtils.OV(response, "data");
                            coupons = CommonUtils.AV(body, "coupons");
                            applyOrder(rsp.data);
                        } else {
                            CommonUtils.alert(this, rsp.message);
                        }
                    }
                }, error -> {
                    loadingDialog.dismiss();
                    CommonUtils.alert(this, "抱歉，请求异常");
                });
    }

    private void initTitleBar() {
        TextView title = findViewById(R.id.my_nav_center_title);
        title.setText(R.string.consign_order_title);
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
    }

    @Override
    protected void initViews() {
        contentView = findViewById(android.R.id.content);
        deliveryLayout = findViewById(R.id.order_direct_layout_delivery);
        recipientText = findViewById(R.id.order_direct_text_recipient);
        phoneText = findViewById(R.id.order_direct_text_phone);
        addressText = findViewById(R.id.order_direct_text_address);
        deliveryEmptyText = findViewById(R.id.order_direct_delivery_empty);
        identityText = findViewById(R.id.order_direct_text_identity);
        productImage = findViewById(R.id.order_direct_image_product);
        titleText = findViewById(R.id.order_direct_text_title);
        sizeText = findViewById(R.id.order_direct_text_size);
        quantityText = findViewById(R.id.order_direct_text_quantity);
        priceText = findViewById(R.id.order_direct_text_price);
        expressText = findViewById(R.id.order_direct_text_express);
        offerText = findViewById(R.id.order_direct_text_offer);
        couponText = findViewById(R.id.order_direct_text_coupon);
        messageInput = findViewById(R.id.order_direct_edit_message);
        agreementCheck = findViewById(R.id.order_direct_check_protocol);
        totalText = findViewById(R.id.order_direct_text_total);
    }

    @Override
    protected void initListeners() {
        deliveryLayout.setOnClickListener(v -> {
            //选择地址
            Intent intent = new Intent(this, AddressPickerActivity.class);
            intent.putExtra("addressId", addressId);
            // Request code 1 matches the address case in onActivityResult, and the current
            // addressId is passed to the picker.
            startActivityForResult(intent, 1);
        });
        //选择地址
        deliveryEmptyText.setOnClickListener(v -> startActivityForResult(new Intent(this, AddressPickerActivity.class), 1));
        identityText.setOnClickListener(v -> {
            Intent intent = new Intent(this, MyIdentityActivity.class);
            // Request code 2 routes the chosen identity to applyIdentity in onActivityResult.
            intent.putExtra("onResult", true);
            startActivityForResult(intent, 2);
        });
        couponText.setOnClickListener(v -> showCouponPicker());
        findViewById(R.id.order_direct_btn_submit).setOnClickListener(v -> submitOrder());
    }

    @Override
    protected void initData() {
        // readIntent must run before loadConsignOrder, whose parameters use the intent values, and
        // initLoadingDialog must run before it because the load shows the dialog.
        readIntent();
        initTitleBar();
        initLoadingDialog();
        loadConsignOrder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, so the existing address and identity remain.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1://地址回调
                    OrderAddressBean orderAddressBean = data.getParcelableExtra("data");
                    applyAddress(orderAddressBean);
                    break;
                case 2://身份证
                    IdentityBean identityBean = data.getParcelableExtra("data");
                    applyIdentity(identityBean);
                    break;
            }
        }
    }
}
