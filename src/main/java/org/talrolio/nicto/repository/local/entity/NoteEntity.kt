/*
 * Room row in tb_msg storing one chat message, converted to and from ChatMessage. The secondary
 * constructor widens uid to Long, and toNoteItem narrows it back to Int.
 */
package org.talrolio.nicto.repository.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.talrolio.nicto.nation.NumberUtilsKt.getEMPTY
import org.talrolio.nicto.model.ChatMessage

@Entity(tableName = "tb_msg")
data class NoteEntity(val UserId: Long,
                      val Msg: String = getEMPTY(),
                      val Date: DateTime = DateTime(),
                      val Type: Int = 0,
                      val IsRead: Boolean = false,
                      val IsSent: Boolean = false) {
    /**
     * Left at zero so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Copies fields one to one from the message; the generated id is not part of the constructor.
     */
    constructor(noteItem: ChatMessage) : this(noteItem.uid.toLong(), noteItem.msg, noteItem.createAt, noteItem.kind, noteItem.isRead, noteItem.isSent)

    /**
     * Builds a fresh ChatMessage from the stored columns; id is not copied onto it.
     */
    fun toNoteItem(): ChatMessage {
        return ChatMessage().also {
            it.createAt = Date
            it.uid = UserId.toInt()
            it.msg = Msg
            it.kind = Type
            it.isRead = IsRead
            it.isSent = IsSent
        }
    }
}
