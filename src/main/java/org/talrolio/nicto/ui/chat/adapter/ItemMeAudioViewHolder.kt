/*
 * Binds an outgoing audio chat message to its row, showing the formatted timestamp and wiring play
 * and pause buttons. All playback state lives on the Audio message itself: the player, the
 * isPlaying and isPause flags, playSec and playingJob. Start either resumes a paused player or
 * builds a fresh MediaPlayer on a background coroutine, while a second coroutine counts played
 * seconds. The completion listener resets that state, and Stop only pauses.
 */
package org.talrolio.nicto.ui.chat.adapter

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.adapter.base.BindingViewHolder
import org.talrolio.nicto.databinding.ChatItemMeAudioBinding
import org.talrolio.nicto.service.tcp.message.Audio
import org.talrolio.nicto.service.tcp.message.Message
import org.talrolio.nicto.ui.chat.RandomChatViewModel

class ItemMeAudioViewHolder(
    val context: Context,
    private val viewModel: RandomChatViewModel,
    private val chatList: List<Message>,
    binding: ChatItemMeAudioBinding
) : BindingViewHolder<Message, ChatItemMeAudioBinding>(binding) {

    /**
     * Joins the app's private files directory, an audios folder and the message filename, e.g.
     * "a.m4a" gives "<filesDir>/audios/a.m4a".
     */
    private fun resolveAudioPath(audio: Audio): String {
        val baseDir = "${context.filesDir}/audios"
        return "$baseDir/${audio.filename}"
    }
    override fun onViewCreated(
        viewDataBinding:ChatItemMeAudioBinding,
        item: Message
    ) {
        // Only Audio messages may reach this holder; any other Message type throws
        // ClassCastException here.
        val audio = item as Audio
        viewDataBinding.txtTime.text = audio.getFormatedTs(context)
        val btnStart = viewDataBinding.btnStart
        val btnStop = viewDataBinding.btnStop

        btnStart.setOnClickListener {
            val filePath = resolveAudioPath(audio)

            val file = File(filePath)
            if (!file.isFile) {
                // 音声ファイルがないので再生しない
                return@setOnClickListener
            }

            // Pause leaves isPlaying true, so this branch continues from the paused position
            // instead of reloading the file.
            if (audio.isPlaying && audio.mediaPlayer != null) {
                // 一時停止して再開する形式
                audio.mediaPlayer?.start()
                audio.isPause = false
                return@setOnClickListener
            }

            GlobalScope.launch {

                // A leftover player is released first, so the message never holds two players.
                if (audio.mediaPlayer != null) {
                    audio.mediaPlayer?.release()
                    audio.mediaPlayer = null
                }

                // 再生
                audio.mediaPlayer = MediaPlayer()
                // Clears every playback field, so the next Start builds a new player, the counter
                // loop ends and playSec restarts from 0.
                audio.mediaPlayer?.setOnCompletionListener {
                    audio.isPlaying = false
                    audio.isPause = false
                    audio.mediaPlayer?.release()
                    audio.mediaPlayer = null

                    audio.playingJob?.cancel()
                    audio.playingJob = null

                    audio.playSec = 0
                }
                try {
                    audio.mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    audio.mediaPlayer?.setDataSource(file.absolutePath)
                    audio.mediaPlayer?.setVolume(1.0F, 1.0F)
                    audio.mediaPlayer?.prepare()
                    audio.mediaPlayer?.start()
                } catch (e: Exception) {
                    audio.mediaPlayer?.release()
                    audio.mediaPlayer = null
                    return@launch
                }

                audio.isPlaying = true
                audio.isPause = false
            }

            // Counts played seconds once per second until playback stops
            audio.playingJob = GlobalScope.launch {
                delay(1000)
                while (true) {
                    // Paused seconds are skipped, but the loop keeps running because pausing does
                    // not clear isPlaying.
                    if (!audio.isPause) {
                        audio.playSec++
                    }
                    if (!audio.isPlaying) {
                        break
                    }
                    delay(1000)
                }
            }
        }

        btnStop.setOnClickListener {

            if (audio.isPlaying && audio.mediaPlayer != null) {
                // 一時停止して再開する形式
                audio.mediaPlayer?.pause()
                audio.isPause = true
            }

        }
        // Pushes the binding at once, so the row shows this message's values before it is drawn.
        viewDataBinding.audio = audio
        viewDataBinding.executePendingBindings()
    }
}
