package com.qualeza.dunkshoe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): Robolectric creates DunkShoeApplication and the launcher
 * MainActivity against the backend stand-in, and this prints the texts its first screen shows.
 * Left out of the test run; `mvn -B test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Gives the tabs three seconds to load from the stand-in server.
            long until = System.currentTimeMillis() + 3000;
            Backend.await(() -> System.currentTimeMillis() > until);
            System.out.println("MainActivity shows:");
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
