/*
 * Dialog button listener that only dismisses the clicked dialog, whatever button index it
 * receives.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final ConfirmDialogHolder owner;

    DismissDialogListener(ConfirmDialogHolder confirmdialogholder)
    {
        owner = confirmdialogholder;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
