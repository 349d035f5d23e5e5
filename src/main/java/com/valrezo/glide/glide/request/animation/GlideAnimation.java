// The meeting screens' Glide 3 style animation handle; loads here run without an animation.
package com.valrezo.glide.glide.request.animation;

public interface GlideAnimation<R> {
}
