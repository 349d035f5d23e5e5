// Stand-in for WorkManager's androidx.work.WorkManager: unique periodic work runs its Worker on a background thread at its interval
// until cancelAllWork, one run per name (REPLACE cancels a running one and starts the new request).
package androidx.work;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final WorkManager INSTANCE = new WorkManager();

    private ScheduledExecutorService executor;
    private final Map<String, ScheduledFuture<?>> uniqueWork = new HashMap<>();

    private WorkManager() {
    }

    public static WorkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy,
            final PeriodicWorkRequest request) {
        ScheduledFuture<?> running = uniqueWork.get(uniqueWorkName);
        if (running != null) {
            running.cancel(false);
        }
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "WorkManager");
                thread.setDaemon(true);
                return thread;
            });
        }
        uniqueWork.put(uniqueWorkName, executor.scheduleAtFixedRate(() -> {
            try {
                request.getWorkerClass().newInstance().doWork();
            } catch (Exception e) {
                // a failed run is retried at the next interval
            }
        }, 0, request.getIntervalMillis(), TimeUnit.MILLISECONDS));
    }

    public synchronized void cancelAllWork() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        uniqueWork.clear();
    }
}
