// Stand-in for play-services-location's LocationRequest (the interval and priority the stand-in client passes to LocationManager).
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 60 * 60 * 1000L;
    private long fastestInterval = interval / 6;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        // fastestInterval stays 600000 ms here, whereas Play services makes it interval/6 until it
        // is set explicitly.
        interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
