/*
 * Handles a brand pick: closes the popup and copies the chosen brand's id and name onto the
 * activity.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.view.BrandPickerPopup;

import org.json.JSONObject;

class BrandEquipmentPickListener implements BrandPickerPopup.OnBrandSelectedListener {
    final BrandEquipmentActivity activity;
    BrandEquipmentPickListener(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.brandPopup.dismiss();
        JSONObject newData = CommonUtils.OV(activity.brands, position);
        activity.brandId = CommonUtils.V(newData, "id");
        // Done after brandId is set and before onBrandPicked, so the kind choice left over from
        // the old brand is cleared first.
        activity.resetKindFilter();
        activity.brandText.setText(CommonUtils.V(newData, "name"));
        activity.onBrandPicked();
    }
}
