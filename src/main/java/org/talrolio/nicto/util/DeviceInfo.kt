/*
 * Static helpers read device, network, locale and telephony state from Android system services and
 * the default locale. Methods taking a Context query it on each call and cache nothing.
 * getNetworkType first calls isNetworkConnected and only then inspects the Wi-Fi and mobile
 * networks. getPhoneLanguageType combines getCountryIso with getLanguageCode to pick one of the
 * PHONE_ constants.
 */
package org.talrolio.nicto.util

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.PhoneUtils
import java.util.Locale

class DeviceInfo {
    companion object {
        /**
         * Language groups returned by getPhoneLanguageType; PHONE_US is the fallback for any
         * unmatched region and language.
         */
        const val PHONE_KOREAN: Int = 0
        const val PHONE_US: Int = 1
        const val PHONE_RUSSIA: Int = 2
        const val PHONE_JAPAN: Int = 3

        @JvmStatic
        fun getAndroidId(context: Context?): String {
            // A null context yields an empty string instead of a lookup.
            var androidId = ""
            if (context != null)
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            return androidId
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // Returns null when no active network is connected, before either network type is
            // checked.
            if (!isNetworkConnected(context))
                return null

            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 와이파이 사용 유무 확인
            val wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // Wi-Fi takes priority when both Wi-Fi and mobile report connected.
            if (wifiInfo.isConnected) {
                return "wifi"
            } else {
                val mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                if (mobileInfo?.isConnected == true) {
                    return "cellular"
                }
            }

            // Also null when the active network is neither connected Wi-Fi nor connected mobile.
            return null
        }

        @JvmStatic
        fun getOSVersion(): Int {
            return Build.VERSION.SDK_INT
        }

        @JvmStatic
        fun getDeviceSize(context: Context): Point {
            val dm = context.resources.displayMetrics
            // Both values are in pixels, taken from the display metrics.
            val deviceWidth = dm.widthPixels
            val deviceHeight = dm.heightPixels
            return Point(deviceWidth, deviceHeight)
        }

        @JvmStatic
        fun getDeviceResolution(context: Context): Point {
            val dm = context.resources.displayMetrics
            // Reads the same display metrics as getDeviceSize, so both methods return equal
            // points.
            val deviceWidth = dm.widthPixels
            val deviceHeight = dm.heightPixels
            return Point(deviceWidth, deviceHeight)
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo

            return (activeNetwork != null && activeNetwork.isConnected)
        }

        @JvmStatic
        fun getSerialNum(): String {
            var serialnum = ""
            // Build.SERIAL is read by reflection; any failure yields an empty string
            try {
                // SERIAL is static, so the receiver passed to get is ignored.
                serialnum = Build::class.java.getField("SERIAL").get("") as String
            } catch (ignored: Exception) { }

            return serialnum
        }

        @JvmStatic
        fun getPhoneLanguageType(context: Context): Int {
            val regionCode = getCountryIso(context)
            val languageCode = getLanguageCode()
            // Checks run in the order Korean, Russian, Japanese, so region "us" with language "ru"
            // gives PHONE_RUSSIA, and region "kr" with language "ja" gives PHONE_KOREAN.
            return if (regionCode.toLowerCase() == "kr" || languageCode == "ko") {
                PHONE_KOREAN
            } else if (regionCode.toLowerCase() == "ru" || languageCode == "ru") {
                PHONE_RUSSIA
            } else if (regionCode.toLowerCase() == "jp" || languageCode == "ja") {
                PHONE_JAPAN
            } else {
                PHONE_US
            }
        }

        @JvmStatic
        fun getCountryIso(context: Context): String {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            var countryCode = telephonyManager.networkCountryIso
            // Falls back to the SIM country when the network country is empty.
            if (countryCode.isNotEmpty()) return countryCode

            countryCode = telephonyManager.simCountryIso
            return countryCode
        }

        @JvmStatic
        fun getLanguageCode(): String {
            val phoneLocale = Locale.getDefault()

            return phoneLocale.language
        }

        @JvmStatic
        fun getSupportLanguageCodes(): List<String> {
            // Builds a new mutable list on each call, so callers may modify it.
            return mutableListOf("ko", "en", "ru", "ja", "hi", "in", "vi", "zh-rTW")
        }

        @JvmStatic
        fun isCanCall(): Boolean {
            // True only when the device has telephony and its SIM card is ready.
            return PhoneUtils.isPhone() && PhoneUtils.isSimCardReady()
        }
    }
}
