/*
 * Wraps MutableLiveData so that each set value is delivered once and is not replayed when an
 * observer subscribes again. setValue raises a pending flag, and observe wraps the caller's
 * observer so that it forwards only while the flag is up, lowering it as it does; call() fires an
 * event with no payload.
 */
package org.talrolio.nicto.location;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data that delivers each set value to a single observer only once.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final SingleLiveEvent.Companion Companion = new SingleLiveEvent.Companion(null);
    /**
     * One flag is shared by all wrapped observers, so with two observers the first one dispatched
     * takes each value and the other gets nothing.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (this.hasActiveObservers()) {
            String tag = "SingleLiveEvent";
            String message = "Multiple observers registered but only one will be notified of changes.";
            Log.w(tag, message);
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // Forward only if a value was set since the last delivery.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }

            }
        });
    }

    @Override
    public void setValue(T t) {
        // Raised before super.setValue, which dispatches right away, so the wrapper finds the flag
        // set.
        this.pending.set(true);
        super.setValue(t);
    }

    public final void call() {
        this.setValue(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
