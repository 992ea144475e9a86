/*
 * Binds a chat row for an audio message from another user and plays its audio file from app
 * storage. Binding fills in the avatar, nickname, timestamp and play controls. Playback state
 * lives on the Audio message itself (player, isPlaying, isPause, playSec, playingJob), so it
 * follows the message rather than the row. The start button starts or resumes playback, the stop
 * button pauses it, and a once-per-second coroutine keeps playSec updated.
 */
package org.talrolio.nicto.ui.chat.adapter

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.adapter.base.BindingViewHolder
import org.talrolio.nicto.databinding.OtherAudioItemBinding
import org.talrolio.nicto.service.tcp.message.Audio
import org.talrolio.nicto.service.tcp.message.Message
import org.talrolio.nicto.ui.chat.RandomChatViewModel

class ItemOtherAudioViewHolder(
    val context: Context,
    private val viewModel: RandomChatViewModel,
    private val chatList: List<Message>,
    binding: OtherAudioItemBinding
) :
    BindingViewHolder<Message, OtherAudioItemBinding>(binding) {

    /**
     * Resolves to the "audios" folder under the app's private files directory; for filename
     * "a.m4a" this gives filesDir + "/audios/a.m4a".
     */
    private fun getAudioPath(audio: Audio) : String =
        context.filesDir.toString() +"/audios"+ "/" +  audio.filename

    override fun onViewCreated(viewDataBinding: OtherAudioItemBinding, item: Message) {
        // The cast assumes only Audio messages are routed to this holder; any other Message type
        // throws ClassCastException here.
        val audio = item as Audio
        if (item.userProfileImage.isNullOrEmpty())
            // Gender 0 selects the male avatar array and any other value the female one, and
            // userProfileAvatars indexes into it; Glide's error image follows the same rule.
            viewDataBinding.ivProfilePhoto.setImageResource(
                (if (item.userProfileGender == 0) AppConstants.male_Avatar else AppConstants.female_Avatar)[item.userProfileAvatars])
        else
            GlideApp.with(context)
                .load(item.userProfileImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .thumbnail(0.2f)
                .error((if (item.userProfileGender == 0) AppConstants.male_Avatar else AppConstants.female_Avatar)[item.userProfileAvatars])
                .centerCrop()
                .into(viewDataBinding.ivProfilePhoto)

        viewDataBinding.txtNickname.text = item.userProfileNickname
        // The same gender rule picks the nickname colour.
        viewDataBinding.txtNickname.setTextColor(context.resources.getColor(
            if(item.userProfileGender == 0) R.color.male_color else R.color.female_color))

        viewDataBinding.txtTime.text = audio.getFormatedTs(context)

        // audio playing
        val btnStart = viewDataBinding.btnStart
        val btnStop = viewDataBinding.btnStop
        btnStart.setOnClickListener {
            val file = File(getAudioPath(audio))
            // Taps do nothing unless the audio file already exists as a regular file.
            if(file.isFile) {
                // A paused playback still has isPlaying true and a live player, so this branch
                // resumes from the current position instead of restarting.
                if (audio.isPlaying && audio.mediaPlayer !== null) {
                    audio.mediaPlayer?.start()
                    audio.isPause = false
                } else {
                    // A fresh start releases any earlier player first, so each Audio holds at most
                    // one MediaPlayer.
                    GlobalScope.launch {
                        if (audio.mediaPlayer !== null) {
                            audio.mediaPlayer?.release()
                            audio.mediaPlayer = null
                        }
                        audio.mediaPlayer = MediaPlayer()
                        // On completion all playback state is reset and playSec returns to zero,
                        // so the next tap plays from the beginning.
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
                            audio.mediaPlayer?.setVolume(1f, 1f)
                            audio.mediaPlayer?.prepare()
                            audio.mediaPlayer?.start()
                            audio.isPlaying = true
                            audio.isPause = false
                        } catch (e: Exception) {
                            audio.mediaPlayer?.release()
                            audio.mediaPlayer = null
                            audio.isPlaying = false
                            audio.isPause = false
                        }
                    }
                    // After an initial one-second wait, playSec goes up by one each second unless
                    // paused, and the loop ends once isPlaying is false.
                    audio.playingJob = GlobalScope.launch {
                        delay(1000)
                        while (true) {
                            if (!audio.isPause) {
                                audio.playSec++
                            }
                            if (!audio.isPlaying)
                                break
                            delay(1000)
                        }
                    }
                }
            }
        }
        // Pausing sets only isPause and leaves isPlaying true, which is what lets the start button
        // resume.
        btnStop.setOnClickListener {
            if (audio.isPlaying) {
                if(audio.mediaPlayer !== null) {
                    audio.mediaPlayer?.pause()
                    audio.isPause = true
                }
            }
        }

        viewDataBinding.audio = audio
        // Applies the bindings at once so a recycled row does not briefly show the previous
        // message's values.
        viewDataBinding.executePendingBindings()
    }
}
