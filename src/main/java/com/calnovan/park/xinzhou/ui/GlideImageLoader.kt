/*
 * Supplies banner pages as plain ImageViews and fills each one by passing its path, of any type
 * Glide accepts, to Glide tied to the given context.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.xw.banner.holder.ViewHolderCreator

class GlideImageLoader : ViewHolderCreator<ImageView> {

    override fun create(context: Context) = ImageView(context)

    override fun bind(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }

}
