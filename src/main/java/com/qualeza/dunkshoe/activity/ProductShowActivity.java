package com.qualeza.dunkshoe.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.consignment.ConsignConfirmActivity;
import com.qualeza.dunkshoe.activity.order.get.GetConfirmActivity;
import com.qualeza.dunkshoe.activity.order.presale.PresaleConfirmActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CartView;
import com.qualeza.model.User;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * One mall product (extra productId): image, name, prices and, for a product not on sale yet, a
 * countdown to its sale time. "Add to cart" stores a cart line for the signed-in user and flies
 * the image to the cart button, whose count then follows.
 */
public class ProductShowActivity extends AppCompatActivity {

    ScrollView scrollView;
    View headerView;
    CartView cartView;
    final Handler mHandler = new Handler();

    private String productId;
    private JSONObject product = new JSONObject();
    private ImageView productImage;
    private ImageView flyImage;
    private TextView nameText;
    private TextView priceText;
    private TextView marketPriceText;
    private TextView countdownText;
    private TextView addCartButton;
    private long saleTime;
    private final ProductShowPeriodicRefreshRunnable refreshRunnable = new ProductShowPeriodicRefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_show);
        productId = getIntent().getStringExtra("productId");
        scrollView = (ScrollView) findViewById(R.id.product_show_scroll);
        headerView = findViewById(R.id.product_show_header);
        headerView.setAlpha(0);
        cartView = (CartView) findViewById(R.id.product_show_cart);
        productImage = (ImageView) findViewById(R.id.product_show_image);
        flyImage = (ImageView) findViewById(R.id.product_show_fly_image);
        nameText = (TextView) findViewById(R.id.product_show_name);
        priceText = (TextView) findViewById(R.id.product_show_price);
        marketPriceText = (TextView) findViewById(R.id.product_show_market_price);
        marketPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        countdownText = (TextView) findViewById(R.id.product_show_countdown);
        addCartButton = (TextView) findViewById(R.id.product_show_add_cart);
        findViewById(R.id.product_show_back).setOnClickListener(v -> finish());

        // The header fades in over the first 200 dp of scrolling.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ProductShowScrollListener(this,
                scrollView.getViewTreeObserver(), CommonUtils.dip2px(this, 200)));
        addCartButton.setOnClickListener(v -> addToCart());
        findViewById(R.id.product_show_buy).setOnClickListener(v -> buy());
        cartView.setOnClickListener(v -> openCart(this));
        refreshCart();
        loadProduct();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadProduct() {
        UserApiClient.httpHandler(this).getData(ApiPaths.productShowPath(productId), null, response -> {
            product = CommonUtils.OV(response, "product");
            CommonUtils.loadImage(productImage, CommonUtils.V(product, "image"));
            CommonUtils.loadImage(flyImage, CommonUtils.V(product, "image"));
            nameText.setText(CommonUtils.V(product, "name"));
            priceText.setText("\u00A5" + CommonUtils.V(product, "sale_price"));
            marketPriceText.setText("\u00A5" + CommonUtils.V(product, "market_price"));
            saleTime = parseTime(CommonUtils.V(product, "sale_time"));
            mHandler.removeCallbacks(refreshRunnable);
            if (saleTime > System.currentTimeMillis()) {
                mHandler.post(refreshRunnable);
            } else {
                countdownText.setVisibility(View.GONE);
            }
            addCartButton.setEnabled(!CommonUtils.V(product, "status").equals("已售罄"));
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }

    private static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Shows the time left to the sale as h:mm:ss; once it is reached the countdown goes away.
     */
    void updateCountdown() {
        long left = (saleTime - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            countdownText.setVisibility(View.GONE);
            mHandler.removeCallbacks(refreshRunnable);
            return;
        }
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText(String.format(Locale.CHINA, "距开售 %d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
    }

    /**
     * Syncs the cart button's count with the server.
     */
    void refreshCart() {
        cartView.syncCount();
    }

    /**
     * Opens the order confirm screen of the product's status: a presale, a consignment, else a
     * direct order.
     */
    private void buy() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        String status = CommonUtils.V(product, "status");
        Class<?> screen = status.equals("pre_sale") ? PresaleConfirmActivity.class
                : status.equals("consign") ? ConsignConfirmActivity.class : GetConfirmActivity.class;
        android.content.Intent intent = new android.content.Intent(this, screen);
        intent.putExtra("productId", productId);
        intent.putExtra("price", CommonUtils.IV(product, "sale_price"));
        intent.putExtra("size", CommonUtils.V(product, "size"));
        startActivity(intent);
    }

    private void addToCart() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        LinkedHashMap params = new LinkedHashMap();
        params.put("product_id", productId);
        params.put("quantity", "1");
        UserApiClient.httpHandler(this).postData(ApiPaths.productAddToCartPath(), params, response -> {
            flyToCart(CommonUtils.IV(response, "count"));
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }

    /**
     * Moves a copy of the product image onto the cart button; at the end the cart shows count.
     */
    private void flyToCart(int count) {
        flyTo(flyImage, cartView, new ProductShowAnimationListener(this, flyImage, count));
    }

    /**
     * Moves the image onto the target, shrinking it; the listener hears the end.
     */
    static void flyTo(ImageView image, View target, Animator.AnimatorListener listener) {
        int[] from = new int[2];
        int[] to = new int[2];
        image.getLocationInWindow(from);
        target.getLocationInWindow(to);
        image.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(image, "translationX", 0, to[0] - from[0]),
                ObjectAnimator.ofFloat(image, "translationY", 0, to[1] - from[1]),
                ObjectAnimator.ofFloat(image, "scaleX", 1, 0.2F),
                ObjectAnimator.ofFloat(image, "scaleY", 1, 0.2F));
        set.addListener(listener);
        set.setDuration(500);
        set.start();
    }

    /**
     * The cart for a signed-in user; others are asked to sign in.
     */
    static void openCart(Activity activity) {
        if (!User.isLogin(activity)) {
            CommonUtils.needLoginAlert(activity);
        } else {
            activity.startActivity(new Intent(activity, CartActivity.class));
        }
    }
}
