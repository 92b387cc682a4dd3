package com.GarreLix.FilQurba.Hilal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GarreLix.FilQurba.R;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Hilal card of the Library tab: today's Hijri (Umm al-Qura) date and the Gregorian date on which
 * the next Hijri month begins.
 */
public class HilalActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doadescview_layout);

        UmmalquraCalendar uCal = new UmmalquraCalendar();
        // The first day of the next Hijri month is the day after the last day of this one.
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.DATE, uCal.lengthOfMonth() - uCal.get(Calendar.DATE) + 1);

        SimpleDateFormat gregorian = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.ENGLISH);
        String today = hijriDate(uCal);
        uCal.setTime(nextMonth.getTime());

        ((TextView) findViewById(R.id.doaNAMETV)).setText(today);
        ((TextView) findViewById(R.id.doaDESCTV)).setText("Hilal: " + hijriDate(uCal)
                + " bermula pada " + gregorian.format(nextMonth.getTime()) + ".");
        findViewById(R.id.backbutton2).setOnClickListener(view -> finish());
        findViewById(R.id.backbuttonbottom).setOnClickListener(view -> finish());
    }

    /** The calendar's Hijri day, month name and year, for example "1 Ramadhan 1447 H". */
    private String hijriDate(UmmalquraCalendar uCal) {
        return uCal.get(Calendar.DATE) + " " + uCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
                + " " + uCal.get(Calendar.YEAR) + " H";
    }
}
