/*
 * Forwards Netty channel events to the ChannelListener of the given TcpClient: connection up,
 * connection down and each Packet produced by FrameDecoder earlier in the pipeline.
 */
package org.talrolio.nicto.service.tcp;

import com.google.gson.JsonSyntaxException;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public final class ClientHandler extends ChannelInboundHandlerAdapter {

    private final TcpClient client;

    public ClientHandler(TcpClient tcpClient) {
        super();
        this.client = tcpClient;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        client.getListener().channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        client.getListener().channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof Packet)) {
            return;
        }
        try {
            client.getListener().channelRead(ctx, msg);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable e) throws Exception {
        // Any pipeline exception is reported to the listener as an inactive channel; the channel
        // itself is not closed here.
        client.getListener().channelInactive(ctx);
    }
}
