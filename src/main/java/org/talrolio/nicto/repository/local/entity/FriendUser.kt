/*
 * Room relation joining a friend row to the user row whose uid equals its UserId.
 */
package org.talrolio.nicto.repository.local.entity

import androidx.room.Embedded
import androidx.room.Relation
import org.talrolio.nicto.model.User

data class FriendUser(@Embedded var firendEntity: FriendEntity,
                     @Relation(
        parentColumn = "UserId",
        entityColumn = "uid"
    )
    var userEntity: UserEntity) {

    fun toUserInfo(): User {
        // Returns the user's info with updateAt replaced by the time the friend row was created.
        return userEntity.toUserInfo().apply { updateAt = firendEntity.createdAt }
    }
}
