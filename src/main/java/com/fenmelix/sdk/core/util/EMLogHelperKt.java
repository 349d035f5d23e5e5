/*
 * Works out once, at class load, whether log-file output is disabled by asking DirectoryRegistry
 * about its flag, then serves that cached value.
 */
package com.fenmelix.sdk.core.util;

import com.fenmelix.sdk.core.util.storage.DirectoryRegistry;

public final class EMLogHelperKt {

    private static final boolean logFileDisable;

    static {
        DirectoryRegistry.Companion registry = DirectoryRegistry.Companion;
        logFileDisable = registry.isDisabled(registry.getDisableFlag());
    }

    public static final boolean getLogFileDisable() {
        return logFileDisable;
    }
}
