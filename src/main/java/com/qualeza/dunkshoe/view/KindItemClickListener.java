/*
 * Forwards a row click in EquipmentKindPopup to its OnKindSelectedListener, passing the row
 * position as the id argument; clicks are dropped while no listener is set.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;
import android.widget.AdapterView;

class KindItemClickListener implements AdapterView.OnItemClickListener {
    final EquipmentKindPopup popup;

    KindItemClickListener(EquipmentKindPopup popup) {
        this.popup = popup;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.popup.listener != null) {
            this.popup.listener.onClick(position);
        }
    }
}
