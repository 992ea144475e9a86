/*
 * Carries just a uid, set either by Gson from the parsed JSON or through setUid.
 */
package org.talrolio.nicto.service.tcp.message;

public final class UserinfoBody extends MessageBody{
    private String uid;
    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
