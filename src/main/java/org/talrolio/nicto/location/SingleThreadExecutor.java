/*
 * Runs submitted tasks one at a time, in the order they are submitted, on one background thread
 * that the executor creates and keeps.
 */
package org.talrolio.nicto.location;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements Executor {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(final Runnable command) {
        executor.execute(command);
    }
}
