/*
 * Returns Glide's request manager for a context cast to GlideRequestManager; another manager type
 * throws ClassCastException.
 */
package com.calnovan.park.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;

public final class ImageRequestManager {
    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
