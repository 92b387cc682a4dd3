package com.GarreLix.FilQurba.Utility;

/**
 * The month part (number, en, ar, days) of a Gregorian or Hijri date; the same fields as
 * HijriCalendarResponse.Month, which it extends.
 */
class Month extends HijriCalendarResponse.Month {
}
