/*
 * Sets up each new socket channel's pipeline with PacketEncoder and FrameDecoder, and adds a
 * ClientHandler bound to the TcpClient singleton when one exists.
 */
package org.talrolio.nicto.service.tcp;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

public final class PipelineInitializer extends ChannelInitializer {

    PipelineInitializer() {}

    @Override
    public void initChannel(Channel ch) { initPipeline((SocketChannel) ch); }

    protected void initPipeline(SocketChannel ch) {
        // The singleton is read when the channel is initialised, not when this initializer was
        // built; without an instance the channel gets no ClientHandler, and its decoded Packets
        // reach no listener.
        if (TcpClient.instance == null) {
            if (ch != null) {
                ChannelPipeline pipeline = ch.pipeline();
                if (pipeline != null) {
                    pipeline.addLast(
                            new PacketEncoder(),
                            new FrameDecoder()
                    );
                }
            }
        } else {
            if (ch != null) {
                ChannelPipeline pipeline = ch.pipeline();
                if (pipeline != null) {
                    pipeline.addLast(
                            new PacketEncoder(),
                            new FrameDecoder(),
                            new ClientHandler(TcpClient.instance));
                }
            }
        }
    }
}
