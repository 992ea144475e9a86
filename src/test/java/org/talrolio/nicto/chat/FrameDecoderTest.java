/*
 * Checks that FrameDecoder rebuilds Packets from byte chunks shaped like real socket reads, fed
 * through Netty's EmbeddedChannel. Frames are produced with Packet.toBuff, so each passing test
 * also shows that the encoder and the decoder agree on the layout. The cases cover a frame split
 * over three reads, two frames in one read, and a negative length.
 */
package org.talrolio.nicto.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.talrolio.nicto.service.tcp.FrameDecoder;
import org.talrolio.nicto.service.tcp.Packet;

/** The chat socket's framing, [headLen][bodyLen][head][body], as reads arrive from the network. */
public class FrameDecoderTest {
    private static final byte[] HEAD = "{\"type\":\"text\",\"uid\":\"s1\",\"pf\":1}".getBytes(StandardCharsets.UTF_8);
    private static final byte[] BODY = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6};

    /** Bytes as the socket hands them over: pooled direct buffers. */
    private static ByteBuf read(byte[] bytes, int from, int to) {
        // Sized exactly to the range [from, to) and filled with just those bytes.
        ByteBuf b = PooledByteBufAllocator.DEFAULT.directBuffer(to - from);
        b.writeBytes(bytes, from, to - from);
        return b;
    }

    @Test
    public void aFrameSplitAcrossReadsComesOutWhole() {
        EmbeddedChannel ch = new EmbeddedChannel(new FrameDecoder());
        byte[] frame = new Packet(HEAD, BODY).toBuff();
        // The first 5 bytes hold the head length and one byte of the body length, so even the
        // 8-byte length prefix arrives split.
        ch.writeInbound(read(frame, 0, 5));
        // This read ends 3 bytes into the body, so the decoder has the whole head but not the
        // whole body and must emit nothing yet.
        ch.writeInbound(read(frame, 5, 8 + HEAD.length + 3));
        assertNull(ch.readInbound());
        ch.writeInbound(read(frame, 8 + HEAD.length + 3, frame.length));
        Packet p = ch.readInbound();
        assertArrayEquals(HEAD, p.getHeadBuff());
        assertArrayEquals(BODY, p.getBodyBuff());
        assertNull(ch.readInbound());
    }

    @Test
    public void twoFramesInOneReadComeOutAsTwo() {
        EmbeddedChannel ch = new EmbeddedChannel(new FrameDecoder());
        byte[] first = new Packet(HEAD, BODY).toBuff();
        // A frame with bodyLen 0 must be emitted at once, not held back waiting for body bytes.
        byte[] second = new Packet(HEAD, new byte[0]).toBuff();
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        ch.writeInbound(read(both, 0, both.length));
        Packet a = ch.readInbound();
        Packet b = ch.readInbound();
        assertArrayEquals(BODY, a.getBodyBuff());
        assertArrayEquals(HEAD, b.getHeadBuff());
        assertTrue(b.getBodyLength() == 0);
        assertNull(ch.readInbound());
    }

    @Test
    public void aNegativeLengthIsACorruptFrame() {
        EmbeddedChannel ch = new EmbeddedChannel(new FrameDecoder());
        ByteBuf bad = PooledByteBufAllocator.DEFAULT.directBuffer(8);
        // Head length -1 followed by body length 4: the decoder has to reject the frame instead of
        // waiting for more bytes.
        bad.writeInt(-1).writeInt(4);
        assertThrows(CorruptedFrameException.class, () -> ch.writeInbound(bad));
    }
}
