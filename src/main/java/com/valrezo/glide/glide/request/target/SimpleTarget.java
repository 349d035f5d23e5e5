// The meeting screens' Glide 3 style target: receives the loaded resource; BitmapTypeRequest feeds it from Glide 4.
package com.valrezo.glide.glide.request.target;

import com.valrezo.glide.glide.request.animation.GlideAnimation;

public abstract class SimpleTarget<Z> {
    public abstract void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation);
}
