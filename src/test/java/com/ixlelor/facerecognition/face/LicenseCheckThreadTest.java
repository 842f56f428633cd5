package com.ixlelor.facerecognition.face;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckThreadTest {

    @Test
    public void reportsTheLicenceInvalid() throws Exception {
        final StringBuilder answer = new StringBuilder();
        LicenseCheckThread thread = new LicenseCheckThread(new LicenseCheckThread.LicenseCallback() {
            public void onLicenseValid() {
                answer.append("valid");
            }

            public void onLicenseInvalid() {
                answer.append("invalid");
            }
        });
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("invalid", answer.toString());
    }
}
