/*
 * Click listener that first hides the soft keyboard and then starts the ShopArchivesActivity
 * search, in that order.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopArchivesSearchClickListener
    implements android.view.View.OnClickListener
{

    final ShopArchivesActivity activity;

    ShopArchivesSearchClickListener(ShopArchivesActivity shoparchivesactivity1)
    {
        activity = shoparchivesactivity1;
    }

    @Override
    public void onClick(View view)
    {
        activity.hideKeyboard();
        activity.search();
    }
}
