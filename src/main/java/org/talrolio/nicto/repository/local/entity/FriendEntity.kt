/*
 * Room row in tb_friend, keyed by user id; the secondary constructor takes that id from a User.
 */
package org.talrolio.nicto.repository.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.talrolio.nicto.model.User

@Entity(tableName = "tb_friend")
data class FriendEntity(@PrimaryKey
                        var UserId: Int = 0) {

    /**
     * Defaults to the moment this object is constructed.
     */
    var createdAt = DateTime()

    constructor(info: User): this(info.uid)
}
