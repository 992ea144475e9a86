/*
 * Callback for receiving a single ChatMessage from the connection layer.
 */
package org.talrolio.nicto.service.connection;

public interface MessageListener {
    void onMessage(ChatMessage p_message);
}
