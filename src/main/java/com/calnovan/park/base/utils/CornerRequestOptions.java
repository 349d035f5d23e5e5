package com.calnovan.park.base.utils;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The overrides only narrow the return type, so chained option calls keep yielding
 * CornerRequestOptions. Each cast holds only while the superclass call returns an instance of this
 * class; a plain RequestOptions result throws ClassCastException.
 */
public final class CornerRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // ImageRequest wraps plain options through this call and then chains setters on the
        // result.
        return (CornerRequestOptions) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (CornerRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions b(boolean flag) {
        return (CornerRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions a(boolean flag) {
        return (CornerRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (CornerRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (CornerRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions b(@DrawableRes int resourceId) {
        return (CornerRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions a(@DrawableRes int resourceId) {
        return (CornerRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions override(int width, int height) {
        return (CornerRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions signature(@NonNull Key key) {
        return (CornerRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> CornerRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (CornerRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (CornerRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (CornerRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions C() {
        return (CornerRequestOptions) super.C();
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions E() {
        return (CornerRequestOptions) super.E();
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions D() {
        return (CornerRequestOptions) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions b(@NonNull Transformation<Bitmap> transformation) {
        return (CornerRequestOptions) super.b(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final CornerRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (CornerRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    public final CornerRequestOptions a() {
        return (CornerRequestOptions) super.a();
    }

    /**
     * Returns this instead of the superclass result, so the caller always gets this same instance.
     */
    @Override
    @NonNull
    public final CornerRequestOptions B() {
        super.B();
        return this;
    }

    /**
     * The cast requires the superclass clone to keep the runtime class.
     */
    @Override
    @CheckResult
    public final CornerRequestOptions clone() {
        return (CornerRequestOptions) super.clone();
    }
}
