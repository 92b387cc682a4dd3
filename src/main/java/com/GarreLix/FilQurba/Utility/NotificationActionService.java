package com.GarreLix.FilQurba.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the taps on the audio notification and hands the action on, within this app, as the
 * broadcast "TRACKS_TRACKS" with the action under "actionname".
 */
public class NotificationActionService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("TRACKS_TRACKS")
                .setPackage(context.getPackageName())
                .putExtra("actionname", intent.getAction()));
    }
}
