/*
 * Response callback that only ends the EquipmentsActivity pull-to-refresh state, so the refresh
 * indicator stops whatever the response holds.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class EquipmentsRefreshCompleteCallback
    implements ApiClient.ResponseCallback
{

    final EquipmentsActivity activity;

    EquipmentsRefreshCompleteCallback(EquipmentsActivity equipmentsactivity)
    {
        activity = equipmentsactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.refreshListView.onRefreshComplete();
    }
}
