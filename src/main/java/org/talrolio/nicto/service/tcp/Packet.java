/*
 * Holds one message as a head byte array and an optional body byte array, and serialises it to the
 * frame that FrameDecoder reads back.
 */
package org.talrolio.nicto.service.tcp;

import java.nio.ByteBuffer;

public final class Packet {
    private final byte[] headBuff;
    private final byte[] bodyBuff;

    public Packet(byte[] bHead) { this(bHead, null); }

    public Packet(byte[] buffHead, byte[] buffBody) {
        this.headBuff = buffHead;
        this.bodyBuff = buffBody;
    }

    public final byte[] getBodyBuff() { return bodyBuff; }

    public final int getBodyLength() { if(bodyBuff != null) return bodyBuff.length; else {return 0;} }

    public final byte[] getHeadBuff() { return headBuff; }

    public final int getHeadLength() { if(headBuff != null) return headBuff.length; else {return 0;} }

    /**
     * Missing arrays count as length 0; for example, a 3-byte head with a null body gives an
     * 11-byte array: length 3, length 0, then the three head bytes.
     */
    public final byte[] toBuff() {
        int headLength = getHeadLength();
        int bodyLength = getBodyLength();
        ByteBuffer buf = ByteBuffer.allocate(8 + headLength + bodyLength);
        buf.putInt(headLength);
        buf.putInt(bodyLength);
        if (headBuff != null) {
            buf.put(headBuff);
        }
        if (bodyBuff != null) {
            buf.put(bodyBuff);
        }
        return buf.array();
    }
}
