/*
 * Splits the inbound byte stream into Packet objects using the layout written by Packet.toBuff:
 * two big-endian ints giving the head and body lengths, then that many head bytes and body bytes.
 * The lengths stay in fields between calls, so a frame whose bytes arrive over several reads is
 * emitted once enough have accumulated.
 */
package org.talrolio.nicto.service.tcp;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public final class FrameDecoder extends ByteToMessageDecoder {
    private int headLength;
    private int bodyLength;
    private boolean headerRead;

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf input, List<Object> list) throws Exception {
        if (context == null || input == null) {
            return;
        }
        if (!this.headerRead) {
            if (input.readableBytes() < 8) {
                return;
            }
            int head = input.readInt();
            int body = input.readInt();
            if (head < 0 || body < 0) {
                throw new CorruptedFrameException("Invalid frame length: head=" + head + ", body=" + body);
            }
            this.headLength = head;
            this.bodyLength = body;

            this.headerRead = true;
        }
        // The sum is widened to long so that two large lengths cannot overflow to a negative
        // value; for example, head=8 and body=20 wait until 28 bytes are readable after the
        // header.
        if (input.readableBytes() < (long) this.headLength + (long) this.bodyLength) {
            return;
        }

        byte[] header = new byte[this.headLength];
        byte[] body = new byte[this.bodyLength];
        input.readBytes(header);
        input.readBytes(body);

        this.headLength = this.bodyLength = 0;
        this.headerRead = false;
        if (list != null) {
            list.add(new Packet(header, body));
        }
    }
}
