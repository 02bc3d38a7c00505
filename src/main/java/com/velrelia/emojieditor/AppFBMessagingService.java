package com.velrelia.emojieditor;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages and turns any notification payload into a local notification.
 */
public class AppFBMessagingService extends FirebaseMessagingService {

    private static NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("AppFBMessagingService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("AppFBMessagingService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("AppFBMessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Title and body come from the notification payload; the data map is
            // passed so a "Code" value can reach MainActivity.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("AppFBMessagingService", "Refreshed token: " + token);
    }

    private void showNotification(String title, String body, Map messageData)
    {
        Intent intent = new Intent(this, MainActivity.class);
        // Only the "Code" entry of the data payload is forwarded; other keys are dropped.
        if (messageData != null && messageData.containsKey("Code")) {
            intent.putExtra("Code", messageData.get("Code").toString());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT means the intent can fire once, and each new
        // notification reuses the same PendingIntent slot, its extras replaced by this message's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationHelper = new NotificationHelper(this);
        NotificationCompat.Builder builder = notificationHelper.createNotification(title, body);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // Id 0 every time, so a new message replaces the previous notification instead of
        // stacking.
        notificationHelper.showNotification(0, builder);
    }
}
