package com.qualeza.dunkshoe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal tests' steps: the stand-in and MainActivity's personal tab, signed in, and the
 * screens each click opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public abstract class PersonalTestBase {
    protected BackendServer server;
    protected MainActivity main;

    /** Starts the stand-in and the app, signs in and shows the personal tab. */
    protected void signIn(String name, String password) throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Backend.signIn(main, name, password));
        main.findViewById(R.id.tab_personal).performClick();
    }

    @After
    public void stop() {
        if (server != null) {
            Backend.stop(server);
        }
    }

    /** Clicks the view on the activity (the personal tab's on MainActivity) and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, int id) throws Exception {
        View view = from.findViewById(id);
        assertNotNull(view);
        assertTrue(Backend.await(view::hasOnClickListeners));
        view.performClick();
        return (T) started(from);
    }

    /** The screen the activity started last, created and shown. */
    protected static Activity started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until a shown TextView under the activity holds the text. */
    protected static boolean showsSoon(Activity activity, String text) throws Exception {
        return Backend.await(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        return view != null && MainActivityTest.shows(view, text);
    }

    /** The rows of the list's own adapter, without the list's header and footer. */
    protected static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Waits until the dialog shown last shows the text. */
    protected static boolean dialogShowsSoon(String text) throws Exception {
        return Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Clicks the button of the dialog shown last that has the id. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
    }
}
