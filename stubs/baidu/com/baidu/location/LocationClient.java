// Stand-in for the Baidu location SDK's LocationClient: each start() reports one location, from the system properties baidu.location.*, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The location comes from baidu.location.latitude, baidu.location.longitude and baidu.location.address. */
public class LocationClient {
    /** Reported when no location is set: not one of the fix types the app accepts. */
    private static final int NO_FIX = 62;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        if (context == null) throw new IllegalArgumentException("context can not be null");
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) throw new IllegalStateException("please set a non-null listener");
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public void restart() {
        stop();
        start();
    }

    private void report() {
        if (!started) return;
        BDLocation location = currentLocation(!"noaddr".equals(option.getAddrType()));
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
    }

    private static BDLocation currentLocation(boolean withAddress) {
        String latitude = System.getProperty("baidu.location.latitude");
        String longitude = System.getProperty("baidu.location.longitude");
        if (latitude == null || longitude == null) return new BDLocation(NO_FIX, 4.9E-324, 4.9E-324, null);
        String address = withAddress ? System.getProperty("baidu.location.address") : null;
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(latitude), Double.parseDouble(longitude), address);
    }
}
