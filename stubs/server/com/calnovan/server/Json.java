// Stand-in servers' JSON helpers (Gson) and the two reply wrappers the app reads.
package com.calnovan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {
    /** Nulls are written out: the app's classes tell an absent value from an empty one only by null. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** An object from key, value, key, value... in that order. */
    public static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The platform API's wrapper (com.calnovan.hio BaseBean / ApiResponse): status 200 is success. */
    public static Map<String, Object> platform(int status, String message, Object result) {
        return object("status", status, "message", message, "result", result);
    }

    public static Map<String, Object> platformOk(Object result) {
        return platform(200, "success", result);
    }

    /** The park API's wrapper (com.calnovan.park.base.network BaseResponse / DataResponse). */
    public static Map<String, Object> park(int status, String msg, Object data) {
        return object("status", status, "msg", msg, "data", data);
    }

    public static Map<String, Object> parkOk(Object data) {
        return park(200, "success", data);
    }
}
