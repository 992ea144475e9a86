/*
 * Gets one device location through Google Play services and reports it through the callback
 * properties. Construction builds and connects a GoogleApiClient right away. On connect, if
 * permission is granted, the code checks the location settings against a high-accuracy request. If
 * the settings are met, it delivers the last known location, or asks for updates until the first
 * fix arrives. A resolvable settings failure goes to onPromptGpsRequestDialog, and a connection
 * failure goes to onServiceFailed. Set the callbacks right after construction, because connecting
 * starts in init.
 */
package org.talrolio.nicto.location

import android.content.Context
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.talrolio.nicto.nation.AppExecutors
import org.talrolio.nicto.nation.PermissionHelper.INSTANCE as PermissionHelper
import org.talrolio.nicto.model.GpsLocation

class GoogleLocationClient(private val context: Context) {

    /**
     * Assigned in init; the location callback's `!!` relies on this having happened before any
     * update arrives.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    var googleApiClient: GoogleApiClient? = null

    /**
     * Its diskIO executor runs both the settings listeners and the last-location listener, so
     * onLocationCatch can be called on that executor.
     */
    var appExcutor: AppExecutors? = AppExecutors()

    var onLocationCatch: ((GpsLocation) -> Unit)? = null

    var onServiceFailed: (() -> Unit)? = null

    /**
     * Gets only ResolvableApiException failures, so the owner can show the system settings dialog;
     * other failures are dropped.
     */
    var onPromptGpsRequestDialog: ((ResolvableApiException) -> Unit)? = null

    /**
     * Registered only when no last location exists; it removes itself after the first result, so
     * one request yields at most one fix.
     */
    var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location is delivered, then updates stop
            for (location in locationResult.locations) {
                onLocationCatch?.invoke(GpsLocation(location.latitude, location.longitude))
                fusedLocationClient!!.removeLocationUpdates(this)
                break
            }
        }
    }

    init {
        fusedLocationClient = FusedLocationProviderClient(context)
        googleApiClient = GoogleApiClient.Builder(context)
                .addOnConnectionFailedListener { onServiceFailed?.invoke() }
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {
                        startLocationIfPermitted()
                    }

                    override fun onConnectionSuspended(i: Int) {

                    }
                })
                .addApi(LocationServices.API)
                .build()
        // connect() is asynchronous, so the location flow starts later from onConnected and not
        // during construction.
        googleApiClient?.let { it.connect() }
    }

    private fun startLocationIfPermitted() {
        if (PermissionHelper.checkLocationPermission(context)) {
            requestLocationSettings()
        }
    }

    /**
     * Checks the settings against a request of 1000 ms intervals at high accuracy; on success,
     * control passes to getLastLocationOrRequestLocation.
     */
    private fun requestLocationSettings() {
        val locationRequest = LocationRequest()
        locationRequest.apply {
            interval = 1000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())

        result.addOnSuccessListener(appExcutor!!.diskIO, OnSuccessListener<LocationSettingsResponse> { response ->
            getLastLocationOrRequestLocation()
        })

        result.addOnFailureListener(appExcutor!!.diskIO, OnFailureListener {
            if (it is ResolvableApiException) {
                onPromptGpsRequestDialog?.invoke(it)
            }
        })
    }

    /**
     * Public, so the owner can call it again, for example after the user resolves the settings
     * dialog; it returns silently when permission is missing.
     */
    fun getLastLocationOrRequestLocation() {
        if (!PermissionHelper.checkLocationPermission(context))
            return

        fusedLocationClient?.let {
            it.getLastLocation()?.addOnSuccessListener(appExcutor!!.diskIO, OnSuccessListener<Location> { location ->
                if (location != null) {
                    onLocationCatch?.invoke(GpsLocation(location.latitude, location.longitude))
                } else {
                    val locationRequest = LocationRequest()
                    locationRequest.apply {
                        interval = 1000
                        fastestInterval = 1000
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }

                    // Location updates are requested from the main thread
                    GlobalScope.launch(Dispatchers.Main) {
                        fusedLocationClient?.let { it.requestLocationUpdates(locationRequest, mLocationCallback, null) }
                    }
                }
            })
        }
    }

    /**
     * Ends the updates asked for when no last location existed, for an owner that closes before
     * the first fix.
     */
    fun removeLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(mLocationCallback)
    }
}
