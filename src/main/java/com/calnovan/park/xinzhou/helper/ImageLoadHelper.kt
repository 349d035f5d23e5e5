/*
 * Loads remote images into ImageViews through ImageRequestManager with a common pattern. A null
 * view is skipped, and a missing URL shows the placeholder resource directly. Otherwise a request
 * starts that uses the placeholder both while loading and on error. The four entry points differ
 * only in shape and caching: rounded corners, no transform, circular avatars with gender-based
 * defaults, and circles without disk caching.
 */
package com.calnovan.park.xinzhou.helper

import android.content.Context
import android.support.annotation.DrawableRes
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calnovan.park.base.utils.CornerRadiusTransform
import com.calnovan.park.base.utils.ImageRequestManager
import com.calnovan.park.xinzhou.R

/**
 * 封装处理图片加载
 *
 */
object ImageLoadHelper {
  /**
   * radius is handed to CornerRadiusTransform, and the result is cached on disk in both its
   * original and transformed forms.
   */
  fun loadImage(context: Context, view: ImageView?, url: String?, @DrawableRes placeholder: Int, radius: Float) {
    if (view == null) {
      return
    }
    if (TextUtils.isEmpty(url)) {
      view.setImageResource(placeholder)
    } else {
      val request = ImageRequestManager.with(context).load(url)
      request.placeholder(placeholder)
      request.error(placeholder)
      request.diskCacheStrategy(DiskCacheStrategy.ALL)
      request.transform(CornerRadiusTransform(radius))
      request.into(view)
    }
  }

  fun loadImageSimple(context: Context, view: ImageView?, url: String?, @DrawableRes placeholder: Int) {
    if (view == null) {
      return
    }
    if (TextUtils.isEmpty(url)) {
      view.setImageResource(placeholder)
    } else {
      val request = ImageRequestManager.with(context).load(url)
      request.placeholder(placeholder)
      request.error(placeholder)
      request.diskCacheStrategy(DiskCacheStrategy.ALL)
      request.into(view)
    }
  }

  /**
   * gender 0 selects the female default drawable and every other value the male one. Only a null
   * url shows that default at once; an empty string still starts a request.
   */
  fun loadAvatar(context: Context, view: ImageView?, url: String?, gender: Int) {
    if (view == null) {
      return
    }
    //gender 0-女  1-男
    val avatarRes = if (gender == 0) R.drawable.ic_female_border_default else R.drawable.ic_male_border_default
    if (url == null) {
      view.setImageResource(avatarRes)
    } else {
      val request = ImageRequestManager.with(context).load(url)
      request.transform(CircleCrop())
      request.placeholder(avatarRes)
      request.error(avatarRes)
      request.diskCacheStrategy(DiskCacheStrategy.ALL)
      request.into(view)
    }
  }

  fun loadCircleImage(context: Context, view: ImageView?, url: String?, @DrawableRes placeholder: Int) {
    if (view == null) {
      return
    }
    if (TextUtils.isEmpty(url)) {
      view.setImageResource(placeholder)
    } else {
      val request = ImageRequestManager.with(context).load(url)
      request.placeholder(placeholder)
      request.error(placeholder)
      // Unlike the other loaders, nothing is written to the disk cache, so the image is fetched
      // again once it is no longer held in memory.
      request.diskCacheStrategy(DiskCacheStrategy.NONE)
      request.apply(RequestOptions.bitmapTransform(CircleCrop())).into(view)
    }
  }

}
