/*
 * Turns a chat-user row, its user record and an integer friend flag into a User model.
 */
package org.talrolio.nicto.repository.local.entity

import org.talrolio.nicto.model.User

data class RChatUser(var recentEntity: RChatUserEntity, var userEntity: UserEntity, var isFriend: Int) {
    fun toRChatUserInfo(): User {
        return userEntity.toUserInfo().apply {
            isFriend = this@RChatUser.isFriend != 0
            // Copies the entity's timestamp into the User; a nonzero isFriend gives true.
            updateAt = recentEntity.updateAt
        }
    }
}
