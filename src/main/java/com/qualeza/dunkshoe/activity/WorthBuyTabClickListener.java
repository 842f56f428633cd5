/*
 * Click listener that selects tab index 2 on WorthBuyIndexActivity, whichever view was clicked.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuyTabClickListener
    implements android.view.View.OnClickListener
{

    final WorthBuyIndexActivity activity;

    WorthBuyTabClickListener(WorthBuyIndexActivity worthbuyindexactivity)
    {
        activity = worthbuyindexactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.selectTab(2);
    }
}
