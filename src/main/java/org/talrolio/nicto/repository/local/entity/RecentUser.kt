/*
 * Converts a recent-user row, its user record and an integer friend flag into a User model.
 */
package org.talrolio.nicto.repository.local.entity

import org.talrolio.nicto.model.User

data class RecentUser(var recentEntity: RecentEntity, var userEntity: UserEntity, var isFriend: Int) {
    fun toRecentUserInfo(): User {
        return userEntity.toUserInfo().apply {
            isFriend = this@RecentUser.isFriend != 0
            // The User's updateAt comes from this entity's createdAt time.
            updateAt = recentEntity.createdAt
        }
    }
}
