/*
 * Keeps the running Application in a static field set in onCreate and initialises Prefs with it,
 * so static callers can reach a context.
 */
package com.telvolor.simperbackup;

import android.app.Application;

import com.telvolor.simperbackup.constants.Prefs;

/**
 * The application class. Prefs falls back to it when a caller gives no context.
 */
public class MainApplication extends Application {
    private static MainApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        Prefs.InitPreference(this);
    }

    public static MainApplication getApplication() {
        return sApplication;
    }
}
