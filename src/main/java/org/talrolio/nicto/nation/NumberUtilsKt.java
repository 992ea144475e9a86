/*
 * Formats ints for display, either with locale digit grouping or shortened with K and M suffixes.
 */
package org.talrolio.nicto.nation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.text.NumberFormat;
import java.util.Arrays;

public final class NumberUtilsKt {
    public static final String NumberString(int value) {
        // Uses the default locale's grouping; in an English locale, for example, 1234567 becomes
        // 1,234,567.
        String formatted = NumberFormat.getInstance().format(Integer.valueOf(value));
        Intrinsics.checkExpressionValueIsNotNull(formatted, "NumberFormat.getInstance()\n      .format(value)");
        return formatted;
    }

    public static final String getEMPTY() {
        return "";
    }

    public static final String NumberStringExt(int value) {
        String result;
        // Values from 1000 to 999999 are shown in thousands with one decimal. For example, 1500
        // gives 1.5K, and 999999 rounds up to 1000.0K.
        if (1000 <= value && 999999 >= value) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] args = new Object[]{((float) value) / (float) 1000};
            String formatted = String.format("%.1fK", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            result = formatted;
        } else if (value >= 1000000) {
            // Integer division truncates, so 2500000 gives 2M. Negative values and values under
            // 1000 fall to the plain branch below.
            int newInt = value / 1000000;
            result = newInt + "M";
        } else {
            result = String.valueOf(value);
        }

        return result;
    }
}
