/*
 * Builds notifications on one fixed channel and posts them. createNotification returns a builder
 * with the system chat icon, a title and a body, which callers may change further.
 * showNotification then posts it under the given id, replacing any shown notification that has the
 * same id.
 */
package com.velrelia.emojieditor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the app's notifications on one channel and posts them.
 */
class NotificationHelper {
    private static final String CHANNEL_ID = "messages";
    private final Context context;

    NotificationHelper(Context context) {
        this.context = context;
    }

    NotificationCompat.Builder createNotification(String title, String body) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body);
    }

    void showNotification(int id, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on. Creating a channel that already exists keeps
        // its user settings, so doing it on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, builder.build());
    }
}
