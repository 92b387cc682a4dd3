/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a
 * custom-layout system notification that opens MainActivity when tapped. onMessageReceived passes
 * the title and body to generatenotification, which builds the view with getRemoteView, creates
 * the channel on Android O and later, and posts the notification. Messages without a notification
 * part produce nothing on screen but are still logged.
 */
package com.GarreLix.FilQurba.Utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.GarreLix.FilQurba.Base.MainActivity;
import com.GarreLix.FilQurba.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushNotificationService extends FirebaseMessagingService {
    private static final String TAG="TAG";
   public static String channelId="notification_channel";
   public static String channelName="com.GarreLix.FilQurba.Utility";
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getNotification() != null)
        generatenotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        Log.d(TAG,"From: " + remoteMessage.getFrom());
    }
    private RemoteViews getRemoteView(String title, String message){
        RemoteViews remoteViews=new RemoteViews(getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.titlenoti,title);
        remoteViews.setTextViewText(R.id.messagenoti,message);
        remoteViews.setImageViewResource(R.id.iconnoti,R.mipmap.icontemporary2);
        return remoteViews;
    }
    private void generatenotification(String title,String message){
        Intent intent=new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later require a mutability flag on PendingIntents; request code 0 means
        // every notification shares the same PendingIntent.
        PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(getApplicationContext(),channelId)
                .setSmallIcon(R.mipmap.icontemporary2)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000,1000,1000,1000,1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        builder= builder.setContent(getRemoteView(title,message));
        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are mandatory from Android O; creating a channel with an existing id again does
        // not change its importance.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel=new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0,builder.build());
    }
}
