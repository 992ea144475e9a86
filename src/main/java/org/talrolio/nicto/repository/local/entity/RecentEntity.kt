/*
 * Keeps a user id and a creation timestamp taken at construction time.
 */
package org.talrolio.nicto.repository.local.entity

import org.talrolio.nicto.model.User
import org.joda.time.DateTime

data class RecentEntity(var UserId: Int = 0) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and each copy gets a fresh
     * time.
     */
    var createdAt: DateTime = DateTime()

    constructor(info: User) : this(info.uid)
}
