/*
 * Moves files in and out of the app through share intents. shareFile offers one local file to
 * other apps through a chooser. handleShareIntent reads an incoming VIEW or SEND intent and
 * reports its content on a ShareCallback as text, image or file, chosen by MIME type. Paths that
 * resolve inside the app's own data directory are refused with SHARE_ERROR_FILE_ERROR.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider

import com.calnovan.hio.BaseDataInit

import java.io.File
import java.io.IOException

/**
 * 文件分享工具类
 */
object ShareUtils {

    /**
     * 判断路径是否位于应用私有数据目录内
     */
    private fun isInsideAppData(context: Context, path: String): Boolean {
        // Compares canonical paths, so .. and symlinks are resolved first. A separator is required
        // after the prefix, so with data dir /d/app the path /d/app2/x is outside. A path that
        // cannot be resolved counts as inside.
        return try {
            val dataDir = File(context.applicationInfo.dataDir).canonicalPath
            val target = File(path).canonicalPath
            target == dataDir || target.startsWith(dataDir + File.separator)
        } catch (e: IOException) {
            true
        }
    }

    fun shareFile(context: Context, filePath: String?, fileProviderAuthority: String, dialogTitle: String?) {
        val fileToShare = File(filePath)
        val intent = Intent(Intent.ACTION_SEND)
        // From N on, a FileProvider content Uri under the given authority is used, with read
        // permission granted to the receiver; earlier versions get a file Uri.
        val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, fileProviderAuthority, fileToShare)
        } else {
            Uri.fromFile(fileToShare)
        }
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.setType(FileIconUtils.getMimeType(fileToShare))
        // Assigning flags wipes the read grant set above, which is why the next line adds it
        // again.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, dialogTitle))
        }
    }

    fun handleShareIntent(
        context: Context,
        intent: Intent?,
        callBack: ShareCallback
    ) {
        if (intent == null) {
            callBack.onNoContent()
            return
        }
        val action = intent.action
        val mimeType = intent.type

        if (!(Intent.ACTION_VIEW == action || Intent.ACTION_SEND == action)) {
            callBack.onNoContent()
            return
        }
        if (Intent.ACTION_VIEW == action) {
            val dataUri = intent.data
            val filePath = dataUri?.path
            if (filePath != null) {
                if (isInsideAppData(context, filePath)) {
                    callBack.onError(SHARE_ERROR_FILE_ERROR)
                } else {
                    dispatchShareContent(mimeType, filePath, callBack)
                }
            } else {
                callBack.onError(SHARE_ERROR_URI_NULL)
            }
        }
        // Text and stream are handled independently: a SEND carrying both fires two callbacks,
        // text first, and a SEND with neither gets SHARE_ERROR_URI_NULL.
        if (Intent.ACTION_SEND == action) {
            val sendText = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (sendText != null) {
                dispatchShareContent(mimeType, sendText, callBack)
            }
            val sendFileUrl: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            if (sendFileUrl != null) {
                val fileUriPath = FileIconUtils.getFilePath(context, sendFileUrl)
                if (fileUriPath != null && !isInsideAppData(context, fileUriPath)) {
                    dispatchShareContent(mimeType, fileUriPath, callBack, sendFileUrl)
                } else {
                    callBack.onError(SHARE_ERROR_FILE_ERROR)
                }
            } else if (sendText == null) {
                callBack.onError(SHARE_ERROR_URI_NULL)
            }
        }
    }

    /**
     * 分发分享内容
     */
    private fun dispatchShareContent(
        mimeType: String?,
        content: String,
        callBack: ShareCallback,
        fileUrl: Uri? = null
    ) {
        when {
            // Only an exact "text/plain" match counts as text; a type with parameters, or no type,
            // goes to the file branch.
            mimeType == MIME_TYPE_TEXT -> callBack.onText(content)
            // onImage gets content without an existence check; under an image type, a SEND's
            // EXTRA_TEXT reaches it too.
            mimeType?.startsWith(MIME_TYPE_IMAGE) == true -> callBack.onImage(content)
            else -> handleFileOrUri(content, fileUrl, callBack)
        }
    }

    /**
     * 处理文件或URI的回调
     */
    private fun handleFileOrUri(content: String, fileUrl: Uri?, callBack: ShareCallback) {
        // An existing path outside app data is used as is. Otherwise the Uri's data column is
        // tried, and that path is also checked against app data.
        var truePath = File(content).exists() && !isInsideAppData(BaseDataInit.instance, content)
        if (truePath) {
            callBack.onFile(content)
        } else {
            // A SEND text under a type such as text/html arrives with fileUrl null, so unless the
            // text names an existing file, the result is SHARE_ERROR_URI_NULL.
            if (fileUrl != null) {
                // Both the resolver and the app-data check use the BaseDataInit.instance context,
                // not the one passed to handleShareIntent.
                val contentResolver = BaseDataInit.instance.contentResolver
                val uriPath1 =
                    FileIconUtils.getDataColumn(contentResolver, fileUrl, FileIconUtils.getDataColumnName())
                truePath = uriPath1 != null && File(uriPath1).exists()
                    && !isInsideAppData(BaseDataInit.instance, uriPath1)
                if (truePath) {
                    callBack.onFile(uriPath1!!)
                } else {
                    callBack.onError(SHARE_ERROR_FILE_ERROR)
                }
            } else {
                callBack.onError(SHARE_ERROR_URI_NULL)
            }
        }
    }

    const val SHARE_ERROR_FILE_ERROR = 0
    const val SHARE_ERROR_URI_NULL = 1

    private const val MIME_TYPE_IMAGE = "image/"
    private const val MIME_TYPE_TEXT = "text/plain"

    /**
     * Each handleShareIntent call ends in at least one and at most two of these; onError receives
     * SHARE_ERROR_FILE_ERROR or SHARE_ERROR_URI_NULL.
     */
    interface ShareCallback {
        fun onNoContent()

        fun onError(type: Int)

        fun onImage(content: String)

        fun onText(content: String)

        fun onFile(content: String)
    }
}
