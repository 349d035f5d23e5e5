/*
 * Runs every submitted task on one background thread, so tasks run one at a time in the order they
 * were submitted.
 */
package com.fenmelix.sdk.core.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiskIOThreadExecutor implements Executor {

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        executorService.execute(command);
    }
}
