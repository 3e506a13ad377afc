/*
 * Shows the about layout with a toolbar titled with the app name and subtitled with the installed
 * package's versionName, read from the PackageManager.
 */
package com.telvolor.simperbackup.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telvolor.simperbackup.BaseActivity;
import com.telvolor.simperbackup.R;

/**
 * Help screen: the toolbar shows the app's name and its version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar();
        setToolbarTitle(getString(R.string.app_name));
        try {
            // Looks up the app's own package. If the lookup throws, the error is printed and no
            // subtitle is set here.
            setToolbarSubTitle(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
