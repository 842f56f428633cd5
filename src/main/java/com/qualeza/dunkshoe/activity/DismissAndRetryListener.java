/*
 * Dialog button listener that closes the clicked dialog and then calls retry on the activity held
 * by the given ConfirmDialogHolder.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class DismissAndRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final ConfirmDialogHolder owner;

    DismissAndRetryListener(ConfirmDialogHolder confirmdialogholder)
    {
        owner = confirmdialogholder;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        owner.activity.retry();
    }
}
