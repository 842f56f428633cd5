/*
 * Background thread that fetches the ID card quality license and checks whether the cached license
 * value is positive. It posts the verdict to a LicenseCallback on the SDK handler. isRunning is
 * true while run executes. cancel interrupts the thread, so a check that ends after an interrupt
 * drops the listener and posts nothing.
 */
package com.ixlelor.facerecognition.face;

import android.content.Context;

import com.ixlelor.core.FqlPaySDK;
import com.megvii.idcard.util.Util;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

public class LicenseCheckThread extends Thread {

    private volatile boolean isRunning;
    private LicenseCallback listener;

    /*接口回调*/
    public interface LicenseCallback {
        void onLicenseValid();

        void onLicenseInvalid();
    }

    public LicenseCheckThread(LicenseCallback listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return  isRunning;
    }

    /**
     * The interrupt flag is read only after the license fetch, so cancelling suppresses the
     * callback rather than aborting the fetch.
     */
    public void cancel() {
        try {

            this.interrupt();
        } catch (Throwable e) {
            // ignore
        }
    }

    //检测授权
    @Override
    public void run() {
        isRunning = true;
        // The thread was constructed without a Runnable, so this call does nothing.
        super.run();

        final Context ctx = FqlPaySDK.getContext();
        Manager manager = new Manager(ctx);
        final IDCardQualityLicenseManager mIDCardManager =
                new IDCardQualityLicenseManager(ctx);
        manager.registerLicenseManager(mIDCardManager);
        manager.takeLicenseFromNetwork(Util.getUUIDString(ctx));

        final long license = mIDCardManager.checkCachedLicense();
        //线程被中断时不再回调
        if(this.isInterrupted()) {
            listener = null;
        } else {
            FqlPaySDK.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }

                    final LicenseCallback callback = listener;
                    //判断授权是否成功
                    if (license > 0) {
                        callback.onLicenseValid();
                    } else {
                        callback.onLicenseInvalid();
                    }
                }
            });
        }

        // Cleared right after posting, so isRunning can already be false before the callback runs.
        isRunning = false;
    }
}
