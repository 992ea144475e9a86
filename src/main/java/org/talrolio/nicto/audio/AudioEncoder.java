/*
 * Encodes raw audio chunks to AAC with a MediaCodec encoder and writes each encoded frame,
 * prefixed by an ADTS header, to a temporary .aac file. It can then repackage that file as an MP4
 * at the destination path. The constructor creates both files, opens the stream and starts the
 * encoder. Callers then feed data through offerEncoder, call close to stop the codec and flush the
 * stream, and only then call convertMp4File, which reads the finished temp file. The encoder and
 * output stream are shared state, and offerEncoder is synchronized so that concurrent feeds do not
 * interleave their frames.
 */
package org.talrolio.nicto.audio;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public final class AudioEncoder {
    /**
     * AAC MIME type. It is set once in the constructor and used both to create the encoder and to
     * build its format.
     */
    private final String mediaType;
    /**
     * The MP4 destination that convertMp4File overwrites and getFilePath reports.
     */
    private File inputFile;
    private MediaCodec encoder;
    /**
     * Intermediate ADTS stream, named tmp_ plus the creation time in milliseconds plus .aac,
     * placed under the given directory path.
     */
    private File tempFile;
    private BufferedOutputStream outputStream;

    public final String getFilePath() {
        File file = this.inputFile;
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    // Writes a 7-byte ADTS header (AAC LC, 44.1 kHz, mono) for a frame of the given total length.
    private final void writeAdtsHeader(byte[] packet, int packetLen) {
        packet[0] = -1;
        packet[1] = -7;
        packet[2] = (byte) 80;
        // packetLen is the whole frame length, header included, split over three bytes. Bits 11
        // and up are added here, bits 3 to 10 fill the next byte, and bits 0 to 2 go into the top
        // of the byte after. For example, 307 gives 0 here, 38 next, and (3 << 5) + 31 = 127 after
        // that.
        packet[3] = (byte) (64 + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 2047) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 31);
        packet[6] = -4;
    }

    public final synchronized void offerEncoder(byte[] input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        Log.e("AudioEncoder", input.length + " is coming");
        try {
            // The deprecated buffer-array API is used, so both arrays are fetched on every call
            // and indexed by the dequeued buffer index.
            ByteBuffer[] inputBuffers = this.encoder.getInputBuffers();
            ByteBuffer[] outputBuffers = this.encoder.getOutputBuffers();
            // A timeout of -1 blocks until an input buffer is free, so a busy codec stalls the
            // caller while it holds this object's lock.
            int inputBufferIndex = this.encoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(input);
                // Presentation time and flags are always 0, so this method never signals end of
                // stream. An input larger than the buffer makes put throw, and the catch below
                // then drops that chunk.
                this.encoder.queueInputBuffer(inputBufferIndex, 0, input.length, 0, 0);
            }
            android.media.MediaCodec.BufferInfo bufferInfo = new android.media.MediaCodec.BufferInfo();
            // A timeout of 0 only polls, so this drains just the output that is already ready.
            // Encoded frames can therefore lag one or more calls behind their input.
            int outputBufferIndex = this.encoder.dequeueOutputBuffer(bufferInfo, 0);
            byte[] outData;
            while (outputBufferIndex >= 0) {
                // The frame length counts the 7 header bytes; for example, 300 encoded bytes give
                // a 307-byte frame.
                int chunkLength = bufferInfo.size + 7;
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                // Position and limit narrow the buffer to the valid encoded region, so get copies
                // exactly bufferInfo.size bytes after the header.
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                outData = new byte[chunkLength];
                writeAdtsHeader(outData, chunkLength);
                outputBuffer.get(outData, 7, bufferInfo.size);
                outputBuffer.position(bufferInfo.offset);
                BufferedOutputStream bufferedOutputStream = this.outputStream;
                if (bufferedOutputStream == null) {
                    // If the stream failed to open in the constructor, this throws inside the try,
                    // so every chunk is dropped.
                    Intrinsics.throwNpe();
                }
                // Codec-config output is skipped, so only encoded audio frames reach the file.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    bufferedOutputStream.write(outData, 0, outData.length);
                    Log.e("AudioEncoder", outData.length + " bytes written");
                }
                // Each output buffer must go back to the codec; otherwise the codec runs out of
                // buffers and stops producing output.
                this.encoder.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = this.encoder.dequeueOutputBuffer(bufferInfo, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The codec is stopped and released first, then the stream is flushed so buffered bytes reach
     * the temp file, then it is closed. An exception at any step skips the steps after it and is
     * only printed.
     */
    public final void close() {
        try {
            this.encoder.stop();
            this.encoder.release();
            BufferedOutputStream bufferedOutputStream = this.outputStream;
            if (bufferedOutputStream != null) {
                bufferedOutputStream.flush();
            }
            BufferedOutputStream bufferedOutputStream2 = this.outputStream;
            if (bufferedOutputStream2 != null) {
                bufferedOutputStream2.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this only after close, because it reads the temp file as a complete ADTS stream.
     * AACTrackImpl parses its frames, DefaultMp4Builder wraps that single track in a movie, and
     * the container is written over the destination file.
     */
    public final void convertMp4File() throws IOException {
        AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(this.tempFile));
        aacTrack.getSampleDurations();
        Movie movie = new Movie();
        movie.addTrack(aacTrack);
        Container mVideoContainer = new DefaultMp4Builder().build(movie);
        FileChannel fc = new FileOutputStream(this.inputFile).getChannel();
        mVideoContainer.writeContainer((WritableByteChannel) fc);
        fc.close();
    }

    /**
     * Creates the file if it is absent. A creation failure is only printed, which leaves a later
     * open to fail.
     */
    private final void ensureFileExists(File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public AudioEncoder(File file, String tempFilePath) {
        try {
            Intrinsics.checkParameterIsNotNull(file, "file");
            Intrinsics.checkParameterIsNotNull(tempFilePath, "tempFilePath");
            this.mediaType = "audio/mp4a-latm";
            this.inputFile = file;
            this.tempFile = new File(tempFilePath, "tmp_" + System.currentTimeMillis() + ".aac");
            File tempFile = this.tempFile;
            if (tempFile == null) {
                Intrinsics.throwNpe();
            }

            this.ensureFileExists(tempFile);
            this.ensureFileExists(file);

            try {
                // If opening fails, outputStream stays null and the encoder still starts.
                this.outputStream = new BufferedOutputStream((OutputStream) (new FileOutputStream(this.tempFile)));
                Log.e("AudioEncoder", "outputStream initialized");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Initialize encoder
            MediaCodec encoder = MediaCodec.createEncoderByType(this.mediaType);
            Intrinsics.checkExpressionValueIsNotNull(encoder, "MediaCodec.createEncoderByType(mediaType)");
            this.encoder = encoder;
            // Index 3 of the rate table selects 44100 Hz, with one channel, which matches what the
            // ADTS header declares.
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(this.mediaType, new int[]{8000, 11025, 22050, 44100, 48000, 16000}[3], 1);
            mediaFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // Index 0 selects 64000 bits per second.
            mediaFormat.setInteger("bitrate", new int[]{64000, 128000}[0]);
            encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, including the checked IOException from
            // createEncoderByType, even though the constructor declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
