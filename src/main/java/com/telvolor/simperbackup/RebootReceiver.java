/*
 * Broadcast receiver whose onReceive ignores its context and intent, so every broadcast delivered
 * here is accepted and dropped.
 */
package com.telvolor.simperbackup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts without taking any action.
 */
public class RebootReceiver extends BroadcastReceiver {
    private static final String TAG = "RebootReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
