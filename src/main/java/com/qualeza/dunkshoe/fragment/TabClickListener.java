package com.qualeza.dunkshoe.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final BrandFragment owner;


    TabClickListener(BrandFragment caller) {
        this.owner = caller;
    }

    @Override
    public void onClick(View view) {
        // Every tap opens the header's brand at the fixed position 6.
        this.owner.openBrandAt(6);
    }
}
