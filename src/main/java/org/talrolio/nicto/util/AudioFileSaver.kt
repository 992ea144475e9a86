/*
 * Small helpers on java.io.File with no state of their own. saveAudioFile creates the audio
 * directory when needed and writes bytes into it, and getTempFileName only builds a path. The last
 * two check for or delete a file by path, treating null as absent.
 */
package org.talrolio.nicto.util

import android.content.Context
import java.io.File

/**
 * Files that chats and reports write: received voice messages go into the app's audio directory,
 * report screenshots into a temp file.
 */
object AudioFileSaver {

    @JvmStatic
    fun saveAudioFile(context: Context, data: ByteArray?, fileName: String): File {
        val dir = File(AppUtils.getAudioDir(context))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        // A null array writes an empty file, and an existing file of the same name is overwritten.
        file.writeBytes(data ?: ByteArray(0))
        return file
    }

    @JvmStatic
    fun getTempFileName(context: Context): String {
        // Names differ only by the current millisecond, and no file is created here.
        return AppUtils.getTempFilePath(context) + "photo_" + System.currentTimeMillis() + ".jpg"
    }

    @JvmStatic
    fun isFileExist(path: String?): Boolean {
        return path != null && File(path).exists()
    }

    @JvmStatic
    fun deleteFile(path: String?) {
        if (path != null) {
            // A missing file is not an error, since the result of delete is ignored.
            File(path).delete()
        }
    }
}
