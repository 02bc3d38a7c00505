package com.velrelia.emojieditor;

import android.app.Application;

/**
 * The application's base class. It stood for Hilt's generated base, and Hilt is not run, so it
 * adds nothing to Application.
 */
public class BaseApplication extends Application {
}
