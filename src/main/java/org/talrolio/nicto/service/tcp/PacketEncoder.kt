/*
 * Netty outbound handler that frames each Packet for the wire.
 */
package org.talrolio.nicto.service.tcp

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelOutboundHandlerAdapter
import io.netty.channel.ChannelPromise

class PacketEncoder : ChannelOutboundHandlerAdapter() {
    override fun write(ctx: ChannelHandlerContext?, msg: Any?, promise: ChannelPromise?) {
        val packet = msg as Packet
        // Frame is head length int, body length int, head, then body; e.g. head 20 and body 0
        // allocates 8 + 20 = 28 bytes.
        val buf = ctx?.alloc()?.buffer(8 + packet.headLength + packet.bodyLength)

        buf?.writeInt(packet.headLength)
        buf?.writeInt(packet.bodyLength)
        buf?.writeBytes(packet.headBuff)

        if (packet.bodyLength > 0) {
            buf?.writeBytes(packet.bodyBuff)
        }

        ctx?.write(buf, promise)
    }
}
