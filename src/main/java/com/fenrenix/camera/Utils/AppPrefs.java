/*
 * Opens the private preferences file named AppPrefs and keeps it in a package-visible field.
 */
package com.fenrenix.camera.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the app's SharedPreferences. */
public class AppPrefs {

    SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }
}
