/*
 * Room relation joining a block row to the user row whose uid equals its UserId.
 */
package org.talrolio.nicto.repository.local.entity

import androidx.room.Embedded
import androidx.room.Relation
import org.talrolio.nicto.model.User

data class BlockUser(@Embedded var blockEntity: BlockEntity,
                     @Relation(
        parentColumn = "UserId",
        entityColumn = "uid"
    )
    var userEntity: UserEntity) {

    fun toUserInfo(): User {
        // Returns the user's info with updateAt replaced by the time the block was created.
        return userEntity.toUserInfo().apply { updateAt = blockEntity.createdAt }
    }
}
