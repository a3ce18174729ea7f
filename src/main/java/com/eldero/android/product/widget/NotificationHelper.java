/*
 * Shows, updates and removes one progress notification for the app, using a wrapped Context for
 * system services and resources. The constructor reads the app name and channel id from resources.
 * On API 26 and above it also registers a low-importance channel under that id before anything is
 * posted. Each showNotification call builds a new notification and posts it under the fixed id 0,
 * so it replaces the one shown before. cancelNotification removes that same id. The
 * NotificationManager is fetched on first use and cached.
 */
package com.eldero.android.product.widget;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

public class NotificationHelper extends ContextWrapper {

    private String appName;
    public String notifyId;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        super(context);
        appName = context.getResources().getString(R.string.app_name);
        notifyId = context.getResources().getString(R.string.notity_id);
        // On API 26+ the builder in createBuilder is bound to notifyId, so the channel must
        // already exist when notify runs; creating it in the constructor ensures this.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel();
        }
    }

    @TargetApi(26)
    private void createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(notifyId, appName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showNotification(String title, String content, int progress, PendingIntent intent) {
        builder = createBuilder(title, content, progress, intent);
        // The fixed id 0 makes repeated calls update a single entry in the shade, and
        // cancelNotification relies on the same id to remove it.
        getNotificationManager().notify(0, builder.build());
    }

    public void cancelNotification() {
        getNotificationManager().cancel(0);
    }

    private NotificationCompat.Builder createBuilder(String title, String content, int progress, PendingIntent intent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new NotificationCompat.Builder(getApplicationContext(), notifyId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            // Below API 26 there are no channels, so priority -1 (PRIORITY_LOW) takes the place of
            // the channel's IMPORTANCE_LOW.
            builder.setPriority(-1);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_logo);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        builder.setLargeIcon(bitmap);
        // Values 0 to 99 show a determinate bar out of 100, so 42 draws 42/100. Any other value,
        // such as 100 or -1, removes the bar (max 0) and replaces the content text with a fixed
        // completion message.
        if (progress >= 0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }
        // The notification stays after being tapped and is removed only through
        // cancelNotification.
        builder.setAutoCancel(false);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(intent);
        return builder;
    }

}
