package com.telvolor.simperbackup.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

//Implement this just for being able to add SMS to Inbox
public class SMSReceiver extends BroadcastReceiver {

    /**
     * Receiving a broadcast only writes a debug log line. The intent is never read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("DEVLOG2", "Implement this just for being able to add SMS to Inbox");
    }
}
