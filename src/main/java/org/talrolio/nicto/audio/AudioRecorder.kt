/*
 * Records mono 16-bit PCM from the microphone at 44.1 kHz in a coroutine, hands each buffer to an
 * AudioEncoder that writes an .mp4 file, and reports a volume level to registered listeners on the
 * main thread. The state field drives the read loop: recordAudio starts it in RECORDING,
 * pauseRecord and resumRecord toggle it, and stopRecord or cancel set IDLE, which ends the loop.
 * stopRecord, cancel and each buffer read lock the same monitor, so the recorder is not released
 * in the middle of a read.
 */
package org.talrolio.nicto.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioRecorder {
    enum class State { IDLE, RECORDING, PAUSE }
    /**
     * The only signal between the public methods and the recording coroutine: IDLE ends the loop,
     * PAUSE makes it wait, RECORDING makes it read.
     */
    private var state = State.IDLE
    private var encoder: AudioEncoder? = null
    // 采样率
    private val sampleRate = 44100
    private var audioRecord: AudioRecord? = null
    // 缓冲大小
    private var bufferSize: Int = 0
    /**
     * Wall-clock milliseconds taken just after startRecording, used by stopRecord to work out the
     * duration.
     */
    private var startTime: Long = 0
    /**
     * Recorded length in whole seconds, set by stopRecord and cleared by recordAudio and cancel.
     */
    private var recordTime = 0
    /**
     * Milliseconds spent in PAUSE, added in 100 ms steps by the loop and subtracted from the
     * elapsed time.
     */
    private var pausedTime: Long = 0
    private var filePath: String? = ""
    private var visualizerList = mutableListOf<AudioVolumeListener>()

    fun addVisualizerListener(listener: AudioVolumeListener) {
        visualizerList.add(listener)
    }

    @Synchronized
    fun cancel() {
        // Timing is cleared before stopping, so a later getRecordTime reads 0 whichever branch
        // runs.
        recordTime = 0
        startTime = 0
        pausedTime = 0
        if (state == State.RECORDING || state == State.PAUSE) {
            // The file is deleted only when stopRecord reports at least one whole second; a
            // shorter recording, or a call while already IDLE, leaves the file in place.
            if (stopRecord() > 0) {
                filePath?.let { path ->
                    if (File(path).exists()) {
                        File(path).delete()
                    }
                }
            }
        }
        state = State.IDLE
        // Releases the recorder even when state was already IDLE, since stopRecord is skipped in
        // that case.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    fun getFilePath(): String {
        // Returns the path only while the file is on disk, so it returns "" after cancel deletes
        // it.
        filePath?.let { path ->
            if (File(path).exists()) {
                return path
            }
        }
        return ""
    }

    fun getRecordTime(): Int {
        filePath?.let { path ->
            if (File(path).exists()) {
                return recordTime
            }
        }
        return 0
    }

    fun isRecording(): Boolean = state != State.IDLE

    fun pauseRecord() {
        state = State.PAUSE
    }

    fun recordAudio(fileName: String, dirPath: String) {
        try {
            var name = fileName
            // An empty name falls back to the current time in milliseconds, so each unnamed
            // recording gets a different file name.
            if (name.isEmpty()) name = System.currentTimeMillis().toString()

            val dir = File(dirPath)
            // mkdir creates only the last directory, so the call returns without recording if the
            // parent is missing.
            if (!dir.exists() && !dir.mkdir()) {
                return
            }
            Thread {}.start()
            GlobalScope.launch {
                // The encoder and filePath are set inside the coroutine, so right after
                // recordAudio returns, filePath may still hold its previous value.
                encoder = AudioEncoder(File(dir, "$name.mp4"), dirPath)
                filePath = encoder?.getFilePath()
                // 获得缓冲区字节大小
                val minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT)
                // An AudioRecord left over from an earlier call is reused rather than recreated.
                if (audioRecord == null) {
                    audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC,
                            sampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minBufferSize)
                }
                // If initialization fails, the recorder is released and recording does not start.
                if (audioRecord!!.state == AudioRecord.STATE_INITIALIZED) {// 初始化成功
                    bufferSize = minBufferSize
                } else {
                    audioRecord?.release()
                    audioRecord = null
                    encoder?.close()
                    encoder = null
                    filePath?.let { File(it).delete() }
                    return@launch
                }
                audioRecord?.startRecording()// 开始录音
                startTime = System.currentTimeMillis()
                state = State.RECORDING
                // 缓冲区
                val buffer = ByteArray(bufferSize)
                var totalSize = 0
                var readLen = 0
                while (true) {
                    // The loop runs until another method sets IDLE; pause does not leave it.
                    if (state != State.IDLE) {
                        if (state == State.PAUSE) {
                            // Pausing polls every 100 ms, so pausedTime grows in 100 ms steps and
                            // can be off by up to one step.
                            delay(100)
                            pausedTime += 100
                        } else {
                            // The read shares the monitor with stopRecord and cancel, and it
                            // rechecks state and audioRecord inside the lock, so a stop that has
                            // just released the recorder yields 0 instead of a read.
                            readLen = synchronized(this@AudioRecorder) {
                                val record = audioRecord
                                if (state != State.RECORDING || record == null) {
                                    0
                                } else {
                                    record.read(buffer, 0, bufferSize).also { encoder?.offerEncoder(buffer) }// 读取字节到缓冲区
                                }
                            }
                            // Splits the whole buffer into 16-bit little-endian samples; for a
                            // 4096-byte buffer that gives 2048 samples, whatever readLen is.
                            val shorts = ShortArray(buffer.size / 2) // to turn bytes to shorts as either
                            // we have to do bit shifting or wrap it in
                            // a ByteBuffer
                            ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts)
                            totalSize += readLen
                            var v = 0.0
                            for (i in shorts) {
                                v += (i * i).toDouble()
                            }
                            // The sum of squared samples is divided by readLen, the byte count,
                            // and its square root is taken; a zero or negative read sends nothing
                            // to the listeners.
                            if (readLen > 0) {
                                val vol: Int = sqrt(v / readLen).toInt()
                                Log.d("Audio Volume", "Volume = $vol")
                                // Listener callbacks are posted to the main thread, while
                                // stopRecord calls them with 0 on whatever thread calls it.
                                GlobalScope.launch(Dispatchers.Main) {
                                    for (visualizer in visualizerList) {
                                        visualizer.onReceiveAudioVolume(vol)
                                    }
                                }
                            }
                        }
                    } else {
                        // 未准备录制，表示停止录制
                        try {
                            // By this point stopRecord or cancel has usually released audioRecord
                            // and set it to null, so this stop usually does nothing.
                            audioRecord?.stop()// 停止录音
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        break
                    }
                }
            }

            // These run as soon as the coroutine is launched, before any audio is read.
            pausedTime = 0
            recordTime = 0

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun resumRecord() {
        state = State.RECORDING
    }

    @Synchronized
    fun stopRecord(): Int {
        try {
            if (state == State.RECORDING || state == State.PAUSE) {
                // Elapsed time minus pauses, in whole seconds: 12,500 ms elapsed with 2,000 ms
                // paused gives 10,500 / 1000 = 10.
                recordTime = ((System.currentTimeMillis() - startTime - pausedTime) / 1000).toInt()
                state = State.IDLE
                audioRecord?.stop()
                audioRecord?.release()
                audioRecord = null
                // The encoder is closed before convertMp4File runs, and both happen while the
                // monitor is still held.
                encoder?.close()
                encoder?.convertMp4File()
                encoder = null
                for (visulizer in visualizerList) {
                    visulizer.onReceiveAudioVolume(0)
                }
                return recordTime
            }
            return 0

        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the state goes to IDLE so the loop ends, and the partial file is
            // removed.
            state = State.IDLE
            filePath?.let { path ->
                if (File(path).exists())
                    File(path).delete()
            }
        }
        return 0
    }
}
