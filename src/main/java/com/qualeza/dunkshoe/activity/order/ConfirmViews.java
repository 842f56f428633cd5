package com.qualeza.dunkshoe.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.view.CouponPickerDialog;
import com.qualeza.model.order.common.OrderAddressBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the order confirm screens share: the delivery address row, the coupon picker and opening
 * the order once it is placed.
 */
public final class ConfirmViews {

    private ConfirmViews() {
    }

    /** Shows the address in the delivery row and gives its id; none keeps the row and the current id. */
    public static int showAddress(Activity activity, OrderAddressBean address, int current) {
        if (address == null) {
            return current;
        }
        ((TextView) activity.findViewById(R.id.order_direct_text_recipient)).setText(address.receiver_name);
        ((TextView) activity.findViewById(R.id.order_direct_text_phone)).setText(address.cellphone);
        ((TextView) activity.findViewById(R.id.order_direct_text_address)).setText(activity.getString(R.string.order_sindex_address, address.receiver_address));
        activity.findViewById(R.id.order_direct_delivery_empty).setVisibility(View.GONE);
        return address.id;
    }

    /** Opens the coupon picker over the offered coupons, or says there are none. */
    public static void pickCoupon(Activity activity, JSONArray coupons, CouponPickerDialog.OnPickListener listener) {
        if (coupons.length() == 0) {
            CommonUtils.alert(activity, "很抱歉，您目前没有可用的优惠券！");
            return;
        }
        CouponPickerDialog dialog = new CouponPickerDialog(activity, coupons);
        dialog.addOnPickListener(listener);
        dialog.show();
    }

    /** On a placing answer: opens the new order and closes the confirm screen, or shows why not. */
    public static void openPlaced(Activity activity, JSONObject response, Intent order) {
        if (CommonUtils.BV(response, "success")) {
            activity.startActivity(order.putExtra("orderId", CommonUtils.V(CommonUtils.OV(response, "data"), "id")));
            activity.finish();
        } else {
            CommonUtils.alert(activity, CommonUtils.V(response, "message"));
        }
    }
}
