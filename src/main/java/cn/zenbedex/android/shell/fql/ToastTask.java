/*
 * Shows a long Toast whose text is decoded at run time, using the Context supplied at
 * construction.
 */
package cn.zenbedex.android.shell.fql;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {
    private Context context;

    ToastTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(context, FMAgent.decodeBase64Xor(""), Toast.LENGTH_LONG).show();
    }
}
