package org.talrolio.nicto.model

data class GpsLocation(var latitude: Double, var longitude: Double) {
    fun isValid(): Boolean {
        // Both values must exceed 1.0, so zero and all negative coordinates are invalid.
        return latitude > 1.0 && longitude > 1.0
    }
}
