/*
 * Runs a download as a foreground service and mirrors its progress to the user and to the rest of
 * the app. On Android O and later, onCreate posts a fixed notification and promotes the service to
 * the foreground. Each start command reads the download parameters from intent extras, then builds
 * and runs a Progress with a callback. That callback broadcasts each update to this app and
 * updates a notification keyed by the item position. On completion it renames the temporary file
 * to its final name, and formatFileSize supplies the size text.
 */
package com.GarreLix.FilQurba.Utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.GarreLix.FilQurba.Listing.listbuku;
import com.GarreLix.FilQurba.R;

import java.io.File;
import java.text.DecimalFormat;

public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * These are rebuilt on every progress callback; the fields only hold the most recent manager,
     * builder and notification.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    Notification notification;


    public ForegroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android O no channel is created and startForeground is not called, so the service
        // runs as an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String GROUP_KEY = "my_channel_01";
            CharSequence name = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(GROUP_KEY, name, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // This local shadows the notification field and is used only for the foreground
            // notification.
            Notification notification = new NotificationCompat.Builder(this, GROUP_KEY)
                    .setContentTitle("Swipe to clear the notification")
                    .setContentText("Download service is running.")
                    .setSilent(true)
                    .setSmallIcon(R.drawable.icontemporary)
                    .build();


            // From Android 13 the foreground service type is passed explicitly as data sync; both
            // branches use the same notification ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startForeground(
                        8898,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                );
            } else {
                startForeground(8898, notification);
            }
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        String name = intent.getStringExtra("name");
        // Missing extras give null strings, pos 0, checks false and meta 0.
        int pos = intent.getIntExtra("pos", 0);
        Boolean checks = intent.getBooleanExtra("checks", false);
        Long meta = intent.getLongExtra("meta", 0);

        // This runs on every start; creating a channel whose ID already exists does not add a
        // second one.
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, listbuku.class);
        // If the name is null or empty, no Progress is created and the service simply returns.
        if (name != null && !name.equals("")) {
            try {
                Progress.SendDataInterface intentData = new Progress.SendDataInterface() {
                    @Override
                    public void sendData(long bytesRead, long contentLength, boolean done, int pos, String name, String url, Long meta) {
                        File sdCardDir = getExternalFilesDir(null);
                        Log.d("datasetchanged", "oNcLICKADAPTER" + "-" + String.valueOf(pos));
                        // The broadcast path is always externalFilesDir/bukuList, not the path
                        // extra that was passed in.
                        String sdCardPath = sdCardDir.getAbsolutePath() + "/" + "bukuList";
                        File folder = new File(sdCardPath);

                        Intent intent = new Intent();
                        // Setting the package limits delivery to receivers inside this app that
                        // filter on this action.
                        intent.setPackage(getPackageName());
                        intent.setAction("com.GarreLix.FilQurba.Listing.listbuku");
                        intent.putExtra("url", url);
                        intent.putExtra("path", folder.getAbsolutePath());
                        intent.putExtra("name", name);
                        intent.putExtra("pos", pos);
                        intent.putExtra("checks", done);
                        intent.putExtra("meta", meta);
                        intent.putExtra("bytesRead", bytesRead);
                        intent.putExtra("contentLength", contentLength);

                        sendBroadcast(intent);
                        // Using pos as the request code gives each item its own PendingIntent, and
                        // every one of them opens listbuku.
                        PendingIntent pendingIntent2 = PendingIntent.getActivity(ForegroundService.this, pos, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

                        // The percentage of the progress.
                        int percentage = Math.toIntExact(bytesRead * 100 / contentLength);

                        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        mBuilder = new NotificationCompat.Builder(ForegroundService.this, CHANNEL_ID);

                        // While the download runs, notification ID pos shows the integer
                        // percentage on a bar out of 100; for example, 512 of 2048 bytes gives
                        // 51200 / 2048 = 25.
                        if (!done) {
                            notification = mBuilder.setContentTitle(name)
                                    .setContentText(String.valueOf(percentage) + "% of " + formatFileSize(meta))
                                    .setSmallIcon(R.drawable.baseline_download_for_offline_24)
                                    .setContentIntent(pendingIntent2)
                                    .setSilent(true)
                                    .setProgress(100, percentage, false)
                                    .build();
                            Log.d("doneboolupdate1", String.valueOf(done) + " ->" + pos);

                            mNotifyManager.notify(pos, notification);
                        } else {
                            // The progress notification is removed first, so nothing stays under
                            // this ID if the rename below does not happen.
                            mNotifyManager.cancel(pos);

                            notification = mBuilder.setContentTitle("Download successful")
                                    .setContentText(name)
                                    .setSmallIcon(R.drawable.baseline_download_for_offline_24)
                                    .setContentIntent(pendingIntent2)
                                    .setProgress(0, 0, false)
                                    .build();
                            String tempFilePath = folder + "/" + "TEMP_DOWNLOADING_" + name;
                            File temp = new File(tempFilePath);
                            String actualFilePath = folder + "/" + name;
                            File actual = new File(actualFilePath);
                            // The success notification is posted only if TEMP_DOWNLOADING_ plus
                            // the name exists in bukuList and renameTo the bare name succeeds.
                            if (temp.exists()) {
                                if (temp.renameTo(actual)) {
                                    mNotifyManager.notify(pos, notification);
                                    done = true;
                                    Log.d("doneboolupdate2", String.valueOf(done) + " ->" + pos);

                                }
                            }


                        }

                        Log.d("donebool", String.valueOf(done) + " ->" + pos);
                    }
                };

                // Progress gets the original path extra; run() is called directly, so
                // onStartCommand does not return until run() returns.
                Progress progress = new Progress(
                        this,
                        url,
                        path,
                        name,
                        intentData,
                        pos,
                        checks,
                        meta
                );
                Log.d("checkerrrprogress", checks + " -> " + pos);
                progress.run();
            } catch (Exception e) {
                // Any exception from building or running Progress is rethrown wrapped in a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        // If the process is killed, the system does not recreate the service to redeliver this
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and formats it with two decimals in
     * the default locale. For example, 1536 gives "1.50 KB", but exactly 1024 gives a KB value of
     * 1.0, which is not above 1, so it returns "1024.00 Bytes".
     */
    public static String formatFileSize(long fileSize) {
        double fileSizeInBytes = fileSize;
        double fileSizeInKB = fileSizeInBytes / 1024;
        double fileSizeInMB = fileSizeInKB / 1024;
        double fileSizeInGB = fileSizeInMB / 1024;
        double fileSizeInTB = fileSizeInGB / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (fileSizeInTB > 1) {
            return decimalFormat.format(fileSizeInTB).concat(" TB");
        } else if (fileSizeInGB > 1) {
            return decimalFormat.format(fileSizeInGB).concat(" GB");
        } else if (fileSizeInMB > 1) {
            return decimalFormat.format(fileSizeInMB).concat(" MB");
        } else if (fileSizeInKB > 1) {
            return decimalFormat.format(fileSizeInKB).concat(" KB");
        } else {
            return decimalFormat.format(fileSizeInBytes).concat(" Bytes");
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

}
