// Stand-in for WorkManager's androidx.work.WorkManager: the app only cancels work and enqueues none, so there is nothing to run or stop.
package androidx.work;

public class WorkManager {
    private static final WorkManager INSTANCE = new WorkManager();

    private WorkManager() {
    }

    public static WorkManager getInstance() {
        return INSTANCE;
    }

    public void cancelAllWork() {
        // no work is ever enqueued through this stand-in
    }
}
