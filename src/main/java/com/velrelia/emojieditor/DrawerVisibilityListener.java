/*
 * Hides the main menu layout while the navigation drawer is open and shows it again once the
 * drawer closes; slide events and state changes are ignored.
 */
package com.velrelia.emojieditor;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

class DrawerVisibilityListener implements DrawerLayout.DrawerListener {
    final RelativeLayout layout;
    final MainActivity activity;

    DrawerVisibilityListener(MainActivity activity) {
        this.activity = activity;
        // Looked up once at construction; if the view is absent, the field stays null and both
        // drawer callbacks do nothing.
        this.layout = activity.findViewById(R.id.main_menu_layout);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (null != layout) {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (null != layout) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
