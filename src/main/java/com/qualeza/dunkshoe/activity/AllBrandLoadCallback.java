/*
 * Flattens the grouped brand response into one list that the brand adapter can show. Each group
 * yields a header entry tagged type 0, followed by its brands tagged type 1. It also records each
 * group's name and row count in parallel lists, which the group index click handler sums to find
 * scroll positions. It then refreshes both adapters.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class AllBrandLoadCallback implements ApiClient.ResponseCallback {
    final AllBrandActivity activity;

    AllBrandLoadCallback(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        JSONArray array = CommonUtils.AV(response, "brands");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = CommonUtils.OV(array, i);
            activity.groups.add(CommonUtils.V(object, "group"));
            JSONObject groupItem = new JSONObject();
            try {
                groupItem.put("name", CommonUtils.V(object, "group"));
                groupItem.put("type", 0);
                activity.brands.add(groupItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray items = CommonUtils.AV(object, "data");
            for (int j = 0; j < items.length(); j++) {

                JSONObject item = CommonUtils.OV(items, j);
                try {
                    // Tags the server object in place as a brand row, so it sits in the same list
                    // as the headers built above.
                    item.put("type", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.brands.add(item);
            }
            // group header plus its brands
            activity.groupSizes.add(items.length() + 1);
        }

        activity.groupAdapter.notifyDataSetChanged();
        activity.brandAdapter.notifyDataSetChanged();
    }
}
