package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face SDK's licence fetcher: the licence server can't be had, so it contacts no
 * host and never gives a licence to the managers registered with it.
 */
public class Manager {
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        if (manager != null) {
            managers.add(manager);
        }
    }

    /**
     * Always refuses.
     *
     * @return false: no licence was taken
     */
    public boolean takeLicenseFromNetwork(String uuid) {
        Log.w("LicenseManager", "no licence server; " + managers.size() + " manager(s) stay unlicensed");
        return false;
    }
}
