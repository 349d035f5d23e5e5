package com.calnovan.park.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.webkit.MimeTypeMap
import com.calnovan.park.base.FileProviderHelper
import com.calnovan.park.base.R
import java.io.File

/**
 * Resolves picked files to paths and opens downloaded files in another app
 */
object FileOpener {

    /**
     * The file path behind a file or media content uri; null when it has none.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        if (!"content".equals(uri.scheme, ignoreCase = true)) return null
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) return it.getString(index)
            }
        }
        return null
    }

    fun getPathFromUri(context: Context, uri: Uri?): String? = getPath(context, uri)

    /**
     * The folder that camera pictures are saved in, created when missing.
     */
    fun getPhotoDir(): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return dir
    }

    /**
     * Shows the file in an app that handles its type, chosen from its extension.
     */
    fun openFile(activity: Activity, path: String) {
        val file = File(path)
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase()
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val uri = FileProvider.getUriForFile(activity, FileProviderHelper.getAuthority(), file)
        val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showRes(activity, R.string.file_open_no_app)
        }
    }
}
