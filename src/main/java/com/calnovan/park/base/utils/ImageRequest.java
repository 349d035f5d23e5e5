/*
 * Glide request builder that returns its own type from each chained call, so setters such as
 * placeholder or transform can follow load and keep this class's methods available. Each option
 * setter swaps in a CornerRequestOptions where needed and writes the setter's result back into
 * requestOptions, the state inherited from RequestBuilder that all of them update. The constructor
 * is package-private, so only code in this package, such as GlideRequestManager.as, can create
 * builders.
 */
package com.calnovan.park.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    ImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest)super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // Returns this whatever the parent returned, so chaining continues on this same builder.
        super.apply(options);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> loadFile(@Nullable File file) {
        // Calls the parent's File-typed load and returns this, giving a File load whose result
        // stays typed as ImageRequest.
        super.load(file);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Unlike the other loads here, this casts the parent's return value instead of returning
        // this.
        return (ImageRequest) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // If getMutableOptions() yields CornerRequestOptions, the setter is called on it directly. Otherwise the
        // current options are first applied onto a new CornerRequestOptions. Either way the result
        // replaces requestOptions.
        if (getMutableOptions() instanceof CornerRequestOptions) {
            requestOptions = ((CornerRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new CornerRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> error(@DrawableRes int resourceId){
        // Example: after apply(new RequestOptions()) the options are not a CornerRequestOptions,
        // so error(id) builds one holding those settings plus the error id and stores it in
        // requestOptions.
        if (getMutableOptions() instanceof CornerRequestOptions) {
            requestOptions = ((CornerRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new CornerRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Same choice of branch as placeholder; only the disk cache strategy changes on the stored
        // options.
        if (getMutableOptions() instanceof CornerRequestOptions) {
            requestOptions = ((CornerRequestOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions = new CornerRequestOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transform){

        // transform and transforms follow the same pattern; the resulting options replace
        // requestOptions, so any options object held before the call is not the one stored
        // afterwards.
        if (getMutableOptions() instanceof CornerRequestOptions) {
            requestOptions = ((CornerRequestOptions) getMutableOptions()).transform(transform);
        } else {
            requestOptions = new CornerRequestOptions().apply(requestOptions).transform(transform);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transforms) {
        if (getMutableOptions() instanceof CornerRequestOptions) {
            requestOptions = ((CornerRequestOptions) getMutableOptions()).transforms(transforms);
        } else {
            requestOptions = new CornerRequestOptions().apply(requestOptions).transforms(transforms);
        }
        return this;
    }

}
