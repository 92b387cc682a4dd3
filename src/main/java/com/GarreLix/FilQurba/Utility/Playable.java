/*
 * Declares callbacks for the track controls play, pause, next and previous.
 */
package com.GarreLix.FilQurba.Utility;

public interface Playable {
    void onTrackPlay();

    void onTrackPause();

    void onTrackNext();

    void onTrackPrevious();
}
