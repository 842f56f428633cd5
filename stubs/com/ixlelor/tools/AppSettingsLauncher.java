package com.ixlelor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixlelor.base.Logger;

/** Stand-in for the pay SDK's settings launcher: opens this app's system settings page. */
public class AppSettingsLauncher {

    private AppSettingsLauncher() {
    }

    /**
     * Throws if no settings page can be started.
     */
    public static void open(Activity activity) {
        activity.startActivity(createIntent(activity));
    }

    /**
     * Same as open, but failures are swallowed and any context may be used.
     */
    public static void openSettings(Context context) {
        try {
            Intent intent = createIntent(context);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("AppSettingsLauncher", "cannot open settings", e);
        }
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
