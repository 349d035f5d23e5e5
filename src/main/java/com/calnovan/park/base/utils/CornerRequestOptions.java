/*
 * Glide RequestOptions subclass whose chainable setters each forward to the parent and cast the
 * result back, so a chain started on a CornerRequestOptions keeps this static type through every
 * call. GlideRequestManager and ImageRequest convert plain options into this type before changing
 * them, which lets them call the overloads here and store the result directly. No state is added;
 * each method's effect is the parent's, and the methods differ only in return type.
 */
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
 * The class and all its methods are final, so no further subclass can override these setters or
 * change what they return.
 */
public final class CornerRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // The given options are merged into this instance's settings. This cast, like every cast
        // in the class, holds only while the parent returns this object or a copy with the same
        // runtime class.
        return (CornerRequestOptions) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // The range annotation tells lint that only 0.0 to 1.0 is expected; nothing here checks
        // the value at run time.
        return (CornerRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (CornerRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions useAnimationPool(boolean flag) {
        return (CornerRequestOptions) super.useAnimationPool(flag);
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
    public final CornerRequestOptions placeholder(@DrawableRes int resourceId) {
        // placeholder and error take drawable resource ids; ImageRequest calls these two
        // overloads, plus diskCacheStrategy, transform and transforms, when it updates its
        // options.
        return (CornerRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions error(@DrawableRes int resourceId) {
        return (CornerRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions override(int width, int height) {
        // Width and height go straight to the parent as the requested size; no check on the values
        // happens in this method.
        return (CornerRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions signature(@NonNull Key key) {
        return (CornerRequestOptions) super.signature(key);
    }

    /**
     * The type parameter ties the value to its Option, so an Option of Boolean only accepts a
     * Boolean value.
     */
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
    public final CornerRequestOptions centerCrop() {
        return (CornerRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions fitCenter() {
        return (CornerRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions circleCrop() {
        return (CornerRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final CornerRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (CornerRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final CornerRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs is allowed on this instance method only because it is final.
        return (CornerRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    public final CornerRequestOptions dontAnimate() {
        return (CornerRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    public final CornerRequestOptions lock() {
        // The parent's return value is not used; this same instance is returned, so no cast is
        // needed here.
        super.lock();
        return this;
    }

    @Override
    @CheckResult
    public final CornerRequestOptions clone() {
        // Because of @CheckResult the new copy must be used; changes made to it do not reach this
        // object.
        return (CornerRequestOptions) super.clone();
    }
}
