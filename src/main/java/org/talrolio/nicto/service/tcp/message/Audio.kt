/*
 * Audio chat message carrying a recording's path and length in seconds, plus playback state for
 * the UI. The first constructor builds an outgoing message by reading the whole file into data.
 * The second rebuilds an Audio from a generic Message by round-tripping its JSON through Gson.
 * Setters call notifyPropertyChanged so bound views refresh.
 */
package org.talrolio.nicto.service.tcp.message

import android.media.MediaPlayer
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Job
import org.talrolio.nicto.model.ChatState.INSTANCE as ChatState
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser

// notifyPropertyChanged에 전달하는 숫자는 데이터 바인딩 속성 ID
class Audio : Message {
    val path: String?
    var second: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }
    val filename: String get() {
        // Text after the last slash; with no slash, lastIndexOf gives -1, so the whole path is
        // returned. Throws if path is null.
        return path!!.substring(path!!.lastIndexOf("/") + 1)
    }

    @Transient var mediaPlayer: MediaPlayer? = null
    @Transient var playingJob: Job? = null
    @Transient var playSec: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }
    @Transient var isPause: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(33)
        }
    @Transient var isPlaying: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(41)
        }
    /**
     * Not transient, so unlike the playback flags it is written to and read from JSON.
     */
    private var isLoadFinish = false

    constructor(audioFile: File, path: String, second: Int) : super(AUDIO, ChatState.mySocketUserId ?: "", CurrentUser.sex) {
        this.path = path
        this.second = second

        setDataFromFile(audioFile)
    }

    constructor(msg: Message) : super(msg) {
        // Only fields present in msg's JSON come through; data is transient and is copied by
        // super(msg) instead.
        val data = Gson().fromJson(msg.toJson(), Audio::class.java)
        this.path = data.path
        this.second = data.second
        // Uses the setter so the binding is notified.
        setLoadFinish(data.isLoadFinish)
    }

    private fun setDataFromFile(file: File) {
        this.data = file.readBytes()
    }

    fun isLoadFinish(): Boolean {
        return isLoadFinish
    }

    fun setLoadFinish(isLoadFinish: Boolean) {
        this.isLoadFinish = isLoadFinish
        notifyPropertyChanged(7)
    }
}
