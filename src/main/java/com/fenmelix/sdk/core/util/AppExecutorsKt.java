package com.fenmelix.sdk.core.util;

/**
 * Holds the amount of threads used in the network IO thread pool
 */
public final class AppExecutorsKt {

    /**
     * Compile-time constant, so callers inline it; changing it means recompiling them.
     */
    public static final int THREAD_COUNT = 3 ;
}
