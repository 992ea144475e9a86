/*
 * Carries the single force value of a disconnect message. The null check only guards direct
 * construction; Gson-parsed instances skip the constructor, so force can still be null.
 */
package org.talrolio.nicto.service.tcp.message;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectedBody extends MessageBody{
    private final String force;

    public DisconnectedBody(String force, int pf, Long ts) {
        super(pf, ts);
        Intrinsics.checkParameterIsNotNull(force, "force");
        this.force = force;
    }

    public final String getForce() {
        return this.force;
    }
}
