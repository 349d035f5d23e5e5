// Stand-in for WorkManager's androidx.work.WorkManager: enqueued periodic work runs its Worker on a background thread at its interval until cancelAllWork.
package androidx.work;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final WorkManager INSTANCE = new WorkManager();

    private ScheduledExecutorService executor;

    private WorkManager() {
    }

    public static WorkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(final PeriodicWorkRequest request) {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "WorkManager");
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.scheduleAtFixedRate(() -> {
            try {
                request.getWorkerClass().newInstance().doWork();
            } catch (Exception e) {
                // a failed run is retried at the next interval
            }
        }, 0, request.getIntervalMillis(), TimeUnit.MILLISECONDS);
    }

    public synchronized void cancelAllWork() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
