/*
 * Keeps small text caches in the app's private files directory, one file per key, and resolves
 * content and file Uris to filesystem paths. add writes a JSON object or array as its text, or
 * writes a Message as a JSON object holding the one-line preview from message2String. With append,
 * Message entries are joined by commas onto the existing file, so the file becomes a
 * comma-separated run of objects rather than one JSON value. fetch reads a file back as raw text
 * or as parsed JSON, and exists and remove check for and delete the same file. getPath does not
 * touch the cache.
 */
package org.talrolio.nicto.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.content.ContentUris
import android.provider.MediaStore
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import org.talrolio.nicto.R
import org.talrolio.nicto.model.ChatState.INSTANCE as ChatState
import org.talrolio.nicto.service.tcp.message.Message
import org.talrolio.nicto.service.tcp.message.Print
import org.talrolio.nicto.service.tcp.message.Text
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class FileCache {

    companion object {

        /**
         * Returns the _data column of the first row, or null when the provider gives no cursor or
         * no rows; use closes the cursor on both paths. uri must not be null, because the !!
         * throws NullPointerException.
         */
        private fun queryDataPath(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            val column = "_data"
            val projection = arrayOf(column)
            context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)?.use { cursor ->
                return if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    cursor.getString(columnIndex)
                } else null
            }
            return null
        } //Function

        private fun toCacheFileName(fileName: String): String {
            // Every slash is replaced, so a key maps to a single file name: key "chat/42" becomes
            // file "cache.chat_42".
            return "cache." + fileName.replace("/","_")
        } //Function

        private fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        } //Function

        private fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        } //Function

        private fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        } //Function

        @JvmStatic
        @JvmOverloads
        fun add(context: Context, key: String, obj: Any, append: Boolean = false): Boolean {
            // Returns true only when text was written. Objects that are neither JSON nor Message
            // leave str empty and return false, and any exception while writing is swallowed and
            // also gives false.
            var status = false
            try {
                var str = ""

                if (obj is JSONObject || obj is JSONArray) {
                    str = obj.toString()
                } else if(obj is Message) {
                    str = JSONObject().apply {
                        put("message", message2String(obj,context))
                    }.toString()
                }

                if (str.isNotEmpty()) {
                    // Appended messages are separated by a comma from what is already cached
                    str = if(obj is Message && append) {
                        val cached = fetch(context, key, true)
                        val cachedStr = cached?.toString() ?: ""
                        val endCached = if(cachedStr.isNotEmpty()) { "," } else ""
                        endCached + str
                    } else str
                    // The append flag goes to FileOutputStream, so a call without append truncates
                    // whatever was cached under this key.
                    val os = FileOutputStream(context.filesDir.toString() + "/" + toCacheFileName(key),append)
                    os.write(str.toByteArray(Charsets.UTF_8))
                    os.flush()
                    os.close()
                    status = true
                } //if
            } catch (e: Exception) {}
            return status
        } //Function

        @JvmStatic
        fun exists(context: Context, key: String): Boolean {
            val file = File(context.filesDir.toString() + "/" + toCacheFileName(key))
            return file.exists()
        } //Function

        // The "message" cache is returned as raw text unless told otherwise
        @JvmStatic
        @JvmOverloads
        fun fetch(context: Context, key: String, noJSON: Boolean = key == "message"): Any? {
            // With noJSON the file text is returned as a String, with line breaks dropped because
            // lines are joined directly. Otherwise the text is parsed into a JSONObject or
            // JSONArray. A missing file, a parse error or any other top-level value gives null.
            var jObj: Any?
            try {
                val result = StringBuilder()
                BufferedReader(FileReader(context.filesDir.toString() + "/" + toCacheFileName(key)))
                    .apply { forEachLine { result.append(it) };close() }
                val json = result.toString()
                if(noJSON) return json else {
                    // nextValue only decides which type the text starts with; the matching
                    // constructor then parses the whole string again.
                    val next = JSONTokener(json).nextValue()
                    jObj = when(next){
                        is JSONObject -> JSONObject(json)
                        is JSONArray -> JSONArray(json)
                        else -> null
                    }
                }
            } catch (e: Exception) {
                jObj = null
            } //catch
            return jObj
        } //Function

        fun getPath(context: Context, uri: Uri): String? {
            // A path is found only for primary external storage documents, downloads documents,
            // image, video and audio media documents, content Uris whose provider has a _data
            // column, and file Uris; everything else returns null.
            val isKitKatOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            // DocumentProvider
            if (isKitKatOrAbove && DocumentsContract.isDocumentUri(context,uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Example: document id "primary:DCIM/a.jpg" splits into type "primary" and
                    // "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg";
                    // dropLastWhile removes empty pieces left by a trailing colon.
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]

                    return if ("primary".equals(type, ignoreCase = true)) {
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    } else { null } //IF
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    // The downloads document id is parsed as a number, so a non-numeric id throws
                    // NumberFormatException out of getPath.
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                    return queryDataPath(context,contentUri,null,null)
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    val contentUri = when(type){
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    // The part after the colon is the row _id in the chosen MediaStore table:
                    // "image:57" queries the Images table with _id=57.
                    return queryDataPath(context,contentUri,"_id=?", arrayOf(split[1]))
                } //IF
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                return queryDataPath(context,uri,null,null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            } //IF
            return null
        } //Function

        @JvmStatic
        fun message2String(msg: Message, context: Context): String {
            // Builds the chat-list preview line. Waiting and disconnected types map to fixed
            // strings, content types get a sender prefix followed by a summary, and any other type
            // yields an empty string.
            val myUserId = ChatState.getMySocketUserId()
            val target = ChatState.getTargetSocketUser()
            var messageMemoryLabel = ""
            if(msg.type == "wait" || msg.type == "wait_first") {
                messageMemoryLabel = context.getString(R.string.chat_list_txt_msg_wait)
            } //if
            if(msg.type == "disconnected") {
                messageMemoryLabel = context.getString(R.string.chat_list_txt_msg_disconnected)
            } //if
            if(msg.type == "text" || msg.type == "image" || msg.type == "safenumber" || msg.type == "print" || msg.type == "audio") {
                val print = Print(msg)
                // The prefix is the localized "you" string for the user's own messages, otherwise
                // the target's short nickname; it stays empty when there is no target or no
                // nickname.
                var you = ""
                if(myUserId == msg.uid) {
                    you = context.getString(R.string.chat_list_txt_you)
                } else if(target != null) {
                    val targetShortName = target.shortNickname
                    if (targetShortName != null) {
                        you = targetShortName
                    }//if
                } //if
                // The photo label is the default for image, safenumber and print; audio, text, and
                // print with a non-empty uid then overwrite it.
                messageMemoryLabel = you + ": [" + context.getString(R.string.chat_list_msg_type_photo) + "]"
                if(msg.type == "audio") {
                    messageMemoryLabel = you + ": [" + context.getString(R.string.chat_list_msg_type_audio) + "]"
                } //if
                if(msg.type == "text") {
                    val message = Text(msg)
                    messageMemoryLabel = you + ": " + message.body.text
                } //if
                if(msg.type == "print") {
                    val uid = print.uid
                    if(!uid.isNullOrEmpty()) {
                        messageMemoryLabel = you + ": " + print.text
                    } //if
                } //if
            } //if
            return messageMemoryLabel
        } //Function

        @JvmStatic
        fun remove(context: Context, key: String): Boolean {
            val file = File(context.filesDir.toString() + "/" + toCacheFileName(key))
            // Returns false when no file exists, otherwise the result of File.delete.
            return if(!file.exists()) {
                false
            } else file.delete()
        } //Function

    } //Object

} //Class
