package com.calnovan.park.base.imagecrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.park.base.FileProviderHelper
import com.calnovan.park.base.R
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a picture from the album or the camera (the "ACTION" extra), lets the user crop it under
 * the overlay and answers with the cropped file's path
 */
class PhotoCropActivity : AppCompatActivity() {

    private var cameraFile: File? = null
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_crop)
        findViewById<TextView>(R.id.cropCancel).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<TextView>(R.id.cropSave).setOnClickListener { saveCrop() }
        if (savedInstanceState == null) pickImage(intent.getStringExtra("ACTION"))
    }

    private fun pickImage(action: String?) {
        when (action) {
            PhotoCropExtras.ACTION_ALBUM ->
                startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM)
            PhotoCropExtras.ACTION_CAMERA -> {
                val file = File(externalCacheDir ?: cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                cameraFile = file
                val uri = FileProvider.getUriForFile(this, FileProviderHelper.getAuthority(), file)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(intent, REQUEST_CAMERA)
            }
            else -> finishWithError(getString(R.string.crop_error_action))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val loaded = when (requestCode) {
            REQUEST_ALBUM -> data?.data?.let { decode(it) }
            REQUEST_CAMERA -> cameraFile?.let { decode(Uri.fromFile(it)) }
            else -> null
        }
        if (loaded == null) {
            finishWithError(getString(R.string.crop_error_load))
            return
        }
        bitmap = loaded
        findViewById<ImageView>(R.id.cropImageView).setImageBitmap(loaded)
        findViewById<ImageView>(R.id.cropImageView).post(
                MarginUpdateTask(this, resources.getDimensionPixelSize(R.dimen.crop_margin_side)))
    }

    /**
     * Decodes the image scaled down by powers of two to at most MAX_SIDE pixels a side.
     */
    private fun decode(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (contentResolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /**
     * Cuts the part of the picture under the overlay's crop window and answers with its file.
     */
    private fun saveCrop() {
        val source = bitmap ?: return finishWithError(getString(R.string.crop_error_load))
        val overlay = getCropOverlayView(this) ?: return finishWithError(getString(R.string.crop_error_load))
        val imageView = findViewById<ImageView>(R.id.cropImageView)
        val window = RectF(overlay.getImageBounds())
        val inverse = Matrix()
        imageView.imageMatrix.invert(inverse)
        inverse.mapRect(window)
        val left = window.left.toInt().coerceIn(0, source.width - 1)
        val top = window.top.toInt().coerceIn(0, source.height - 1)
        val width = window.width().toInt().coerceIn(1, source.width - left)
        val height = window.height().toInt().coerceIn(1, source.height - top)
        val cropped = Bitmap.createBitmap(source, left, top, width, height)
        val file = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            finishWithError(getString(R.string.crop_error_save))
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(PhotoCropExtras.getCropPathKey(), file.absolutePath))
        finish()
    }

    private fun finishWithError(message: String) {
        setResult(RESULT_ERROR, Intent().putExtra(errorMessageKey, message))
        finish()
    }

    companion object {
        private const val REQUEST_ALBUM = 1
        private const val REQUEST_CAMERA = 2
        private const val RESULT_ERROR = Activity.RESULT_FIRST_USER
        private const val MAX_SIDE = 2048

        /** Extra holding the error text when the result is neither OK nor cancelled. */
        val errorMessageKey: String
            @JvmName("errorMessageKeyValue") get() = "crop_error_message"

        fun getErrorMessageKey(): String = errorMessageKey

        fun getCropOverlayView(activity: PhotoCropActivity): CropOverlayView2? =
                activity.findViewById(R.id.cropOverlayView)
    }
}
