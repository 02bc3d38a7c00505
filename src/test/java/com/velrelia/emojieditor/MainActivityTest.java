package com.velrelia.emojieditor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void drawerHidesTheMainMenuWhileOpen() throws Exception {
        MainActivity activity = (MainActivity) launch();
        View menu = activity.findViewById(R.id.main_menu_layout);
        assertEquals(View.VISIBLE, menu.getVisibility());

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
