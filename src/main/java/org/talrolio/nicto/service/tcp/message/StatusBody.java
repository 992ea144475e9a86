/*
 * Immutable message body that adds a single int status to the pf and ts values stored by the
 * MessageBody constructor.
 */
package org.talrolio.nicto.service.tcp.message;

/**
 * Body of a "status" message: one of the Status codes, plus pf and ts from MessageBody.
 */
public final class StatusBody extends MessageBody {
    private final int status;

    public StatusBody(int status, int pf, Long ts) {
        super(pf, ts);
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }
}
