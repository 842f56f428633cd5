/*
 * Handles the brand-equipment response: it closes the loading dialog, fills the activity's brand,
 * kind and archive arrays according to activity.mode, then redraws the screen.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BrandEquipmentDataCallback implements ApiClient.ResponseCallback {
    final BrandEquipmentActivity activity;

    BrandEquipmentDataCallback(BrandEquipmentActivity brandEquipmentActivity) {
        this.activity = brandEquipmentActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.loadingDialog.dismiss();
        // In "brandEquipments" mode the sub-brands go to subBrands, and the current brand is added
        // to brands as one new object built from brandId plus the brand's name and image_url;
        // brands grows by one entry on each call rather than being replaced.
        if ("brandEquipments".equals(activity.mode)) {
            activity.subBrands = CommonUtils.AV(object,"sub_brands");
            activity.brand = CommonUtils.OV(object,"brand");
            JSONObject brandObject = new JSONObject();
            try {
                brandObject.put("id", activity.brandId);
                brandObject.put("name", CommonUtils.V(activity.brand, "name"));
                brandObject.put("image_url", CommonUtils.V(activity.brand, "image_url"));
                activity.brands.put(brandObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Any other mode replaces brands outright, and only "moreBrands" also opens the
            // more-brands view.
            activity.brands = CommonUtils.AV(object,"sub_brands");
            if ("moreBrands".equals(activity.mode)) {
                activity.showMoreBrands();
            }
        }
        activity.kinds = CommonUtils.AV(object, "kinds");
        activity.archives = CommonUtils.AV(object, "archives");
        // Views are refreshed before the adapter is notified.
        activity.refreshViews();
        activity.adapter.notifyDataSetChanged();
    }

}
