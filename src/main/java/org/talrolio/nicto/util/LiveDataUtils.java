/*
 * Appends a list of values to the ArrayList held by a MutableLiveData. If no list is held yet, it
 * creates one. It then calls setValue so observers are notified.
 */
package org.talrolio.nicto.util;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class LiveDataUtils {

    public static final <T> void plusAssign(MutableLiveData<ArrayList<T>> $this$plusAssign, List<? extends T> values) {
        Intrinsics.checkParameterIsNotNull($this$plusAssign, "$this$plusAssign");
        Intrinsics.checkParameterIsNotNull(values, "values");
        ArrayList<T> value = $this$plusAssign.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }

        ArrayList<T> items = value;
        Intrinsics.checkExpressionValueIsNotNull(items, "this.value ?: arrayListOf()");
        // The existing list is changed in place and then set again. setValue is what triggers
        // observers, even though the instance is the same.
        items.addAll(values);
        $this$plusAssign.setValue(items);
    }
}
