// Stand-in for WorkManager's androidx.work.ExistingPeriodicWorkPolicy: what enqueueUniquePeriodicWork does with running work of the same name.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    REPLACE
}
