/*
 * Forwards a click to BrandFragment.access$3200, passing the owning fragment and the fixed value
 * 6.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final BrandFragment owner;


    TabClickListener(BrandFragment caller) {
        this.owner = caller;
    }

    @Override
    public void onClick(View view) {
        BrandFragment.access$3200(this.owner, 6);
    }
}
