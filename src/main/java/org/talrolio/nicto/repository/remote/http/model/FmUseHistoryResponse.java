/*
 * Holds a list of FmUseHistory records, each with an id, type, value, value_total, description and
 * date; the list must be non-null and is stored as passed. An FmUseHistory can be built fully,
 * through a mask constructor that fills defaults, or with no arguments, which takes every default.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FmUseHistoryResponse extends FmResponse {
    private final List<FmUseHistory> result_data;

    public FmUseHistoryResponse(int result_code, String result_msg, List<FmUseHistory> result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        Intrinsics.checkParameterIsNotNull(result_data, "result_data");
        this.result_data = result_data;
    }

    public final List<FmUseHistory> getResult_data() {
        return result_data;
    }

    public static final class FmUseHistory {

        private final int id;
        private final int type;
        private final int value;

        private final int value_total;

        private final String desc;
        private final String date;

        public FmUseHistory() {
            // 63 sets bits 0 to 5, so all six defaults apply: id -1, type 0, value 0, value_total
            // 0, and "" for desc and date. The nulls passed here are replaced before the full
            // constructor's null checks, so this never throws.
            this(0, 0, 0, 0, null, null, 63, null);
        }

        public FmUseHistory(int id, int type, int value, int value_total, String desc, String date) {
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            Intrinsics.checkParameterIsNotNull(date, "date");
            this.id = id;
            this.type = type;
            this.value = value;
            this.value_total = value_total;
            this.desc = desc;
            this.date = date;
        }

        // Default-argument constructor: each set bit in mask substitutes the default for that parameter
        public FmUseHistory(int id, int type, int value, int value_total, String desc, String date, int mask, DefaultConstructorMarker marker) {
            // Bit k of mask selects the default for parameter k: bit 0 gives id -1, bits 1 to 3
            // give 0 for type, value and value_total, and bits 4 and 5 give "" for desc and date.
            // Example: mask 16 with desc null yields desc "" and keeps the other five values. The
            // marker is never read.
            this(
                    (mask & 1) != 0 ? -1 : id,
                    (mask & 2) != 0 ? 0 : type,
                    (mask & 4) != 0 ? 0 : value,
                    (mask & 8) != 0 ? 0 : value_total,
                    (mask & 16) != 0 ? "" : desc,
                    (mask & 32) != 0 ? "" : date);
        }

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

        public final int getValue_total() {
            return this.value_total;
        }
    }
}
