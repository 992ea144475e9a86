/*
 * Joins a stored note, its user, an unread count and an integer friend flag into one Conversation
 * model.
 */
package org.talrolio.nicto.repository.local.entity

import org.talrolio.nicto.model.Conversation

data class NoteInfoEntity(var noteEntity: NoteEntity,
                          var userEntity: UserEntity,
                          var unreadCount: Int,
                          var isFriend: Int) {
    fun toNoteInfo(): Conversation {
        return Conversation().apply {
            userInfo = userEntity.toUserInfo()
            note = noteEntity.toNoteItem()
            unreadCnt = unreadCount
            // Any nonzero flag, such as 1 or 2, means friend; only 0 gives false.
            isFriend = this@NoteInfoEntity.isFriend != 0
        }
    }
}
