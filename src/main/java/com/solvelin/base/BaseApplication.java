package com.solvelin.base;

import android.app.Application;

/**
 * The app's Application.
 */
public class BaseApplication extends Application {
}
