package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.xw.banner.loader.ImageLoaderInterface as a_2

/**
 * Banner image loader that creates a plain ImageView and fills it with Glide.
 */
class GlideImageLoader : a_2<ImageView> {

    override fun createImageView(context: Context) = ImageView(context)

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // Glide accepts path as any supported model, such as a URL string or a Uri.
        Glide.with(context).load(path).into(imageView)
    }

}
