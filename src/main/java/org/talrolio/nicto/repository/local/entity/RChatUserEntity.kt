package org.talrolio.nicto.repository.local.entity

import org.talrolio.nicto.model.User
import org.time.core.Timestamp

data class RChatUserEntity(var UserId: Int = 0) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore updateAt.
     */
    var updateAt: Timestamp = Timestamp()

    constructor(info: User) : this(info.uid)
}
