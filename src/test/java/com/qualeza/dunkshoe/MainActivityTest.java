package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.qualeza.dunkshoe.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheBottomMenu() {
        assertSame(RuntimeEnvironment.getApplication(), DunkShoeApplication.getInstance());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = activity.findViewById(R.id.bottom_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        activity.hideBottomMenu();
        assertEquals(View.GONE, menu.getVisibility());
        activity.showBottomMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
