package com.qualeza.dunkshoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.view.DownloadProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * The update check at start: a newer version on the server is offered, downloaded with its
 * progress shown and handed to the installer; the same version offers nothing; a failed or
 * cancelled download installs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraUpdateTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        forgetFileProviderRoots();
    }

    /** The file provider keeps each authority's folders in a static map, which outlives a test's app. */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    /** Starts the app as if version 1.1.0 (code 110) were installed, and waits for the offer. */
    private MainActivity startOlderApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 110;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return main;
    }

    private static void acceptOffer() {
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.2.0", shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the dialog hands the click on through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = startOlderApp();
        acceptOffer();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadProgressDialog);
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.download_progress)).getProgress());
        File apk = new File(main.getCacheDir(), "dunkshoe.apk");
        try (InputStream served = getClass().getResourceAsStream("/backend/files/dunkshoe-1.2.0.apk")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedDownloadIsReportedAndInstallsNothing() throws Exception {
        MainActivity main = startOlderApp();
        server.stop();
        acceptOffer();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败")));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Binds once the stopped server's socket has let its port go. */
    private static void bind(ServerSocket socket, InetSocketAddress address) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                socket.bind(address);
                return;
            } catch (BindException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        MainActivity main = startOlderApp();
        URI base = URI.create(System.getProperty("dunkshoe.api.base"));
        server.stop();
        // a server that takes the download's connection and never answers it
        try (ServerSocket silent = new ServerSocket()) {
            silent.setReuseAddress(true);
            bind(silent, new InetSocketAddress(base.getHost(), base.getPort()));
            acceptOffer();
            Dialog progress = ShadowDialog.getLatestDialog();
            progress.findViewById(R.id.download_cancel).performClick();
            assertFalse(progress.isShowing());
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败"));
    }
}
