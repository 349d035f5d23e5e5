// Stand-in for the Baidu map SDK's SDKInitializer: records the context and coordinate type; no map engine is loaded.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static synchronized void initialize(Context appContext) {
        if (appContext == null) throw new IllegalArgumentException("context can not be null");
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static synchronized void setCoordType(CoordType type) {
        coordType = type;
    }

    public static synchronized CoordType getCoordType() {
        return coordType;
    }
}
