package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ShopSearchActivity activity;

    ShopSearchItemClickListener(ShopSearchActivity shopSearchActivity) {
        this.activity = shopSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until results holds at least one entry.
        if (activity.results == null || activity.results.length() == 0) {
            return;
        }
        // The position is offset by one: row 1 opens results[0], row 2 opens results[1].
        JSONObject shopDetailObject = CommonUtils.OV(activity.results, position - 1);
        Intent intent = new Intent();
        intent.putExtra("shopId", CommonUtils.V(shopDetailObject, "id"));
        intent.setClass(activity, ShopShowActivity.class);
        activity.startActivity(intent);
        CommonUtils.mobClickEvent(activity, "shop");
    }
}
