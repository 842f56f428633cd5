/*
 * Opens the category screen for a tapped brand row. The row's JSON object is read from the
 * activity's brands list at the clicked position.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class AllBrandItemClickListener2 implements AdapterView.OnItemClickListener {
    final AllBrandActivity activity;

    AllBrandItemClickListener2(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jsonObject = (JSONObject) this.activity.brands.get(position);
        int type = CommonUtils.IV(jsonObject, "type");
        // Only entries whose "type" is 1 navigate. Any other type leaves the tap without effect.
        if (type == 1) {
            Intent intent = new Intent(this.activity, CategoryShowActivity.class);
            // The extra joins id and name with a colon, e.g. id 7 and name "Air" give "7:Air".
            intent.putExtra("selectedBrand", CommonUtils.V(jsonObject, "id") + ":" + CommonUtils.V(jsonObject, "name"));
            this.activity.startActivity(intent);
        }

    }

}
