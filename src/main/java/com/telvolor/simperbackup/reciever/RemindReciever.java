/*
 * Broadcast receiver that posts a reminder notification opening MainActivity. It picks the text
 * from how many local calendar days have passed since the last app launch stored through
 * DataPreferent.
 */
package com.telvolor.simperbackup.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telvolor.simperbackup.MainActivity;
import com.telvolor.simperbackup.R;

import contactlib.core.util.DataPreferent;
import contactlib.core.util.NotificationUltils;

import java.util.Calendar;

public class RemindReciever extends BroadcastReceiver {
    private final String[] MESSAGES = {
            "Haven't heard from you for days, click to backup contacts!",
            "Haven't heard from you for a long time, click to backup contacts!",
            "You haven't open me for a long time, click to open now,:)",
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        String title = context.getString(R.string.app_name);
        String message = "";

        Calendar c = Calendar.getInstance();

        // A value of 0 or less means no launch has been recorded, which takes the else branch and
        // posts the first message.
        long last = DataPreferent.getLastLaunchApp(context);
        if (last > 0L) {
            Calendar lastLaunch = Calendar.getInstance();
            lastLaunch.setTimeInMillis(last);

            // This is a difference of local calendar days, not elapsed 24-hour periods, counted
            // across a change of year. For example, 29 December to 2 January gives 4, which posts
            // the first message.
            long day = 24L * 60 * 60 * 1000;
            // Adding each instant's zone and DST offset turns UTC milliseconds into local
            // wall-clock milliseconds before dividing, so both sides become local day numbers.
            int offDay = (int) ((c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / day
                    - (last + lastLaunch.get(Calendar.ZONE_OFFSET) + lastLaunch.get(Calendar.DST_OFFSET)) / day);

            // A gap of 0 to 2 days posts nothing, and so does a negative gap from a later stored
            // launch. A gap of 3 to 5 days posts the first message, and 6 or more posts the
            // second.
            if (offDay >= 3 && offDay <= 5) {
                message = MESSAGES[0];
                NotificationUltils.pushRemind(context, title, message, largeIcon, MainActivity.class);
            } else if (offDay > 5) {
                message = MESSAGES[1];
                NotificationUltils.pushRemind(context, title, message, largeIcon, MainActivity.class);
            }
        } else {
            message = MESSAGES[0];
            NotificationUltils.pushRemind(context, title, message, largeIcon, MainActivity.class);
        }
    }


}
