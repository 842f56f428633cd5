/*
 * Responds to a pick in the equipment-kind popup by closing it and copying the chosen entry's name
 * and id onto the activity.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.view.EquipmentKindPopup;

import org.json.JSONObject;

class BrandEquipmentBrandPickListener implements EquipmentKindPopup.OnKindSelectedListener {
    final BrandEquipmentActivity activity;
    BrandEquipmentBrandPickListener(BrandEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.kindPopup.dismiss();
        JSONObject newData = CommonUtils.OV(activity.kinds,position);
        activity.kindText.setText(CommonUtils.V(newData, "name"));
        activity.kindId = CommonUtils.V(newData, "id");
        // Runs last, so onKindPicked sees kindText and kindId already set to the new choice.
        activity.onKindPicked();
    }
}
