// Stand-in for WorkManager's androidx.work.Worker (the early API: no-argument constructor, Result enum).
package androidx.work;

public abstract class Worker {

    public enum Result {
        SUCCESS, FAILURE, RETRY
    }

    public Worker() {
    }

    public abstract Result doWork();
}
