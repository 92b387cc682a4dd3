/*
 * Drives a live countdown to the next prayer in a list. start schedules a Timer tick every second,
 * and each tick posts its work to the main thread. That work compares the current time of day with
 * the target at currentIndex, shows "Sekarang" for three minutes after the target, then moves to
 * the next entry. When the index passes the end, the views show placeholders, the timer stops and
 * the listener is told the list is finished. The list must be in time order, because the index
 * only moves forward.
 */
package com.GarreLix.FilQurba.Utility;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class PrayerCountdown {
    private final List<PrayerTime> prayerTimes;
    private final TextView countdownTextView;
    /**
     * Only ever increases, and only on the main thread. start does not reset it, so a restart
     * resumes from the last prayer reached.
     */
    private int currentIndex = 0;
    private Timer timer;
    /**
     * The Timer runs on its own background thread, so every view update is posted through this
     * main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView prayername, prayertime;
    private final OnPrayerListExhaustedListener listener;
    /** With nextDay, the day of the year it is made on: until it ends, targets are a day later. */
    private final int dayBefore;

    // Constructor with listener
    public PrayerCountdown(List<PrayerTime> prayerTimes, TextView countdownTextView,
                           TextView prayername, TextView prayertime, boolean nextDay,
                           OnPrayerListExhaustedListener listener) {
        this.prayerTimes = prayerTimes;
        this.countdownTextView = countdownTextView;
        this.prayername = prayername;
        this.prayertime = prayertime;
        this.listener = listener;
        // -1 never equals a DAY_OF_YEAR value, which runs from 1 to 366, so without nextDay the
        // shift below is always zero.
        this.dayBefore = nextDay ? Calendar.getInstance().get(Calendar.DAY_OF_YEAR) : -1;
    }

    // Callback interface
    public interface OnPrayerListExhaustedListener {
        void onPrayerListFinishedForToday();
    }

    /**
     * Stopping first keeps a repeated start from leaving two timers running. A delay of 0 makes
     * the first tick run immediately.
     */
    public void start() {
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateCountdown();
            }
        }, 0, 1000);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is dropped and start creates a new
     * one.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateCountdown() {
        handler.post(() -> {
            // Reached for an empty list, or when a tick was already queued before an earlier tick
            // exhausted the list.
            if (currentIndex >= prayerTimes.size()) {
                countdownTextView.setText("Menunggu esok...");
                prayername.setText("-");
                prayertime.setText("-");
                stop();
                if (listener != null) {
                    listener.onPrayerListFinishedForToday();
                }
                return;
            }

            // The current time goes through the same "hh:mm a" round-trip as the targets. Both
            // then sit on the same base date and compare by time of day, a next day's target
            // being a day later until midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            String currentTimeStr = sdf.format(now.getTime());
            String targetTimeStr = prayerTimes.get(currentIndex).getTime();
            // Example: made with nextDay on day 100, every tick on day 100 adds 24 hours to the
            // targets, so a 05:40 AM target is still ahead at 11:00 PM; from day 101 the shift is
            // zero.
            long shift = now.get(Calendar.DAY_OF_YEAR) == dayBefore ? TimeUnit.DAYS.toMillis(1) : 0;

            long currentTime = PrayerTimeParser.getTimeInMillis(currentTimeStr);
            long targetTime = PrayerTimeParser.getTimeInMillis(targetTimeStr) + shift;

            // Example: with a 01:00 PM target, 01:02 PM still shows "Sekarang" for that prayer,
            // and at 01:03 PM the index moves on.
            if (currentTime >= targetTime) {
                if (currentTime < targetTime + TimeUnit.MINUTES.toMillis(3)) {
                    countdownTextView.setText("Sekarang");
                    prayername.setText(prayerTimes.get(currentIndex).getName());
                    prayertime.setText(prayerTimes.get(currentIndex).getTime());
                    return;
                } else {
                    // Advances one step per tick. If the next target is also past, difference is
                    // not positive, the views keep their last text and the following tick advances
                    // again.
                    currentIndex++;
                    if (currentIndex >= prayerTimes.size()) {
                        countdownTextView.setText("Menunggu esok...");
                        prayername.setText("-");
                        prayertime.setText("-");
                        stop();
                        if (listener != null) {
                            listener.onPrayerListFinishedForToday();
                        }
                        return;
                    }
                    targetTime = PrayerTimeParser.getTimeInMillis(prayerTimes.get(currentIndex).getTime()) + shift;
                }
            }

            // Example: 9,000,000 ms left is 2 hours and 30 minutes, shown as "2 hrs 30 mins";
            // 7,200,000 ms shows "2 hrs"; under an hour shows minutes only, and under a minute
            // shows "0 mins".
            long difference = targetTime - currentTime;
            if (difference > 0) {
                long hours = TimeUnit.MILLISECONDS.toHours(difference);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(difference) % 60;

                String timeLeft = hours > 0 ?
                        (minutes > 0 ? String.format(Locale.getDefault(), "%d hrs %d mins", hours, minutes)
                                : String.format(Locale.getDefault(), "%d hrs", hours))
                        : String.format(Locale.getDefault(), "%d mins", minutes);

                countdownTextView.setText(timeLeft + " to " + prayerTimes.get(currentIndex).getName());
                prayername.setText(prayerTimes.get(currentIndex).getName());
                prayertime.setText(prayerTimes.get(currentIndex).getTime());
            }
        });
    }
}
