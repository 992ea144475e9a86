/*
 * Reads a device location from the platform LocationManager. It prefers the network provider and
 * uses GPS only when the network gives no last known fix. getLocation registers the stored
 * listener for updates from each provider it uses and returns the last known location. latitude
 * and longitude read from that cached location, or else keep their previous values. Give the
 * listener to setOnLocationListener before calling getLocation. stopUsingGPS unregisters that
 * listener.
 */
package org.talrolio.nicto.location

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder

class LocationService(private val context: Context) : Service() {

    internal var isGPSEnabled: Boolean = false
    internal var isNetworkEnabled: Boolean = false

    /**
     * Set to true once any provider is enabled, even if no fix is obtained.
     */
    var isGetLocation = false
        internal set

    private var locationManager: LocationManager? = null

    internal var location: Location? = null

    private var locationListener: LocationListener? = null

    fun getLocation(): Location? {
        try {

            // LOCATION_SERVICE is the Context constant, inherited through Service; the lookup uses
            // the passed-in context.
            locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager

            isGPSEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

            isNetworkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // With both providers off, nothing is registered and the previously cached location is
            // returned unchanged.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                this.isGetLocation = true

                // First get location from Network Provider
                if (isNetworkEnabled) {
                    locationManager!!.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            minTime,
                            minDistance.toFloat(),
                            locationListener
                    )
                    if (locationManager != null) {
                        location = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (location != null) {
                            latitude = location!!.latitude
                            longitude = location!!.longitude
                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is used only without a network fix: if the network provider returned a
                    // last known location, no GPS updates are registered.
                    if (location == null) {
                        locationManager!!.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                minTime,
                                minDistance.toFloat(),
                                locationListener!!
                        )
                        if (locationManager != null) {
                            location = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            if (location != null) {
                                latitude = location!!.latitude
                                longitude = location!!.longitude
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return location
    }

    /**
     * The getter refreshes from the cached location each time; it stays 0.0 until a fix exists.
     */
    var latitude: Double = 0.toDouble()
        get() {
            if (location != null) {
                field = location!!.latitude
            }
            return field
        }
        private set

    var longitude: Double = 0.toDouble()
        get() {
            if (location != null) {
                field = location!!.longitude
            }
            return field
        }
        private set


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    fun setOnLocationListener(listener: LocationListener) {
        locationListener = listener
    }

    /**
     * Does nothing if getLocation never ran, since locationManager is only set there.
     */
    fun stopUsingGPS() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(locationListener)
        }
    }


    companion object {
        /**
         * Minimum distance between updates, in metres, converted to Float when registering.
         */
        private val minDistance = 10L
        /**
         * Minimum time between updates in milliseconds: 1000 × 60 = 60000, one minute.
         */
        private val minTime = (1000 * 60).toLong()
    }
}
