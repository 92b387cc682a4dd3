package com.GarreLix.FilQurba.Utility;

/**
 * EventBus message; subscribers act on its text (for example "showCal" or "signOut").
 */
public class ViewEvent {
    private final String message;

    public ViewEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
