/*
 * Passes the tapped row position to the brand picker's brandListener, if one is set. The view and
 * row id are not used.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final BrandPickerPopup picker;

    ItemClickListener(BrandPickerPopup picker) {

        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        if(picker.brandListener != null) {

            picker.brandListener.onClick(position);
        }
    }
}
