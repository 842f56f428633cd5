package com.qualeza.dunkshoe.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CartView;
import com.qualeza.dunkshoe.view.GradationScrollView;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * An overseas (HT) product (extra productId): image, name, price, the weight rule popup, the
 * favourite toggle and related products. "Add to cart" stores a cart line and flies the image
 * to the cart; "buy" asks for confirmation, creates the order and opens it.
 */
public class HTProductShowActivity extends AppCompatActivity {

    GradationScrollView scrollView;
    View headerView;
    CartView quantityView;
    String productId;
    JSONObject product = new JSONObject();

    private ImageView productImage;
    private ImageView flyImage;
    private TextView nameText;
    private TextView priceText;
    private LinearLayout relatedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ht_product_show);
        productId = getIntent().getStringExtra("productId");
        scrollView = (GradationScrollView) findViewById(R.id.ht_product_scroll);
        headerView = findViewById(R.id.ht_product_header);
        headerView.setAlpha(0);
        quantityView = (CartView) findViewById(R.id.ht_product_cart);
        productImage = (ImageView) findViewById(R.id.ht_product_image);
        flyImage = (ImageView) findViewById(R.id.ht_product_fly_image);
        nameText = (TextView) findViewById(R.id.ht_product_name);
        priceText = (TextView) findViewById(R.id.ht_product_price);
        relatedLayout = (LinearLayout) findViewById(R.id.ht_product_related);
        findViewById(R.id.ht_product_back).setOnClickListener(v -> finish());
        scrollView.setScrollViewListener(new HTProductScrollListener(this, CommonUtils.dip2px(this, 200)));
        findViewById(R.id.ht_product_related_scroll).setOnTouchListener(new HTProductShowTouchListener(this));
        findViewById(R.id.ht_product_weight_rule).setOnClickListener(new HTProductWeightRulePopupListener(this));
        ((ImageView) findViewById(R.id.ht_product_collect)).setImageResource(User.isCollectProduct(productId)
                ? R.drawable.ico_btn_favorite_selected : R.drawable.ico_btn_favorite_default);
        findViewById(R.id.ht_product_collect_button).setOnClickListener(new ProductCollectClickListener(this));
        findViewById(R.id.ht_product_add_cart).setOnClickListener(v -> addToCart());
        findViewById(R.id.ht_product_buy).setOnClickListener(new ProductShowClickListener(this));
        quantityView.setOnClickListener(v -> ProductShowActivity.openCart(this));
        quantityView.syncCount();
        UserApiClient.httpHandler(this).getData(ApiPaths.productShowPath(productId), null, response -> {
            product = CommonUtils.OV(response, "product");
            CommonUtils.loadImage(productImage, CommonUtils.V(product, "image"));
            CommonUtils.loadImage(flyImage, CommonUtils.V(product, "image"));
            nameText.setText(CommonUtils.V(product, "name"));
            priceText.setText("\u00A5" + CommonUtils.V(product, "sale_price"));
            showRelated(CommonUtils.AV(product, "related_products"));
        }, new HTProductShowEmptyCallback(this));
    }

    /**
     * One tile per related product; a tap opens it on its own kind of page.
     */
    private void showRelated(JSONArray related) {
        relatedLayout.removeAllViews();
        for (int i = 0; i < related.length(); i++) {
            JSONObject item = CommonUtils.OV(related, i);
            View tile = LayoutInflater.from(this).inflate(R.layout.ht_product_related_item, relatedLayout, false);
            CommonUtils.loadImage((ImageView) tile.findViewById(R.id.ht_related_image), CommonUtils.V(item, "image"));
            ((TextView) tile.findViewById(R.id.ht_related_name)).setText(CommonUtils.V(item, "name"));
            tile.setOnClickListener(new HTProductClickListener(this, CommonUtils.V(item, "kind"), item));
            relatedLayout.addView(tile);
        }
    }

    private void addToCart() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        LinkedHashMap params = new LinkedHashMap();
        params.put("product_id", productId);
        params.put("quantity", "1");
        UserApiClient.httpHandler(this).postData(ApiPaths.htProductAddToCartPath(), params, response -> {
            ProductShowActivity.flyTo(flyImage, quantityView,
                    new ProductAnimationEndListener(this, flyImage, CommonUtils.IV(response, "count")));
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }

    /**
     * Syncs the cart badge with the server once it shows the new count.
     */
    void onQuantityUpdated() {
        quantityView.syncCount();
    }

    /**
     * The buy button: signed-in users confirm first.
     */
    void handleActionClick() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        new AlertDialog.Builder(this).setMessage("海淘商品由海外直邮，下单后不支持退换，确认购买？")
                .setPositiveButton("确认", new ProductDialogClickListener(this))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Creates the order for one piece and opens it.
     */
    void handleDialogConfirm() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("product_id", productId);
        params.put("quantity", "1");
        UserApiClient.httpHandler(this).postData(ApiPaths.myHTProductOrdersCreatePath(), params, response -> {
            Intent intent = new Intent(this, HTProductOrderActivity.class);
            intent.putExtra("orderId", CommonUtils.V(CommonUtils.OV(response, "data"), "id"));
            startActivity(intent);
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }
}
