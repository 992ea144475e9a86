/*
 * Bundles three executors, one each for disk work, network work and main-thread work. The
 * no-argument constructor fills all three with defaults through the masked constructor. Those
 * defaults are a SingleThreadExecutor for disk, a fixed pool of three threads for network, and an
 * executor that posts to the main looper.
 */
package org.talrolio.nicto.nation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import org.talrolio.nicto.location.SingleThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private final Executor diskIO;
    private final Executor mainThread;
    private final ExecutorService networkIO;

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    public final ExecutorService getNetworkIO() {
        return this.networkIO;
    }

    public final Executor getMainThread() {
        return this.mainThread;
    }

    public AppExecutors(Executor diskIO, ExecutorService networkIO, Executor mainThread) {
        Intrinsics.checkParameterIsNotNull(diskIO, "diskIO");
        Intrinsics.checkParameterIsNotNull(networkIO, "networkIO");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler;

        public MainThreadExecutor() {
            // Bound to the main looper, so posted commands run on the UI thread no matter which
            // thread calls execute.
            this.handler = new Handler(Looper.getMainLooper());
        }

        public void execute(Runnable command) {
            Intrinsics.checkParameterIsNotNull(command, "command");
            // post queues the command and returns at once, so the command runs later even when
            // execute is called from the main thread.
            this.handler.post(command);
        }
    }

    // Each set bit of i replaces the matching argument with its default.
    public AppExecutors(Executor diskIO, ExecutorService networkIO, Executor mainThread, int i, DefaultConstructorMarker $constructor_marker) {
        // For example, mask 5 sets bits 1 and 4, so disk and main thread get their defaults while
        // the given networkIO is kept.
        this((i & 1) != 0 ? (Executor) new SingleThreadExecutor() : diskIO,
                (i & 2) != 0 ? Executors.newFixedThreadPool(3) : networkIO,
                (i & 4) != 0 ? (Executor) new MainThreadExecutor() : mainThread);
    }

    public AppExecutors() {
        // Mask 7 sets all three bits, so every null argument is replaced before the non-null
        // checks run.
        this((Executor) null, (ExecutorService) null, (Executor) null, 7, (DefaultConstructorMarker) null);
    }
}
