/*
 * Restores the brand selector's look when its popup closes: resets brandText's color to a fixed
 * hex value and swaps brandArrow back to the icon_brand_arrow drawable.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.qualeza.dunkshoe.R;

class BrandEquipmentPopupDismissListener implements PopupWindow.OnDismissListener {
    final BrandEquipmentActivity activity;
    BrandEquipmentPopupDismissListener(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.brandText.setTextColor(Color.parseColor("#4A4A4A"));
        activity.brandArrow.setImageResource(R.drawable.icon_brand_arrow);
    }
}
