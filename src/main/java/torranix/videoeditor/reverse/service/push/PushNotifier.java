/*
 * Builds and posts the app's reminder notification, which opens MainActivity when tapped.
 * showFileNotification assembles the title, text, ticker and tap intent from app resources and
 * hands the result to showNotification. showNotification counts it and posts it under one fixed id
 * while the enabled flag is set. The single instance lives in a holder class, so it is created on
 * the first getInstance call.
 */
package torranix.videoeditor.reverse.service.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ui.main.MainActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class PushNotifier {

    public static PushNotifier getInstance() {
        return PushNotifier.InstanceHolder.INSTANCE;
    }
    /**
     * Counts every non-null notification passed to showNotification, including ones that are not
     * posted because enabled is false.
     */
    final private AtomicInteger notificationCount = new AtomicInteger(0);
    volatile private boolean enabled = true;

    public void showNotification(Context context, Notification notification) {
        if (context == null || notification == null) {
            return;
        }
        notificationCount.incrementAndGet();
        if (enabled) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                // All notifications share id 100, so a new one replaces any earlier one still
                // showing instead of stacking.
                notificationManager.notify(100, notification);
            } catch (SecurityException e) {
                // Fall back to sound and lights only
                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                notificationManager.notify(100, notification);
            }
        }
    }

    public void showFileNotification(String path) {
        // Uses the application instance as the context, so this can be called from the service
        // without an activity.
        Context context = ReverseApp.getInstance();
        String title = context.getResources().getString(R.string.notification_title);
        String message = context.getResources().getString(R.string.notification_alert);
        String textForTickerBar = String.format(Locale.getDefault(), "%s: %s", title, message);

        // The extras carry the file path, which is null when called from the media observer, and a
        // push marker for the launched activity.
        Intent intent = new Intent(ReverseApp.getInstance(), MainActivity.class);
        intent.putExtra("file_path", path);
        intent.putExtra("push", "auto");
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused with its extras replaced by this intent's, so the latest path wins.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(ReverseApp.getInstance(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        android.support.v7.app.NotificationCompat.Builder builder =
                new android.support.v7.app.NotificationCompat.Builder(context);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setContentTitle(title)
                .setContentText(message)
                .setTicker(textForTickerBar)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_notification_statusbar)
                .setLargeIcon(bmp)
                .setContentIntent(activityPendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        // BigTextStyle shows the whole message when the notification is expanded, rather than one
        // truncated line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        showNotification(context, builder.build());
    }

    /**
     * INSTANCE is created when the JVM initializes InstanceHolder, which it does once and
     * thread-safely, without explicit locking.
     */
    public static class InstanceHolder {
        private final static PushNotifier INSTANCE = new PushNotifier();
    }
}
