package org.talrolio.nicto.model

data class GpsLocation(var latitude: Double, var longitude: Double) {
    fun isValid(): Boolean {
        // At least one value must lie more than 1.0 degree from zero, in any hemisphere, so an empty 0,0
        // fix is invalid.
        return Math.abs(latitude) > 1.0 || Math.abs(longitude) > 1.0
    }
}
