package com.velrelia.emojieditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The launcher screen: two buttons to pick or take a photo, and a drawer with the app's other
 * screens.
 */
public class MainActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The listener looks its view up when it is made, so it comes after setContentView.
        drawerLayout.addDrawerListener(new DrawerVisibilityListener(this));
    }
}
