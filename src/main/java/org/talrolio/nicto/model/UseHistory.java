/*
 * Holds one entry of a usage history as a serializable record of an id, a type code, a value, a
 * value total, a description and a date string, built from an FmUseHistory response by the
 * Companion factory's transform.
 */
package org.talrolio.nicto.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.talrolio.nicto.repository.remote.http.model.FmUseHistoryResponse;

public final class UseHistory implements Serializable {

    public final String getDate() {
        return this.date;
    }
    public final String getDesc() {
        return this.desc;
    }
    public final int getId() {
        return this.id;
    }
    public final int getType() {
        return this.type;
    }
    public final int getValue() {
        return this.value;
    }
    /**
     * Reads the valueTotal field; setValue_total is its pair.
     */
    public final int getValue_total() {
        return this.valueTotal;
    }
    public final void setDate(String date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        this.date = date;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkParameterIsNotNull(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void setValue_total(int valueTotal) {
        this.valueTotal = valueTotal;
    }

    /**
     * -1 marks an entry not yet filled by transform or setId; the strings start empty and their
     * setters throw on null, so getDesc and getDate never return null.
     */
    private int id = -1;
    private int type;
    private int value;
    private int valueTotal;
    private String desc = "";
    private String date = "";

    public UseHistory() {
    }

    public static final class UseHistoryFactory {

        private UseHistoryFactory() {
        }

        /**
         * Public constructor for the Companion field; the marker is ignored and may be null.
         */
        public UseHistoryFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Copies all six fields from the response into a new UseHistory; a null desc or date from
         * the response makes setDesc or setDate throw, so no partial entry is returned.
         */
        public final org.talrolio.nicto.model.UseHistory transform(FmUseHistoryResponse.FmUseHistory data) {
            Intrinsics.checkParameterIsNotNull(data, "data");

            org.talrolio.nicto.model.UseHistory history = new org.talrolio.nicto.model.UseHistory();
            history.setId(data.getId());
            history.setType(data.getType());
            history.setValue(data.getValue());
            history.setValue_total(data.getValue_total());
            history.setDesc(data.getDesc());
            history.setDate(data.getDate());
            return history;
        }
    }

    public static final org.talrolio.nicto.model.UseHistory.UseHistoryFactory Companion = new org.talrolio.nicto.model.UseHistory.UseHistoryFactory(null);
}
