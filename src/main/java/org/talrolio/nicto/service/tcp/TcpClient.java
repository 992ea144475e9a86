/*
 * Manages one Netty TCP connection to the chat server named in ServerConfig, shared through a
 * lazily created static instance. connect starts a background thread that connects, records the
 * channel and then blocks until that channel closes, while getStatus derives the state from the
 * channel and the tryToConnect flag. write sends Packets on the recorded channel, disconnect
 * closes it, and finish or destroy shut down the worker event loop group.
 */
package org.talrolio.nicto.service.tcp;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

import org.talrolio.nicto.model.ServerConfig;

public final class TcpClient {
    /**
     * 接続していない
     */
    public static final int DISCONNECTED = 0;
    /**
     * 接続試行中
     */
    public static final int TRY_TO_CONNECT = 1;
    /**
     * 接続完了
     */
    public static final int CONNECTED = 2;

    /**
     * This is the shared client created by Companion.getInstance and read by PipelineInitializer
     * to bind each channel's ClientHandler; it is volatile so that the unlocked first read in
     * getInstance sees a published instance.
     */
    static volatile TcpClient instance;
    public static final Companion Companion = new Companion();

    private final String host;
    private final int port;
    private final ChannelListener listener;
    private Bootstrap bootstrap;
    private final String logTag;
    private ChannelFuture connectFuture;
    private Channel channel;
    private boolean tryToConnect;

    private EventLoopGroup workerGroup;

    private TcpClient(String host, int port, ChannelListener listener) {
        this.host = host;
        this.port = port;
        this.listener = listener;
        this.logTag = TcpClient.class.getName();
        this.workerGroup = new NioEventLoopGroup();
    }

    /**
     * 接続
     */
    public final void connect() {
        // 接続試行中または接続済みの場合は無視する
        int status = getStatus();
        if (TRY_TO_CONNECT == status || CONNECTED == status) {
            return;
        }

        synchronized (this) {
            tryToConnect = true;
            // Clearing the old channel makes getStatus report TRY_TO_CONNECT rather than CONNECTED
            // until the new channel is recorded.
            channel = null;
        }

        Thread channelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (bootstrap == null) {
                    // 接続設定
                    bootstrap = new Bootstrap();
                    bootstrap.group(getWorkerGroup())
                            .channel(NioSocketChannel.class)
                            .option(ChannelOption.SO_KEEPALIVE, true)
                            .option(ChannelOption.TCP_NODELAY, true)
                            .handler(new PipelineInitializer());
                }
                try {
                    // 接続
                    ChannelFuture future = bootstrap != null ? bootstrap.connect(new InetSocketAddress(host, port)) : null;
                    connectFuture = future != null ? future.sync() : null;
                    synchronized (this) {
                        channel = connectFuture.channel();
                        tryToConnect = false;
                    }
                    if (connectFuture != null) {
                        // Blocks this background thread until the channel closes, so the thread
                        // lives as long as the connection.
                        connectFuture.channel().closeFuture().sync();
                    }
                } catch (Exception ex) {
                    // A failed connect or sync clears the flag so getStatus reports DISCONNECTED,
                    // then the listener is notified through channelError.
                    tryToConnect = false;
                    getListener().channelError();
                    com.orhanobut.logger.Logger.t(logTag).e("\uc11c\ubc84\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.!!");
                    ex.printStackTrace();
                }
            }
        });

        // Throwables that are not Exceptions escape the catch above; this handler resets the state
        // so that a later connect is not refused.
        channelThread.setUncaughtExceptionHandler((thread, throwable) -> {
            tryToConnect = false;
            channel = null;
        });
        channelThread.start();
    }

    /**
     * 切断
     */
    public final void disconnect() {
        try {
            // 接続済みの場合は切断する
            if (CONNECTED == getStatus()) {
                channel.close().sync();
            }

            com.orhanobut.logger.Logger.t(logTag).i("Socket channel closed.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * スレッドで実行しているsocketを停止する
     */
    public final void finish() {
        try {
            // Shuts down the event loop group and waits for its termination, which also closes any
            // channel still registered on it.
            workerGroup.shutdownGracefully();
            workerGroup.terminationFuture().sync();

            com.orhanobut.logger.Logger.t(logTag).i("Socket shutdown successfully!!");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void destroy() {
        Companion.destroy();
    }

    public static final TcpClient getInstance(ChannelListener l) {
        return Companion.getInstance(l);
    }

    public final ChannelListener getListener() {
        return listener;
    }

    /**
     * 接続状態を取得する
     */
    public final int getStatus() {
        Channel current = channel;
        if (current != null && current.isActive()) {
            return CONNECTED;
        }
        return tryToConnect ? TRY_TO_CONNECT : DISCONNECTED;
    }

    public final EventLoopGroup getWorkerGroup() {
        return workerGroup;
    }

    public final void setWorkerGroup(EventLoopGroup workerGroup) {
        this.workerGroup = workerGroup;
    }

    /**
     * パケットの書込
     * @param packet パケット
     */
    public final void write(Packet packet) {
        Channel current = channel;
        if (current != null) {
            current.writeAndFlush(packet);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat any Throwable as T, so it is thrown
        // unchanged; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}

        public final void destroy() {
            TcpClient client = instance;
            if (client != null) {
                client.finish();
            }
            // After finish, the shared instance is cleared so that the next getInstance builds a
            // new client with a fresh worker group.
            instance = null;
        }

        public final TcpClient getInstance(ChannelListener l) {
            TcpClient client = instance;
            // The lock is taken only when no instance exists, and instance is read again inside
            // it, so two racing callers create only one client.
            if (client == null) {
                synchronized (ChannelListener.class) {
                    String chatServerHost = ServerConfig.INSTANCE.getChatServerHost();
                    // With no configured host, nothing is created and null is returned, so callers
                    // must handle a null client.
                    if (chatServerHost == null || chatServerHost.length() == 0) {
                        client = null;
                    } else {
                        client = instance;
                        if (client == null) {
                            // The listener passed on the first successful call is kept; later
                            // calls with another listener still return this client.
                            client = new TcpClient(
                                    ServerConfig.INSTANCE.getChatServerHost(),
                                    ServerConfig.INSTANCE.getChatServerPort(),
                                    l);
                            instance = client;
                        }
                    }
                }
            }
            return client;
        }
    }
}
