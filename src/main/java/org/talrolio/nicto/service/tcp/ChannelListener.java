/*
 * Callback contract for a Netty channel's lifecycle: the connection coming up or going down, each
 * received message, and errors. channelRead may throw IOException back to its caller, and
 * channelError, unlike exceptionCaught, gets neither a context nor a cause.
 */
package org.talrolio.nicto.service.tcp;

import io.netty.channel.ChannelHandlerContext;

import java.io.IOException;

public interface ChannelListener {
    /**
     * 연결완료
     */
    void channelActive(ChannelHandlerContext context);

    /**
     * 연결해체
     */
    void channelInactive(ChannelHandlerContext context);


    /**
     * 패킷수신
     * @throws IOException
     */
    void channelRead(ChannelHandlerContext context, Object msg) throws IOException;


    /**
     * 체널오류
     */
    void channelError();

    void exceptionCaught(ChannelHandlerContext context, Throwable cause);
}
