/*
 * On click, builds a small popup with the product's weight_rule text and shows it just above the
 * clicked view, sized 120 × 80 dp, closing when the user touches outside it.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.easemob.util.DensityUtil;

class HTProductWeightRulePopupListener implements View.OnClickListener {
    final HTProductShowActivity activity;

    HTProductWeightRulePopupListener(HTProductShowActivity hTProductShowActivity) {
        this.activity = hTProductShowActivity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setBackgroundResource(R.drawable.ico_balance_bg);
        TextView tvTips = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10 dp converted to pixels for the left, top and right margins; the bottom margin stays
        // 0.
        int space = DensityUtil.dip2px(activity, 10.0f);
        layoutParams.setMargins(space, space, space, 0);
        tvTips.setLayoutParams(layoutParams);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setText(CommonUtils.V(activity.product, "weight_rule"));
        tvTips.setLineSpacing(5.0f, 1.2f);
        tvTips.setTextSize(12.0f);
        // This padding is 12 raw pixels, not dp.
        tvTips.setPadding(0, 12, 0, 0);
        // ARGB 0xFF000000, opaque black.
        tvTips.setTextColor(-16777216);
        rootView.addView(tvTips);
        PopupWindow popupWindow = new PopupWindow(rootView, DensityUtil.dip2px(activity, 120.0f), DensityUtil.dip2px(activity, 80.0f));
        // Not focusable, so the activity keeps input; outside touches close it because a
        // background drawable is set below.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Colour 0 is fully transparent, so the ico_balance_bg background shows through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Gravity 0 uses absolute screen coordinates; the top is raised by the popup height so its
        // bottom meets the view's top, e.g. a view at y 500 with a 160 px popup gives y 340.
        popupWindow.showAtLocation(v, 0, location[0], location[1] - popupWindow.getHeight());
    }
}
