/*
 * Loads pictures into views for avatars, group and cover images, chat photos and static map
 * snapshots, and also builds a marker bitmap with the account's nickname drawn on it. Each loader
 * either sets a default drawable directly or builds one ImageRequestManager request. A request
 * usually resolves a relative path through toAbsoluteUrl, caches with DiskCacheStrategy.ALL,
 * applies a shape transform and uses a drawable as both placeholder and error. The overloaded
 * load, loadImage and show methods near the end pick one of these loaders. The object keeps no
 * fields, so its calls need no particular order.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnovan.hio.R
import com.calnovan.hio.common.glide.CircleBorderTransform
import com.calnovan.hio.common.glide.RoundedCornersTransformation
import com.calnovan.hio.common.glide.RoundedCornersTransformation.CornerType
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.ImageRequestManager
import java.io.File

object AvatarLoader {

    // Relative paths are resolved against the image server base
    private fun toAbsoluteUrl(relative: String?): String? {
        // Null and empty input both give null. Any string starting with "http", which includes
        // "https", is returned unchanged, and anything else such as "a/b.jpg" is appended to the
        // fixed image base.
        if (!relative.isNullOrEmpty()) {
            if (!relative.startsWith("http"))
                return "http://images.example/platform-app/$relative"
            else
                return relative
        } else {
            return null
        }
    }

    fun loadAvatar(context: Context, imageView: ImageView, url: String?, gender: Int?) {
        // Gender 0 picks the female bordered default, and any other value, null included, picks
        // the male one.
        val defaultRes = if (gender == 0) R.drawable.ic_female_border_default else R.drawable.ic_male_border_default
        // Only null sets the default directly; an empty string still reaches the request, after
        // toAbsoluteUrl has mapped it to null.
        if (url == null) {
            imageView.setImageResource(defaultRes)
        } else {
            val color = ContextCompat.getColor(context, R.color.app_white)
            // Border thickness is 2 dp converted to pixels, drawn in the app_white colour by
            // CircleBorderTransform.
            val width = DisplayUtils.dpToPx(context, 2f).toFloat()
            ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CircleBorderTransform(color, width))
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(imageView)
        }
    }

    fun loadFileImage(context: Context, imageView: ImageView, path: String) {
        // Requests the file as a GIF with no cache strategy, placeholder or error drawable;
        // loadChatImage comes here only when ImageUtils2 reports the name as a GIF.
        ImageRequestManager.with(context).asGif()
                .loadFile(File(path))
                .into(imageView)
    }

    fun loadImageWithPlaceholder(context: Context, imageIcon: ImageView, url: String?, placeHolder: Int) {
        // A null url returns without touching the view, so its previous image stays. This method
        // does not call toAbsoluteUrl itself, and load() hands it an already resolved value.
        url ?: return
        ImageRequestManager.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageIcon)
    }

    fun loadBigAvatar(context: Context, imageView: PhotoView, url: String?, gender: Int?) {
        // No transform is applied here, so the whole picture reaches the PhotoView.
        val defaultRes = if (gender == 0) R.drawable.ic_female_big_default else R.drawable.ic_male_big_default
        if (url == null) {
            imageView.setImageResource(defaultRes)
        } else {
            ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(imageView)
        }
    }

    fun loadRoundedImage(context: Context, imageIcon: ImageView, url: String?, errorSource: Int?, placeHolder: Int) {
        // The 8 dp rounding is applied through bitmapTransform in every branch, including the two
        // that load local resources.
        val radius = DisplayUtils.dpToPx(context, 8f)
        val corners = com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)
        if (url == null) {
            // With neither url nor errorSource, the placeholder itself is loaded as the image and
            // rounded like the others.
            if (errorSource == null) {
                ImageRequestManager.with(context).loadResource(placeHolder)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(corners))
                        .into(imageIcon)
            } else {
                ImageRequestManager.with(context).loadResource(errorSource)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeHolder)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(corners))
                        .error(placeHolder)
                        .into(imageIcon)
            }
        } else {
            ImageRequestManager.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeHolder)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(corners))
                    .error(placeHolder)
                    .into(imageIcon)
        }
    }

    fun loadGroupImageRounded(context: Context, imageView: ImageView, url: String?) {
        val defaultRes = R.drawable.ic_group_default
        if (TextUtils.isEmpty(url)) imageView.setImageResource(defaultRes)

        // FitCenter scales the group image to fit inside the view without cropping, unlike the
        // CircleCrop in loadGroupImage.
        ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(com.bumptech.glide.load.resource.bitmap.FitCenter())
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView)
    }

    fun loadImageWithThumb(context: Context, imageView: ImageView, localPath: String, thumbPath: String) {
        // The thumbnail wins whenever a file exists at thumbPath; otherwise the full local file is
        // decoded as a bitmap.
        val path = if (File(thumbPath).exists()) thumbPath else localPath
        ImageRequestManager.with(context).asBitmap()
                .loadFile(File(path))
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into(imageView)
    }

    fun loadChatImage(context: Context, imageView: ImageView, path: String, name: String, isLeft: Boolean) {
        // GIF detection goes by the name argument, not by the contents of the file at path.
        if (ImageUtils2.isGif(name)) {
            loadFileImage(context, imageView, path)
        } else {
            val corner = DisplayUtils.dpToPx(context, 5f)
            // isLeft picks the CornerType: OTHER_TOP_LEFT for left-side messages and
            // OTHER_TOP_RIGHT otherwise. CenterCrop runs before the 5 dp rounding, so the corners
            // are cut from the cropped frame.
            val type = if (isLeft) CornerType.OTHER_TOP_LEFT else CornerType.OTHER_TOP_RIGHT
            ImageRequestManager.with(context).asBitmap()
                    .transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(corner, 0, type))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .loadFile(File(path))
                    .placeholder(R.drawable.ic_image_default)
                    .error(R.drawable.ic_image_default).into(imageView)
        }
    }

    fun loadLocationMap(context: Context, imageView: ImageView, lat: Double, lng: Double, isLeft: Boolean) {
        // The requested map size comes from the chat_location dimension resources, in pixels.
        val width = context.resources.getDimensionPixelSize(R.dimen.chat_location_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.chat_location_height)
        val ak = "YOUR_BAIDU_MAP_AK"
        // Both center and markers put longitude before latitude, with zoom 13 and coordtype
        // gcj02ll; the ak and mcode values are sent as they stand.
        val url = "http://api.map.baidu.com/staticimage/v2?ak=$ak&mcode=666666&center=$lng,$lat&width=$width&height=$height&markers=$lng,$lat&zoom=13&coordtype=gcj02ll"
        val corner = DisplayUtils.dpToPx(context, 5f)
        val type = if (isLeft) CornerType.OTHER_TOP_LEFT else CornerType.OTHER_TOP_RIGHT
        ImageRequestManager.with(context).asBitmap()
                .transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(corner, 0, type))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(url)
                .placeholder(R.drawable.ic_chat_location_default)
                .error(R.drawable.ic_chat_location_default).into(imageView)
    }

    /**
     * resource serves as the direct fallback for null and as both placeholder and error. load()
     * routes here when its last argument is above 1.
     */
    fun loadResourceOrUrl(context: Context, imageView: ImageView, url: String?, resource: Int) {
        if (url == null) {
            imageView.setImageResource(resource)
        } else {
            ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .placeholder(resource)
                    .error(resource)
                    .into(imageView)
        }
    }

    fun clearImage(context: Context, imageView: ImageView) {
        // Cancels and releases any request bound to the view, so a reused view does not later
        // receive an earlier image.
        ImageRequestManager.with(context).clear(imageView)
    }

    fun loadResourceImage(context: Context, imageIcon: ImageView, resource: Int?, placeHolder: Int) {
        // A null resource leaves the view unchanged.
        resource ?: return
        ImageRequestManager.with(context).loadResource(resource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageIcon)
    }

    fun loadGroupImage(context: Context, imageView: ImageView, url: String?) {
        val defaultRes = R.drawable.ic_group_default
        if (TextUtils.isEmpty(url)) imageView.setImageResource(defaultRes)
        // Circular counterpart of loadGroupImageRounded, with the same ic_group_default fallback.
        ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView)
    }

    fun loadSportsCover(context: Context, url: String?, imageView: ImageView, gender: Int?) {
        // There is no null check here, so a null or empty url goes into the request as null
        // through toAbsoluteUrl.
        val defaultRes = if (gender == 0) R.drawable.ic_sports_cover_female else R.drawable.ic_sports_cover_male
        ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView)
    }

    fun loadDefaultAvatar(context: Context, imageView: ImageView, url: String?, gender: Int?) {
        // Follows the same flow as loadAvatar, but with plain default drawables and CircleCrop
        // instead of the white border.
        val defaultRes = if (gender == 0) R.drawable.ic_female_default else R.drawable.ic_male_default
        if (url == null) {
            imageView.setImageResource(defaultRes)
        } else {
            ImageRequestManager.with(context).load(toAbsoluteUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(imageView)
        }
    }

    fun loadBitmapFromFile(context: Context, imageView: ImageView, localPath: String) {
        val placeHolder = R.drawable.ic_image_default
        // Works like loadImageWithThumb without the thumbnail check.
        ImageRequestManager.with(context).asBitmap()
                .loadFile(File(localPath))
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView)
    }

    fun loadLocalImage(context: Context, imageView: ImageView, localPath: String) {
        // Passes the path string straight to the request with no fallback drawable; load() calls
        // this only after confirming the file exists.
        ImageRequestManager.with(context).load(localPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
    }

    fun loadImageWithFallback(context: Context, imageIcon: ImageView, url: String?, errorSource: Int?, placeHolder: Int) {
        // There are three cases. With no url and no errorSource, the placeholder is set directly.
        // With no url but an errorSource, that resource is loaded circular. With a url, it is
        // loaded as given, without toAbsoluteUrl.
        if (url == null) {
            if (errorSource == null) {
                imageIcon.setImageResource(placeHolder)
            } else {
                ImageRequestManager.with(context).loadResource(errorSource)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .into(imageIcon)
            }
        } else {
            ImageRequestManager.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(imageIcon)
        }
    }


    // The names the screens call these loaders by.

    /** A local file or a remote image, as it is. */
    fun load(context: Context, imageView: ImageView, pathOrUrl: String?) {
        // A non-null string naming an existing file loads locally. Anything else is resolved by
        // toAbsoluteUrl, so "a/b.jpg" with no such file becomes a server URL, while null stays
        // null and loadImageWithPlaceholder then returns early.
        if (pathOrUrl != null && File(pathOrUrl).exists()) {
            loadLocalImage(context, imageView, pathOrUrl)
        } else {
            loadImageWithPlaceholder(context, imageView, toAbsoluteUrl(pathOrUrl), R.drawable.ic_image_default)
        }
    }

    /**
     * An avatar: the last argument is the person's gender (0 female, 1 male) or, for groups and
     * other items, the drawable shown when there is no picture.
     */
    fun load(context: Context, imageView: ImageView, url: String?, genderOrDefault: Int?) {
        // Null, 0 and 1, and negative values too, go to loadAvatar. Anything above 1, such as a
        // drawable id, goes to loadResourceOrUrl and is shown when url is null.
        if (genderOrDefault != null && genderOrDefault > 1) {
            loadResourceOrUrl(context, imageView, url, genderOrDefault)
        } else {
            loadAvatar(context, imageView, url, genderOrDefault)
        }
    }

    fun load(context: Context, imageView: ImageView, url: String?, errorSource: Int?, placeHolder: Int) =
            loadImageWithFallback(context, imageView, url, errorSource, placeHolder)

    fun show(context: Context, imageView: ImageView, url: String?, gender: Int?) = loadAvatar(context, imageView, url, gender)

    fun loadImage(context: Context, imageView: ImageView, pathOrUrl: String?) = load(context, imageView, pathOrUrl)

    fun loadImage(context: Context, imageView: ImageView, path: String, name: String, isLeft: Boolean) =
            loadChatImage(context, imageView, path, name, isLeft)

    fun loadImage(context: Context, imageView: ImageView, url: String?, errorSource: Int?, placeHolder: Int) =
            loadImageWithFallback(context, imageView, url, errorSource, placeHolder)

    fun loadCover(context: Context, url: String?, imageView: ImageView, gender: Int?) = loadSportsCover(context, url, imageView, gender)

    fun loadDefaultAvatarUrl(context: Context, imageView: ImageView, url: String?, gender: Int?) =
            loadDefaultAvatar(context, imageView, url, gender)

    fun loadGroupAvatar(context: Context, imageView: ImageView, url: String?) = loadGroupImage(context, imageView, url)

    fun loadMapImage(context: Context, imageView: ImageView, lat: Double, lng: Double, isLeft: Boolean) =
            loadLocationMap(context, imageView, lat, lng, isLeft)

    fun loadAvatarBitmap(context: Context): Bitmap = createNameMarker(context)

    fun createNameMarker(context: Context): Bitmap {
        // The nickname is read from AccountHelper at each call and passed through
        // CipherUtils.formatName before drawing.
        val name = AccountHelper.getNickName()
        val resId = R.drawable.ic_location_mark
        val formatName = CipherUtils.formatName(name)
        val drawable = drawNameOnDrawable(context, resId, formatName)
        return ImageUtils2.drawableToBitmap(drawable)
    }

    private fun drawNameOnDrawable(context: Context, resId: Int, name: String): Drawable {
        // The decoded resource is copied as a mutable ARGB_8888 bitmap, because a Canvas can only
        // draw into a mutable bitmap.
        val bitmap = BitmapFactory.decodeResource(context.resources, resId).copy(Bitmap.Config.ARGB_8888, true)

        val width = bitmap.width
        val height = bitmap.height

        // Text size is a quarter of the width in whole pixels; for example, a 120 px wide marker
        // gives 30 px text.
        val textSize = width / 4

        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DEV_KERN_TEXT_FLAG)
        paint.textSize = textSize.toFloat()
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.color = Color.WHITE
        // Text starts one text size left of centre, with its baseline at half the height. With
        // width 120 and textSize 30, x is 60 − 30 = 30.
        canvas.drawText(name, (width / 2 - textSize).toFloat(), height.toFloat() / 2, paint)
        canvas.save()
        canvas.restore()

        // The drawn bitmap is wrapped as a Drawable so createNameMarker can turn it back into a
        // Bitmap through ImageUtils2.
        return BitmapDrawable(context.resources, bitmap)
    }
}
