// Stand-in for play-services-location's FusedLocationProviderClient: reports android.location.LocationManager's fixes (GPS and network providers) instead of Play services' fused location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The GPS and network providers this device has; network only unless high accuracy is asked. */
    private List<String> providers(boolean highAccuracy) {
        List<String> all = locationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        if (highAccuracy && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    /** The most recent last-known fix of the providers, or a null result when there is none. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : providers(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Forwards each provider fix to the callback on the looper (the calling thread's when null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            target = Looper.getMainLooper();
        }
        LocationListener listener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        try {
            synchronized (listeners) {
                LocationListener previous = listeners.put(callback, listener);
                if (previous != null) {
                    locationManager.removeUpdates(previous);
                }
                // Any priority but PRIORITY_HIGH_ACCURACY listens to the network provider alone,
                // so a device without one gets no fixes though the task succeeds.
                for (String provider : providers(request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY)) {
                    // Fixes come one per LocationResult at the request's interval with no minimum
                    // distance; the fastest interval is ignored, whereas the fused provider also
                    // caps delivery with it.
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
                }
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            synchronized (listeners) {
                listeners.remove(callback);
            }
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
