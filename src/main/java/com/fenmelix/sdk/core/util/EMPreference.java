/*
 * Kotlin property delegate that keeps one value in the shared preferences file "im_user_agent",
 * under the key given as name. Reads and writes pick a typed getter or putter from the runtime
 * type of the default or new value. Long, String, Integer, Float and Boolean are supported, and
 * any other type throws IllegalArgumentException. The preferences file is opened lazily, on first
 * access.
 */
package com.fenmelix.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class EMPreference<T> implements ReadWriteProperty<Object, T> {

    /**获取上下文*/
    private final Context context;
    /**名字*/
    private final String name;
    /**默认值*/
    private final T defaultValue;

    private final Lazy<SharedPreferences> prefs;

    public EMPreference(Context context, String name, T defaultValue) {
        this.context = context;
        this.name = name;
        this.defaultValue = defaultValue;
        // The file is opened on the first read or write, not at construction. MODE_MULTI_PROCESS
        // makes Android recheck the file for changes made by other processes.
        this.prefs = LazyKt.lazy(() -> getContext().getSharedPreferences("im_user_agent", Context.MODE_MULTI_PROCESS));
    }

    public final Context getContext() {
        return context;
    }

    public final String getName() {
        return name;
    }

    public final T getDefault() {
        return defaultValue;
    }

    @SuppressWarnings("unchecked")
    private <V> V readValue(String key, V defaultValue) {
        SharedPreferences preferences = prefs.getValue();
        Object ret;
        // The type is taken from the default value, so a null default matches no branch and ends
        // in the exception.
        if (defaultValue instanceof Long) {
            ret = preferences.getLong(key, ((Number) defaultValue).longValue());
        } else if (defaultValue instanceof String) {
            ret = preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            ret = preferences.getInt(key, ((Number) defaultValue).intValue());
        } else if (defaultValue instanceof Float) {
            ret = preferences.getFloat(key, ((Number) defaultValue).floatValue());
        } else if (defaultValue instanceof Boolean) {
            ret = preferences.getBoolean(key, (Boolean) defaultValue);
        } else {
            throw new IllegalArgumentException("This type can not be saved into Preferences");
        }
        // This cast is unchecked: if the key holds a different type than the default, the platform
        // getter throws ClassCastException.
        return (V) ret;
    }

    private <U> void writeValue(String key, U value) {
        SharedPreferences.Editor editor = prefs.getValue().edit();
        SharedPreferences.Editor result;
        // The type follows the new value, so writing null throws instead of removing the key.
        if (value instanceof Long) {
            result = editor.putLong(key, ((Number) value).longValue());
        } else if (value instanceof String) {
            result = editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            result = editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Float) {
            result = editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Boolean) {
            result = editor.putBoolean(key, (Boolean) value);
        } else {
            throw new IllegalArgumentException("This type can be saved into Preferences");
        }
        // apply() updates the in-memory copy at once and writes to disk asynchronously, reporting
        // no failure.
        result.apply();
    }


    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        // The property argument is ignored, so the key is always the name passed to the
        // constructor.
        return readValue(name, defaultValue);
    }


    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        writeValue(name, value);
    }
}
