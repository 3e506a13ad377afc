/*
 * Drives RemindReciever under Robolectric. It backdates last_launch_app in the contactlib
 * SharedPreferences, broadcasts to the receiver and collects what the shadow NotificationManager
 * holds. Four days without a launch must post one reminder whose tap opens MainActivity, while one
 * day must post nothing.
 */
package com.telvolor.simperbackup.reciever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telvolor.simperbackup.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindRecieverTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private List<Notification> remindAfterDays(int days) {
        // The 24L makes the product long, so it cannot overflow int: 4 days gives 4 * 86,400,000 =
        // 345,600,000 ms before now.
        long lastLaunch = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        // commit writes synchronously, so the backdated time is stored before the broadcast is
        // handled.
        context.getSharedPreferences("contactlib", Context.MODE_PRIVATE).edit()
                .putLong("last_launch_app", lastLaunch).commit();
        context.sendBroadcast(new Intent(context, RemindReciever.class));
        // Runs the queued broadcast on the main looper; without this the receiver has not run yet
        // and no notification is found.
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void remindsAfterFourDaysAndOpensTheMainScreen() {
        List<Notification> posted = remindAfterDays(4);

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Contacts Backup", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Haven't heard from you for days, click to backup contacts!",
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void staysQuietAfterOneDay() {
        assertEquals(0, remindAfterDays(1).size());
    }
}
