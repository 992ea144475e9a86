/*
 * Handles the chat server's TCP channel events and turns each incoming packet into listener
 * callbacks. One shared instance holds a single ConnectionListener; channelActive sends the
 * Connect handshake, channelRead decodes each packet header as a JSON Message and dispatches on
 * its type, and channelInactive and exceptionCaught both report a disconnect. Connection facts
 * such as start and end times, connect count, and the peer's and own socket ids are written into
 * the shared ChatState singleton as messages arrive. Image and audio messages save their payload
 * under the app's files directory before the listener hears of them.
 */
package org.talrolio.nicto.service.tcp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.gson.Gson;

import io.netty.channel.ChannelHandlerContext;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.talrolio.nicto.util.AudioFileSaver;
import org.talrolio.nicto.util.BitmapHelper;
import org.talrolio.nicto.model.ChatState;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.service.tcp.message.Audio;
import org.talrolio.nicto.service.tcp.message.Connect;
import org.talrolio.nicto.service.tcp.message.Connected;
import org.talrolio.nicto.service.tcp.message.Disconnected;
import org.talrolio.nicto.service.tcp.message.Image;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.Status;
import org.talrolio.nicto.service.tcp.message.StatusBody;
import org.talrolio.nicto.service.tcp.message.Userinfo;

public final class TcpClientHandler implements ChannelListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so that the unsynchronized read in getInstance sees a fully built handler created
     * on another thread.
     */
    private static volatile TcpClientHandler instance = null;
    /**
     * The only listener; while it is null every event is dropped silently, and setting another
     * replaces it.
     */
    private ConnectionListener mainConnectHandler = null;
    private final Context context;
    private TcpClientHandler(Context context) {
        this.context = context;
    }

    public TcpClientHandler(Context context, DefaultConstructorMarker marker) {
        this(context);
    }
    public final Context getContext() {
        return this.context;
    }

    /**
     * For a filename clip.m4a this gives <filesDir>/audios/clip.m4a; channelRead looks for the
     * clip here to read its duration.
     */
    private final String buildAudioPath(Audio audio) {
        String str = this.context.getFilesDir().toString() + "/audios";
        return str + "/" + audio.getFilename();
    }

    /**
     * Sends a synthetic Message of type disconnected before onDisconnectedFromRoom, so the
     * listener sees the disconnect as a message first. The field is read again for the second
     * call, so a listener swapped in between receives only that call.
     */
    private final void notifyDisconnected() {
        ConnectionListener listener = this.mainConnectHandler;
        if (listener != null) {
            listener.onNewMessage(new Message("disconnected"));
        }
        ConnectionListener listener2 = this.mainConnectHandler;
        if (listener2 != null) {
            listener2.onDisconnectedFromRoom();
        }
    }

    private final void notifyStatusChanged(int status) {
        ConnectionListener listener = this.mainConnectHandler;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Accepts a name only while it stays relative: absolute paths, names starting with a slash or
     * backslash, and any segment equal to .. after splitting on both separators are rejected. For
     * example voice/a.aac passes, while ../a.aac and x\..\y fail. A null name passes.
     */
    private static boolean isRelativeInsideBase(String name) {
        if (name == null) {
            return true;
        }
        if (new File(name).isAbsolute() || name.startsWith("/") || name.startsWith("\\")) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if (part.equals("..")) {
                return false;
            }
        }
        return true;
    }

    private final void logRawMessage(Message message, String json) {

    }

    public static final void destroy() {
        Companion.destroy();
    }

    public static final TcpClientHandler getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * Notifies onInitChannel, stamps the chat start time, counts the connection and clears the own
     * socket id until a userinfo message supplies it, then writes the Connect packet. The
     * first-connect flag sent with it is cleared by connected and userinfo messages, so
     * connections after one of those send false.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        ConnectionListener listener = this.mainConnectHandler;
        if (listener != null) {
            listener.onInitChannel();
        }
        ChatState.INSTANCE.setChatStartTime(System.currentTimeMillis());
        ChatState chatState = ChatState.INSTANCE;
        chatState.setConnectCount(chatState.getConnectCount() + 1);
        ChatState.INSTANCE.setMySocketUserId("");
        ctx.writeAndFlush(new Connect(context, ChatState.INSTANCE.getFirstConnect()).toTCPPacket());
    }

    @Override
    public void channelError() {
        ConnectionListener listener = this.mainConnectHandler;
        if (listener != null) {
            listener.onChannelError();
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        // The end time is stamped before the listener is told, so it can read both start and end
        // times from ChatState.
        ChatState.INSTANCE.setChatEndTime(System.currentTimeMillis());
        notifyDisconnected();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws IOException {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // The pipeline must deliver Packet objects, or this cast fails. The header bytes hold the
        // JSON description and the body bytes hold the raw payload, such as image or audio data.
        Packet packet = (Packet) msg;
        byte[] headBuff = packet.getHeadBuff();
        if (headBuff == null) {
            Intrinsics.throwNpe();
        }
        Charset charset = Charsets.UTF_8;
        String json = new String(headBuff, charset);
        // Gson builds the base Message here; the typed wrappers below are built from this message
        // or from a second parse of the same header.
        Object parsed = new Gson().fromJson(json, Message.class);
        Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson(json, Message::class.java)");
        Message message = (Message) parsed;
        message.setData(packet.getBodyBuff());
        String type = message.getType();
        logRawMessage(message, json);
        boolean hasProtocol = false;
        // These five types report status 0 before any other handling, ahead of the type-specific
        // callbacks below.
        if (Intrinsics.areEqual("text", type) || Intrinsics.areEqual("image", type) || Intrinsics.areEqual("audio", type) || Intrinsics.areEqual("wait", type) || Intrinsics.areEqual("disconnected", type)) {
            ConnectionListener listener = this.mainConnectHandler;
            if (listener != null) {
                listener.onStatusChanged(0);
            }
        }
        if (type != null) {
            // The hash comparison only narrows the choice; equals decides, so another string with
            // a matching hash is not taken for connected or disconnected.
            int hashCode = type.hashCode();
            if (hashCode != -1381388741) {
                if (hashCode == -579210487 && type.equals("connected")) {
                    // Builds the peer User from the connected body, stores it as ChatState's
                    // target user and tells the listener, then records the peer's socket id, uip
                    // and database id and clears the first-connect and force-disconnect flags.
                    Connected connected = new Connected(message);
                    User user = new User();
                    user.setUid(connected.getBody().getDbid());
                    user.setNickname(connected.getBody().getNickname());
                    user.setProfileImage(connected.getBody().getImage());
                    user.setProfileAvatar(connected.getBody().getAvatars());
                    user.setSex(connected.getBody().getGender());
                    user.setLike(connected.getBody().getLike());
                    user.setUnlike(connected.getBody().getUnlike());
                    ChatState.INSTANCE.setTargetSocketUser(user);
                    ConnectionListener listener = this.mainConnectHandler;
                    if (listener != null) {
                        listener.onUserConnected(user);
                    }
                    String uid = connected.getBody().getUid();
                    int uip = connected.getBody().getUip();
                    connected.getBody().getGender();
                    float distance = connected.getBody().getDistance();
                    // The formatted distance text is computed but not used.
                    if (distance < 50000 && distance > -1) {
                        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                        Object[] formatArgs = {distance};
                        Intrinsics.checkExpressionValueIsNotNull(String.format("%.1fkm", Arrays.copyOf(formatArgs, formatArgs.length)),
                                "java.lang.String.format(format, *args)");
                    }
                    ChatState.INSTANCE.setTargetSocketUserId(uid);
                    ChatState.INSTANCE.setTargetSocketUip(uip);
                    ChatState.INSTANCE.setFirstConnect(false);
                    ChatState.INSTANCE.setForceDisconnect(false);
                    ChatState.INSTANCE.setConnectedUserId(connected.getBody().getDbid());
                }
            } else if (type.equals("disconnected")) {
                // The disconnected type is reported here as a Disconnected message plus
                // onDisconnectedFromRoom; it then reaches the switch's default, so the raw message
                // also goes to onNewMessage at the end.
                ConnectionListener listener = this.mainConnectHandler;
                if (listener != null) {
                    listener.onNewMessage(new Disconnected(message));
                }
                ConnectionListener listener2 = this.mainConnectHandler;
                if (listener2 != null) {
                    listener2.onDisconnectedFromRoom();
                }
            }
        }
        if (type != null) {
            // Cases that return end handling here. Connected, disconnected, text and any type not
            // listed fall through to the protocol check and the final onNewMessage.
            switch (type) {
                case "status": {
                    Status status = new Status(message);
                    // Only a status with a body reaches the listener; one without a body is
                    // dropped.
                    if (status.getBody() != null) {
                        StatusBody body = status.getBody();
                        if (body == null) {
                            Intrinsics.throwNpe();
                        }
                        notifyStatusChanged(body.getStatus());
                    }
                    return;
                }
                case "userinfo": {
                    // userinfo carries the own socket id that channelActive cleared; storing it
                    // and clearing the flags marks entry into a new room.
                    String uid = new Userinfo(message).getBody().getUid();
                    ChatState.INSTANCE.setFirstConnect(false);
                    ChatState.INSTANCE.setForceDisconnect(false);
                    ChatState.INSTANCE.setMySocketUserId(uid);
                    ConnectionListener listener = this.mainConnectHandler;
                    if (listener != null) {
                        listener.onEnterNewRoom();
                    }
                    return;
                }
                // wait_first, wait and print are consumed with no message callback, though wait
                // has already reported status 0 above.
                case "wait_first":
                    return;
                case "wait":
                    return;
                case "audio": {
                    // onAudioReceived fires before the filename is checked, so it also fires for
                    // audio that is then dropped.
                    ConnectionListener listener = this.mainConnectHandler;
                    if (listener != null) {
                        listener.onAudioReceived();
                    }
                    Object parsedAudio = new Gson().fromJson(json, Audio.class);
                    Intrinsics.checkExpressionValueIsNotNull(parsedAudio, "Gson().fromJson<Audio>(json, Audio::class.java)");
                    Audio audio = new Audio((Message) parsedAudio);
                    // A filename that could lead outside the storage folder ends handling with no
                    // onNewMessage.
                    if (!isRelativeInsideBase(audio.getFilename())) {
                        return;
                    }
                    if (message.getData() != null) {
                        byte[] data = message.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        // With a non-empty body the clip is saved first: an exception while saving
                        // is printed and handling continues, while a returned file that does not
                        // exist drops the message. With no body, saving is skipped.
                        if (data.length != 0) {
                            try {
                                File savedAudio = AudioFileSaver.saveAudioFile(context, message.getData(), audio.getFilename());
                                if (savedAudio == null) {
                                    Intrinsics.throwNpe();
                                }
                                if (!savedAudio.exists()) {
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String audioPath = buildAudioPath(audio);
                    File file = new File(audioPath);
                    // Read the clip's duration in seconds, then free the player.
                    if (file.isFile()) {
                        audio.setMediaPlayer(new MediaPlayer());
                        MediaPlayer mediaPlayer = audio.getMediaPlayer();
                        if (mediaPlayer == null) {
                            Intrinsics.throwNpe();
                        }
                        mediaPlayer.setAudioStreamType(3);
                        MediaPlayer mediaPlayer2 = audio.getMediaPlayer();
                        if (mediaPlayer2 == null) {
                            Intrinsics.throwNpe();
                        }
                        // Failures in setDataSource or prepare throw IOException out of
                        // channelRead, so the audio is then not delivered.
                        mediaPlayer2.setDataSource(file.getAbsolutePath());
                        MediaPlayer mediaPlayer3 = audio.getMediaPlayer();
                        if (mediaPlayer3 == null) {
                            Intrinsics.throwNpe();
                        }
                        mediaPlayer3.prepare();
                        MediaPlayer mediaPlayer4 = audio.getMediaPlayer();
                        if (mediaPlayer4 == null) {
                            Intrinsics.throwNpe();
                        }
                        // getDuration is in milliseconds and the division truncates, so a 4,500 ms
                        // clip gives 4 seconds.
                        audio.setSecond(mediaPlayer4.getDuration() / 1000);
                        MediaPlayer mediaPlayer5 = audio.getMediaPlayer();
                        if (mediaPlayer5 == null) {
                            Intrinsics.throwNpe();
                        }
                        mediaPlayer5.release();
                        audio.setMediaPlayer(null);
                    }
                    // Delivered whether or not the file was found; without a file no duration is
                    // set here.
                    listener = this.mainConnectHandler;
                    if (listener != null) {
                        listener.onNewMessage(audio);
                    }
                    return;
                }
                case "image": {
                    ConnectionListener listener = this.mainConnectHandler;
                    if (listener != null) {
                        listener.onImageReceived();
                    }
                    // onImageReceived likewise fires before the filename check, and the image is
                    // rebuilt from a second parse of the header.
                    Object parsedImage = new Gson().fromJson(json, Image.class);
                    Intrinsics.checkExpressionValueIsNotNull(parsedImage, "Gson().fromJson<Image>(json, Image::class.java)");
                    Image image = new Image((Message) parsedImage);
                    if (!isRelativeInsideBase(image.getFilename())) {
                        return;
                    }
                    if (message.getData() != null) {
                        byte[] data = message.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        if (data.length != 0) {
                            byte[] imageData = message.getData();
                            if (imageData == null) {
                                Intrinsics.throwNpe();
                            }
                            // The body is decoded to a bitmap and saved under the given filename;
                            // a result that does not exist drops the message.
                            File savedImage = BitmapHelper.BitmapOps.saveBitmap(context, BitmapHelper.BitmapOps.byteArrayToBitmap(imageData), image.getFilename(), true);
                            if (savedImage == null) {
                                Intrinsics.throwNpe();
                            }
                            if (!savedImage.exists()) {
                                return;
                            }
                        }
                    }
                    // Without a body the image is delivered with nothing saved or checked.
                    listener = this.mainConnectHandler;
                    if (listener != null) {
                        listener.onNewMessage(image);
                    }
                    return;
                }
                case "print":
                    return;
                default:
                    break;
            }
        }
        // The message has a protocol when its type matches one of Message's public String fields.
        for (Field field : Message.class.getFields()) {
            Intrinsics.checkExpressionValueIsNotNull(field, "field");
            if (field.getType().isAssignableFrom(String.class)) {
                try {
                    if (Intrinsics.areEqual(field.get(field.getName()), message.getType())) {
                        hasProtocol = true;
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }
        }
        // Lets the listener tell types that match a Message constant from unknown ones.
        message.setHasProtocol(hasProtocol);
        ConnectionListener listener = this.mainConnectHandler;
        if (listener != null) {
            listener.onNewMessage(message);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(cause, "cause");
        notifyDisconnected();
    }

    public final ConnectionListener getMainConnectHandler() {
        return this.mainConnectHandler;
    }

    /**
     * Passing null detaches the listener, after which events are dropped.
     */
    public final void setMainConnectHandler(ConnectionListener connectionListener) {
        this.mainConnectHandler = connectionListener;
    }


    public static final class Companion {
        private Companion() {
        }       public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Clears the shared instance so that the next getInstance creates a new handler with the
         * context given then; the old handler object itself is not touched.
         */
        public final void destroy() {
            TcpClientHandler.instance = null;
        }

        /**
         * Double-checked locking: the first read avoids the lock once a handler exists, and the
         * second read inside the lock stops two threads from each creating one. Only the first
         * caller's context is kept; contexts passed later are ignored.
         */
        public final TcpClientHandler getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            TcpClientHandler handler = TcpClientHandler.instance;
            if (handler == null) {
                synchronized (TcpClientHandler.class) {
                    handler = TcpClientHandler.instance;
                    if (handler == null) {
                        handler = new TcpClientHandler(context, null);
                        TcpClientHandler.instance = handler;
                    }
                }
            }
            return handler;
        }
    }
}
