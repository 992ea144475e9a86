/*
 * Converts Joda DateTime values to and from text in the pattern yyyy-MM-dd HH:mm:ss. The Companion
 * exposes that formatter and a second one for 12-hour time with an am/pm marker. Both formatters
 * are static and shared by all instances.
 */
package org.talrolio.nicto.common.time;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.IllegalFieldValueException;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeConverter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * A half-day marker followed by 12-hour time, for example PM 03:05. The marker text follows
     * the default locale.
     */
    private static final DateTimeFormatter timeExpressionFormat = DateTimeFormat.forPattern("aa hh:mm");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final DateTimeFormatter getFORMAT() {
            return DateTimeConverter.dateTimeFormat;
        }

        public final DateTimeFormatter getTimeExpression() {
            return DateTimeConverter.timeExpressionFormat;
        }
    }

    public final String serialize(DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        // Output is the same pattern that deserialize parses, so a round trip keeps precision to
        // the second and drops milliseconds.
        String formatted = dateTime.toString(dateTimeFormat);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "dateTime.toString(FORMAT)");
        return formatted;
    }

    public final DateTime deserialize(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        DateTime parsed;
        try {
            parsed = DateTime.parse(string, dateTimeFormat);
            Intrinsics.checkExpressionValueIsNotNull(parsed, "DateTime.parse(string, FORMAT)");
        } catch (IllegalFieldValueException e) {
            parsed = new DateTime();
        }

        return parsed;
    }
}
