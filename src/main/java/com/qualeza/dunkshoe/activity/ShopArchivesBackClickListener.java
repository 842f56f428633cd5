/*
 * Click listener that finishes ShopArchivesActivity whenever its view is clicked, closing that
 * screen.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopArchivesBackClickListener
    implements android.view.View.OnClickListener
{

    final ShopArchivesActivity activity;

    ShopArchivesBackClickListener(ShopArchivesActivity shoparchivesactivity)
    {
        activity = shoparchivesactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
