package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

/**
 * The cart button of the mall bars: a cart icon with a badge holding the number of cart lines.
 */
public class CartView extends FrameLayout {

    private final TextView badge;

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.mall_cart_icon);
        int iconSize = CommonUtils.dip2px(context, 24);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.CENTER);
        addView(icon, iconParams);

        badge = new TextView(context);
        badge.setBackgroundResource(R.drawable.mall_cart_badge);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int badgeSize = CommonUtils.dip2px(context, 16);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, badgeSize, Gravity.TOP | Gravity.RIGHT);
        badge.setMinWidth(badgeSize);
        badge.setVisibility(INVISIBLE);
        addView(badge, badgeParams);
    }

    /**
     * Shows the number on the badge; 0 or less hides it.
     */
    public void setQuantity(int quantity) {
        badge.setText(quantity > 99 ? "99+" : String.valueOf(quantity));
        badge.setVisibility(quantity > 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * Asks the server for the signed-in user's cart count; a signed-out user has an empty cart.
     */
    public void syncCount() {
        if (!User.isLogin(getContext())) {
            setQuantity(0);
            return;
        }
        UserApiClient.httpHandler(getContext()).getData(ApiPaths.cartCountPath(), null,
                response -> setQuantity(CommonUtils.IV(response, "count")), error -> {
                });
    }
}
