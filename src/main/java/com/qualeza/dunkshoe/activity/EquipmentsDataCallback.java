/*
 * Refresh callback for EquipmentsActivity that stores the response's "brands" and "archives"
 * arrays on the activity, redraws the brands section, refreshes the adapter and ends the
 * pull-to-refresh state.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class EquipmentsDataCallback
    implements ApiClient.ResponseCallback
{

    final EquipmentsActivity activity;

    EquipmentsDataCallback(EquipmentsActivity equipmentsactivity)
    {
        activity = equipmentsactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.brands = CommonUtils.AV(jsonobject, "brands");
        activity.archives = CommonUtils.AV(jsonobject, "archives");
        // Both fields are assigned before showBrands and the adapter refresh, so both of these see
        // the new arrays.
        activity.showBrands();
        activity.adapter.notifyDataSetChanged();
        activity.refreshListView.onRefreshComplete();
    }
}
