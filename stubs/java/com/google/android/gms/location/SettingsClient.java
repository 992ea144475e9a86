// Stand-in for play-services-location's SettingsClient: checks android.location.LocationManager's settings instead of Play services'.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * Succeeds when location is on and a provider the requests need is enabled (GPS or network
     * for high accuracy, network otherwise); else fails with a resolution that opens the
     * device's location settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean highAccuracy = false;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                highAccuracy = true;
            }
        }
        boolean satisfied = locationManager.isLocationEnabled()
                && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || (highAccuracy && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
        if (satisfied) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        // Play services' resolution shows a dialog that turns location on, whereas this one only
        // opens the system location settings screen.
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", resolution)));
    }
}
