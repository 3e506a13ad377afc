/*
 * Posts an auto-cancelling notification under the fixed REMIND_ID, so each new reminder replaces
 * the last; tapping it starts the given activity.
 */
package contactlib.core.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

/**
 * Stand-in for the maker's notification helper (not to be had): posts the reminder for real, and
 * tapping it opens the given activity.
 */
public class NotificationUltils {
    public static final int REMIND_ID = 1;

    public static void pushRemind(Context context, String title, String message, Bitmap largeIcon,
                                  Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(REMIND_ID, builder.build());
    }
}
