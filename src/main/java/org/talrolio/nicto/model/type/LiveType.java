/*
 * Three live list kinds, each with a fixed integer code from 1 to 3 returned by getValue.
 */
package org.talrolio.nicto.model.type;

public enum LiveType {
    LIVE_RECENT(1),
    LIVE_RANKING(2),
    LIVE_WAITING(3);

    private final int value;

    private LiveType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
