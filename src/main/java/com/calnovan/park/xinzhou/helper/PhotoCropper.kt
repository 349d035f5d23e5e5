/*
 * Lets an Activity obtain a cropped picture from the camera or the gallery and returns it as a
 * file Uri. openCamera or openGallery starts an external activity. The host Activity must forward
 * its onActivityResult here, which passes the camera or gallery result to the system crop action
 * and, once cropping finishes, reports through the callback. Every step shares one fixed temp file
 * in the external cache directory: the camera writes it, the crop reads or overwrites it, and the
 * final Uri points to it.
 */
package com.calnovan.park.xinzhou.helper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.calnovan.park.base.FileProviderHelper
import com.calnovan.park.xinzhou.BaseAppDataInit
import com.calnovan.park.xinzhou.R
import java.io.File

class PhotoCropper(activity: Activity, cropCallBack: ResultCallback) {
    companion object {
        /**
         * Request codes that onActivityResult uses to tell which launched activity has returned.
         */
        private const val PHOTOHRAPH = 311
        private const val GALLERY = 312
        private const val PICTURE_CROP = 313
    }

    /**
     * Crop output size in pixels; cropImage also derives the crop aspect ratio from these two
     * values.
     */
    private var outputWidth = 800
    private var outputHeight = 800
    private lateinit var mActivity: Activity
    private lateinit var mPhotoCropCallBack: ResultCallback

    init {
        mActivity = activity
        mPhotoCropCallBack = cropCallBack
    }

    /**
     * 打开相机，获得照片
     */
    fun openCamera() {
        // Without mounted external storage the temp file cannot be written, so the error text goes
        // to onStringResult and nothing is launched.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            mPhotoCropCallBack.onStringResult(BaseAppDataInit.instance.getString(R.string.error_sd_card_not_exits))
            return
        }
        val dir = mActivity.externalCacheDir
        val sdFile = File(dir, "default_photo_crop_tmp.jpg")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the capture intent, nothing is launched and no callback fires.
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            // Android7.0后提供Activity共享数据的方式，FileProvider提供文件，通过Uri的形式共享数据，需要主义我们启动其他Activity所使用的Intent、Action必须设置允许读写的权限，否则其他Activity无法使用该Uri操作它代表的文件。这里设置Read与Write。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val uri = FileProvider.getUriForFile(mActivity, FileProviderHelper.getAuthority(), sdFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                val uri = Uri.fromFile(sdFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
            mActivity.startActivityForResult(intent, PHOTOHRAPH)
        }
    }

    /**
     * 打开相册,获得照片
     */
    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            mActivity.startActivityForResult(intent, GALLERY)
        }
    }

    /**
     * 裁剪本地图片
     *
     * @param uri
     */
    private fun cropImage(uri: Uri?) {

        val intent = Intent("com.android.camera.action.CROP")

        val w = outputWidth
        val h = outputHeight
        // 获取最大公约数
        val gcd = gcd(w, h)

        // A null uri means the picture came from the camera, so the crop input is the temp file
        // that the camera wrote.
        if (uri == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(FileProvider.getUriForFile(mActivity, FileProviderHelper.getAuthority(), File(mActivity.externalCacheDir, "default_photo_crop_tmp.jpg")), "image/*")
            } else {
                intent.setDataAndType(Uri.fromFile(File(mActivity.externalCacheDir, "default_photo_crop_tmp.jpg")), "image/*")
            }
        } else {
            intent.setDataAndType(uri, "image/*")
        }
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", w / gcd)
        intent.putExtra("aspectY", h / gcd)
        intent.putExtra("outputX", w)
        intent.putExtra("outputY", h)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("return-data", false)
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        // The crop writes into the same temp file, replacing any camera photo already there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(mActivity.externalCacheDir, "default_photo_crop_tmp.jpg")))
        if (intent.resolveActivity(mActivity.packageManager) != null) {
            mActivity.startActivityForResult(intent, PICTURE_CROP)
        }

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results return without calling either callback.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The camera returns no data here because the photo was written to the temp file
            // passed as EXTRA_OUTPUT.
            PHOTOHRAPH -> cropImage(null)
            GALLERY -> cropImage(data?.data)
            PICTURE_CROP -> {
                val resultUri = Uri.fromFile(File(mActivity.externalCacheDir, "default_photo_crop_tmp.jpg"))
                mPhotoCropCallBack.onUriResult(resultUri)
            }
        }
    }

    /**
     * 计算最大公约数
     *
     * @param num1
     * @param num2
     */
    private fun gcd(num1: Int, num2: Int): Int {
        // Euclid's algorithm using alternating remainders. For 600 and 800, the first block is
        // skipped because a < b. Then b = 800 % 600 = 200 and a = 600 % 200 = 0, so the loop ends
        // and 200 is returned.
        var a = num1
        var b = num2
        if (a >= b) {
            a %= b
            if (a == 0) {
                return b
            }
        }
        do {
            b %= a
            if (b == 0) {
                return a
            }
            a %= b
        } while (a != 0)
        return b
    }

}
