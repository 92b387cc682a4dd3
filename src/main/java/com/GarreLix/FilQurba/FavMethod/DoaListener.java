/*
 * Callback contract that reports a Doa being liked or unliked to a listener.
 */
package com.GarreLix.FilQurba.FavMethod;

public interface DoaListener {

    void onLikeDoa(Doa doa);

    void onUnlikeDoa(Doa doa);
}
