/*
 * Declares a public class with no members.
 */
package com.GarreLix.FilQurba.Utility;

public class PrayerSettings {

}
