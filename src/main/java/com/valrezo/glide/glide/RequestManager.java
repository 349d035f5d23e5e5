// The meeting screens' Glide 3 style request manager, carried out by Glide 4.
package com.valrezo.glide.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public DrawableTypeRequest load(String url) {
        return new DrawableTypeRequest(context, url);
    }
}
