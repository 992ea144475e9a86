/*
 * Holds a notice id with a read flag that starts as unread.
 */
package org.talrolio.nicto.repository.local.entity

data class NoticeEntity(var id: Int, var isRead: Boolean = false)
