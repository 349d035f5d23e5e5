// The meeting screens' Glide 3 style bitmap request, carried out by Glide 4.
package com.valrezo.glide.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.valrezo.glide.glide.request.target.SimpleTarget;

public class BitmapTypeRequest {
    private final Context context;
    private final String url;
    private final RequestOptions options;

    BitmapTypeRequest(Context context, String url, RequestOptions options) {
        this.context = context;
        this.url = url;
        this.options = options;
    }

    public void into(ImageView view) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).apply(options).into(view);
    }

    public void into(final SimpleTarget<Bitmap> target) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).apply(options)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        target.onResourceReady(resource, null);
                    }
                });
    }
}
