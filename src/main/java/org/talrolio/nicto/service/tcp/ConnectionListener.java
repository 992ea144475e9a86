/*
 * Callbacks that TcpClientHandler fires as the chat channel opens, receives messages, changes
 * status, fails or disconnects.
 */
package org.talrolio.nicto.service.tcp;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.service.tcp.message.Message;

public interface ConnectionListener {
    void onAudioReceived();

    void onBlockUser();

    void onChannelError();

    void onDisconnectedFromRoom();

    void onEnterNewRoom();

    void onImageReceived();

    void onInitChannel();

    void onNewMessage(Message message);

    void onStatusChanged(int status);

    void onUserConnected(User user);
}
