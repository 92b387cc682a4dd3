/*
 * Builds and posts the media-style playback notification for a Track, showing its title, reciter
 * name and image with one Play action whose icon the caller passes in. The last notification built
 * is also kept in the static notification field. Taps on Play and dismissal of the notification
 * are sent as broadcasts carrying these action strings to NotificationActionService.
 */
package com.GarreLix.FilQurba.Utility;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat;

import com.GarreLix.FilQurba.R;

public class NotificationAudio {
    public static final String CHANNEL_ID = "channell";
    public static final String ACTION_STOP = "actionstop";
    public static final String ACTION_NEXT = "actionnext";
    public static final String ACTION_PLAY = "actionplay";

    public static final String ACTIONPREVIOUS = "actionprevious";
    public static Notification notification;

    public static void notificationAudio(Context context, Track track, final int playbtn, int pos, int size) {
        // Below Android 8 nothing is built or posted, as the player's action receiver and the
        // channel are only set up from Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            new MediaSessionCompat(context, "tag").release();
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), track.getImage());
            Intent playintent = new Intent(context, NotificationActionService.class).setAction(ACTION_PLAY);
            Intent closeintent = new Intent(context, NotificationActionService.class).setAction(ACTION_STOP);
            // Both PendingIntents use request code 0 but stay distinct because their intents carry
            // different actions. FLAG_IMMUTABLE is required for PendingIntents in apps targeting
            // Android 12 and above.
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, 0, playintent, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 0, closeintent, PendingIntent.FLAG_IMMUTABLE);

            // playbtn is a drawable resource id used as the icon of the only action, which
            // setShowActionsInCompactView(0) keeps visible when the notification is collapsed.
            // setDeleteIntent sends the stop broadcast when the user swipes the notification away.
            notification = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icontemporary2_foreground)
                    .setContentTitle(track.title)
                    .setContentText(track.getRecitername())
                    .setLargeIcon(icon)
                    .setOnlyAlertOnce(true)
                    .setShowWhen(false)
                    .setAutoCancel(false)
                    .setColorized(true)
                    .addAction(playbtn, "Play", playPendingIntent)
                    .setStyle(new NotificationCompat.MediaStyle().setShowActionsInCompactView(0))
                    .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                    .setDeleteIntent(closePendingIntent)
                    .build();
            // Posting under the fixed id 0 replaces any earlier notification posted here, and
            // setOnlyAlertOnce keeps these replacements from alerting again.
            notificationManagerCompat.notify(0, notification);

        }
    }
}
