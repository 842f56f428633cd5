package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopIndexItemClickListener implements AdapterView.OnItemClickListener {
    final ShopIndexActivity activity;

    ShopIndexItemClickListener(ShopIndexActivity shopIndexActivity) {
        this.activity = shopIndexActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until items holds at least one entry.
        if (activity.items == null || activity.items.length() == 0) {
            return;
        }
        // The position is offset by one: row 1 opens items[0], row 2 opens items[1].
        JSONObject shopDetailObject = CommonUtils.OV(activity.items, position - 1);
        Intent intent = new Intent();
        intent.putExtra("shopId", CommonUtils.V(shopDetailObject, "id"));
        intent.setClass(activity, ShopShowActivity.class);
        activity.startActivity(intent);
        CommonUtils.mobClickEvent(activity, "shop");
    }
}
