/*
 * Raises a QuantityPicker's quantity by one per click, but only while it is below maxQuantity.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class IncreaseClickListener implements View.OnClickListener {
    final QuantityPicker picker;

    IncreaseClickListener(QuantityPicker quantityPicker) {
        this.picker = quantityPicker;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.picker.quantity < this.picker.maxQuantity) {
            // When a listener is set, the click is only reported, and refreshQuantity runs only in
            // the self-managed branch.
            if (this.picker.quantityListener != null) {
                this.picker.quantityListener.onIncrease();
                return;
            }
            this.picker.quantity++;
            this.picker.refreshQuantity();
        }
    }
}
