/*
 * Bundles an entry type with an optional chat message and an optional date.
 */
package org.talrolio.nicto.model

import java.util.Date

data class MessageItem(val Type: Int, val NoteItem: ChatMessage?, val DateObj: Date?)
