/*
 * A Kotlin object, so every value here is built once, on first access, and shared by the whole
 * process.
 */
package org.talrolio.nicto

import java.security.SecureRandom

/**
 * App-wide constants: the bundled avatars by gender (indexed by the user's profile avatar), the
 * local database's file name and the random token sent with every API request of this process.
 */
object AppConstants {
    val male_Avatar: List<Int> = listOf(R.drawable.avatar_male_0, R.drawable.avatar_male_1,
            R.drawable.avatar_male_2, R.drawable.avatar_male_3)
    val female_Avatar: List<Int> = listOf(R.drawable.avatar_female_0, R.drawable.avatar_female_1,
            R.drawable.avatar_female_2, R.drawable.avatar_female_3)

    val DB_NAME = "nicto.db"

    /**
     * nextInt with a bound gives 0 to Int.MAX_VALUE - 1, never negative, and the value stays fixed
     * until the process ends.
     */
    val secureRandom: Int = SecureRandom().nextInt(Int.MAX_VALUE)
}
