package com.qualeza.dunkshoe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Test helper for the community tests: signing in, following screens and finding rows. */
final class CommunityScreens {

    private CommunityScreens() {
    }

    static void signIn(Activity main) throws Exception {
        signIn(main, "sneaker", "secret123");
    }

    static void signIn(Activity main, String name, String password) throws Exception {
        assertTrue(Backend.signIn(main, name, password));
    }

    /** Opens the screen that the last click on from started. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown TextView under the view that holds the text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row of a feed list that draws the feed's cell of that type, or null. */
    static View row(View root, String feedId, String cellType) {
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
                if (item instanceof JSONObject && feedId.equals(CommonUtils.V((JSONObject) item, "id"))
                        && cellType.equals(CommonUtils.V((JSONObject) item, "cell_type"))) {
                    return list.getChildAt(i);
                }
            }
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), feedId, cellType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
