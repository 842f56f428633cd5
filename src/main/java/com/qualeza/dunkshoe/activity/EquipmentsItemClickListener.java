/*
 * Opens EquipmentShowActivity for a tapped equipment row and passes that archive's id as the
 * "equipmentId" extra; a tap on position 0 does nothing.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class EquipmentsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final EquipmentsActivity activity;

    EquipmentsItemClickListener(EquipmentsActivity equipmentsactivity)
    {
        activity = equipmentsactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if (i == 0)
        {
            return;
        } else
        {
            // List positions are offset by two from archive indexes, so position 2 reads archive 0
            // and position 5 reads archive 3.
            JSONObject equipment = CommonUtils.OV(activity.archives, i - 2);
            Intent intent = new Intent(activity, EquipmentShowActivity.class);
            intent.putExtra("equipmentId", CommonUtils.V(equipment, "id"));
            activity.startActivity(intent);
            return;
        }
    }
}
