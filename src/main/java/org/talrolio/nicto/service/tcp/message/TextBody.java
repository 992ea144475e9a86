/*
 * Immutable message body that carries one text string alongside the pf and ts values passed up to
 * MessageBody.
 */
package org.talrolio.nicto.service.tcp.message;

/**
 * Body of a "text" message: the chat text, plus pf and ts from MessageBody.
 */
public final class TextBody extends MessageBody {
    private final String text;

    public TextBody(String text, int pf, Long ts) {
        super(pf, ts);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
