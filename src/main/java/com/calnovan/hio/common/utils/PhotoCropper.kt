/*
 * Drives a pick-or-capture-then-crop flow through system activities for a host activity.
 * openGallery or takePhoto starts the first activity. The host must forward its onActivityResult
 * here, which starts the crop on the picked image or on the captured temp file. After the crop, it
 * hands the temp file's URI to the callback. Camera output and crop output share one file in the
 * external cache dir, so each run overwrites the last.
 */
package com.calnovan.hio.common.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import java.io.File

class PhotoCropper(activity: Activity, cropCallBack: FileSelectCallback) {
    private lateinit var mActivity: Activity
    private lateinit var mPhotoCropCallBack: FileSelectCallback
    /**
     * Crop output size in pixels, also reduced to an aspect ratio; both values must be positive,
     * because gcd divides by them.
     */
    private var outputWidth = 800
    private var outputHeight = 800

    init {
        this.mActivity = activity
        this.mPhotoCropCallBack = cropCallBack
    }

    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
    }

    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            mActivity.startActivityForResult(intent, REQUEST_PICK_IMAGE)
        }
    }

    fun takePhoto() {
        val state = Environment.getExternalStorageState()
        // Without mounted external storage, the error text is passed to onPathSelected in place of
        // a path, and nothing starts.
        if (!state.equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            val msg = BaseDataInit.instance.getString(R.string.error_sd_card_not_exits)
            mPhotoCropCallBack.onPathSelected(msg)
            return
        }
        val outputImage = File(mActivity.externalCacheDir, TMP_FILE)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            // From N on, the file is exposed through a FileProvider URI with read and write grants
            // for the camera; older versions pass a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val authority = "com.my.release.provider"
                val uri = FileProvider.getUriForFile(mActivity, authority, outputImage)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage))
            }
            mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO)
        }
    }

    /**
     * Euclid's algorithm: 800x600 gives 800%600=200, then 600%200=0, so the result is 200 and the
     * ratio is 4:3. 600x800 swaps once through the loop and also yields 200.
     */
    private fun gcd(w: Int, h: Int): Int {
        var width = w
        var height = h
        if (width >= height) {
            width %= height
            if (width == 0) {
                return height
            }
        }
        do {
            val temp = height
            height = width
            width = temp % height
        } while (width != 0)
        return height
    }

    private fun cropImage(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        val gcd = gcd(outputWidth, outputHeight)
        // A null URI means the input is the camera's temp file.
        if (uri == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(FileProvider.getUriForFile(mActivity, "com.my.release.provider",
                        File(mActivity.externalCacheDir, TMP_FILE)), "image/*")
            } else {
                intent.setDataAndType(Uri.fromFile(File(mActivity.externalCacheDir, TMP_FILE)),
                        "image/*")
            }
        } else {
            intent.setDataAndType(uri, "image/*")
        }
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", outputWidth / gcd)
        intent.putExtra("aspectY", outputHeight / gcd)
        intent.putExtra("outputX", outputWidth)
        intent.putExtra("outputY", outputHeight)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of returning a
        // bitmap in the result.
        intent.putExtra("return-data", false)
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)// 去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(mActivity.externalCacheDir, TMP_FILE)))
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            mActivity.startActivityForResult(intent, REQUEST_CROP_PHOTO)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed step ends the flow silently; unknown request codes are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> cropImage(null)
            REQUEST_PICK_IMAGE -> cropImage(data?.data)
            REQUEST_CROP_PHOTO -> {
                val uri = Uri.fromFile(File(mActivity.externalCacheDir, TMP_FILE))
                mPhotoCropCallBack.onUriSelected(uri)
            }
        }
    }

    companion object {
        /**
         * The host's own request codes must avoid these three values, or its results would be
         * taken for crop steps.
         */
        const val TMP_FILE = "default_photo_crop_tmp.jpg"
        private const val REQUEST_TAKE_PHOTO = 0x137
        private const val REQUEST_PICK_IMAGE = 0x138
        private const val REQUEST_CROP_PHOTO = 0x139
    }
}
