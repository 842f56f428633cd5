/*
 * Restores the kind selector's look when its popup closes: resets kindText's color to a fixed hex
 * value and swaps kindArrow back to the icon_brand_arrow drawable.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.qualeza.dunkshoe.R;

class BrandEquipmentDismissListener2 implements PopupWindow.OnDismissListener {
    final BrandEquipmentActivity activity;

    BrandEquipmentDismissListener2(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.kindText.setTextColor(Color.parseColor("#4A4A4A"));
        activity.kindArrow.setImageResource(R.drawable.icon_brand_arrow);
    }
}
