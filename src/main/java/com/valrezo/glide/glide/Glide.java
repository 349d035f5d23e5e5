// The meeting screens' Glide 3 style image loading (with/load/placeholder/transform/into), carried out by Glide 4.
package com.valrezo.glide.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
