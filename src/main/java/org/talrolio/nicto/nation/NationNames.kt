/*
 * Builds localized country names from the JVM's ISO country list, keyed by lowercase two-letter
 * code. getNationData renders each name in the default locale's language and orders the map by
 * name. The two single lookups return one name in the default language or in English, or an empty
 * string.
 */
package org.talrolio.nicto.nation

import java.util.Locale

object NationNames {


    fun getNationData(): Map<String, String> {
        val countries = Locale.getISOCountries()
        val language = Locale.getDefault().language

        // Country codes "sp" and "zg" are left out; entries are sorted by display name
        return countries.mapNotNull { code ->
            val locale = Locale(language, code)
            if (locale.country.toLowerCase() != "sp" && locale.country.toLowerCase() != "zg") {
                locale.country.toLowerCase() to locale.displayCountry
            } else {
                null
            }
        }.toMap().toList().sortedWith(NationNameComparator())
                .toMap()
    }

    fun getNationName(countryCode: String): String {
        val language = Locale.getDefault().language
        val locale = Locale(language, countryCode)
        return if (locale.displayCountry.isNullOrEmpty()) {
            ""
        } else {
            locale.displayCountry
        }
    }

    fun getNationNameByEn(countryCode: String): String{
        val locale = Locale("en", countryCode)
        return if (locale.displayCountry.isNullOrEmpty()) {
            ""
        } else {
            locale.displayCountry
        }
    }

    class NationNameComparator<T> : Comparator<T> {
        override fun compare(arg0: T, arg1: T): Int {
            return compareValues((arg0 as Pair<*,String>).second, (arg1 as Pair<*,String>).second)
        }
    }
}
