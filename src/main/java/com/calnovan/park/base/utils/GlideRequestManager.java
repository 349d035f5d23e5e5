/*
 * Request manager that hands out ImageRequest builders instead of plain RequestBuilders, so loads
 * started here chain into ImageRequest's typed methods. as() is where this class builds a builder.
 * The asX and load methods call the parent and cast its result, which works only if that result
 * came from this as(). Options set on the manager are always stored as CornerRequestOptions.
 */
package com.calnovan.park.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClazz) {
        // Uses the glide and context fields inherited from RequestManager and registers this
        // manager as the builder's owner.
        return new ImageRequest<>(glide, this, resourceClazz, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Bitmap> asBitmap() {
        // Unchecked raw cast of the parent's result; a builder of another class would throw
        // ClassCastException here.
        return (ImageRequest) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public ImageRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequest) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable Object model) {
        return (ImageRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable String string){
        return (ImageRequest) super.load(string);
    }

    @CheckResult
    @NonNull
    public ImageRequest<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Calls the parent's Integer overload, so the value is handled as a drawable or raw
        // resource id.
        return (ImageRequest) super.load(resourceId);
    }

    // Options of another type are wrapped so that later chained calls keep returning CornerRequestOptions
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options already of the right type are stored as given, without an extra copy.
        if (options instanceof CornerRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new CornerRequestOptions().apply(options));
        }
    }

}
