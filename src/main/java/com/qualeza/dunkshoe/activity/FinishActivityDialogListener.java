/*
 * Dialog button listener that finishes the SIndexProductShowActivity reached through the data
 * callback that created it; that callback attaches it to its server-failure alert.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class FinishActivityDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final SIndexProductShowDataCallback owner;

    FinishActivityDialogListener(SIndexProductShowDataCallback sindexproductshowdatacallback)
    {
        owner = sindexproductshowdatacallback;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.activity.finish();
    }
}
