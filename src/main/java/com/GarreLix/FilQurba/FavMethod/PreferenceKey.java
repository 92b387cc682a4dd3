/*
 * Source-only annotation type holding the preference key name for stored favourites.
 */
package com.GarreLix.FilQurba.FavMethod;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface PreferenceKey {
    String FAVOURITE_CONTENT_LIST = "FAVOURITE_CONTENT_LIST";
}
