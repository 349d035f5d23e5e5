// The meeting screens' Glide 3 style image request (placeholder, centerCrop, transform, asBitmap, into), carried out by Glide 4.
package com.valrezo.glide.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class DrawableTypeRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    DrawableTypeRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public DrawableTypeRequest placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public DrawableTypeRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    @SuppressWarnings("unchecked")
    public DrawableTypeRequest transform(Transformation<Bitmap>... transformations) {
        options = options.transforms(transformations);
        return this;
    }

    public BitmapTypeRequest asBitmap() {
        return new BitmapTypeRequest(context, url, options);
    }

    public void into(ImageView view) {
        com.bumptech.glide.Glide.with(context).load(url).apply(options).into(view);
    }
}
