// Stand-in for Fabric Answers' CustomEvent: a named analytics event.
package com.crashlytics.android.answers;

public class CustomEvent {
    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    String getEventName() {
        return eventName;
    }
}
