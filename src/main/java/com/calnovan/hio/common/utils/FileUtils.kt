package com.calnovan.hio.common.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Files of the hio module: where downloads, caches and media are kept, file type names and
 * icons, and paths of content Uris.
 */
object FileUtils {

    fun saveBitmap(bitmap: Bitmap): String = FileIconUtils.saveBitmap(BaseDataInit.application, bitmap)

    /** Length of a video in seconds; 0 when the file cannot be read. */
    fun getVideoDuration(path: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            (millis / 1000).toInt()
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }

    fun showKeyboard(context: Context?, editText: EditText) {
        editText.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isFileExists(dir: File, dirName: String, fileName: String): Boolean = File(File(dir, dirName), fileName).exists()

    fun getPathFromUri(context: Context, uri: Uri?): String? = FileIconUtils.getPathFromUri(context, uri)

    fun getImagePath(context: Context, uri: Uri?): String? = FileIconUtils.getPathFromUri(context, uri)

    fun getFilePath(context: Context, uri: Uri?): String? = FileIconUtils.getFilePath(context, uri)

    fun getFileType(fileName: String?): String = FileIconUtils.getFileType(fileName)

    fun getIconRes(fileName: String?): Int = FileIconUtils.getFileIcon(fileName)

    fun getFileIconRes(fileName: String?): Int = FileIconUtils.getFileIcon(fileName)

    fun getFileIcon(fileName: String?): Int = FileIconUtils.getFileIcon(fileName)

    fun getAudioDir(): String = FileIconUtils.dir("audio")

    object FileIconUtils {

        private val IMAGE = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
        private val VIDEO = setOf("mp4", "3gp", "avi", "mov", "mkv", "wmv")
        private val AUDIO = setOf("mp3", "wav", "amr", "aac", "m4a")
        private val DOC = setOf("doc", "docx")
        private val XLS = setOf("xls", "xlsx")
        private val PPT = setOf("ppt", "pptx")
        private val ZIP = setOf("zip", "rar", "7z")
        private val TEXT = setOf("txt", "log")

        /** Kinds the in-app viewer opens; the rest go to another app. */
        private val PREVIEWABLE = IMAGE + DOC + XLS + PPT + TEXT + "pdf"

        /** Root folder of the module's files, ending in a separator. */
        val basePath: String
            get() {
                val app = BaseDataInit.application
                val root = app.getExternalFilesDir(null) ?: app.filesDir
                return root.absolutePath + File.separator + "hio" + File.separator
            }

        /** Folder of chat attachments, without a trailing separator. */
        val directory: String
            get() = dir("chat").trimEnd(File.separatorChar)

        /** Cloud files opened for viewing from the personal disk. */
        val personCacheFilePath: String
            get() = dir("cloud" + File.separator + "person")

        /** The folder under basePath, created when missing, ending in a separator. */
        internal fun dir(name: String): String {
            val folder = File(basePath + name)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folder.absolutePath + File.separator
        }

        @JvmName("basePathOf")
        fun getBasePath(): String = basePath

        fun getDownloadPath(): String = dir("download")

        fun getDownloadDir(): String = dir("download")

        fun getCloudRootDir(): String = dir("cloud")

        fun getCacheDir(): String = dir("cache")

        fun getImageDirectory(): String = dir("image")

        fun getVideoSavePath(): String = dir("video")

        fun getFilePath(fileName: String): String = getDownloadPath() + fileName

        /** "report.PDF" gives ".pdf"; a name without a dot gives "". */
        fun getSuffix(fileName: String?): String {
            val name = fileName ?: return ""
            val dot = name.lastIndexOf('.')
            return if (dot < 0) "" else name.substring(dot).toLowerCase(Locale.ROOT)
        }

        private fun extension(name: String?): String = getSuffix(name).trimStart('.').ifEmpty {
            // A bare extension such as "pdf" is passed as is.
            (name ?: "").toLowerCase(Locale.ROOT)
        }

        /** The file's type as the meetings' document share checks it: its extension with the dot, ".txt" (see getSuffix). */
        fun getFileType(fileName: String?): String = getSuffix(fileName)

        /** The kind of the file by its extension: image, video, audio, doc, xls, ppt, pdf, zip, txt or file. */
        private fun kind(fileName: String?): String {
            val ext = extension(fileName)
            return when (ext) {
                in IMAGE -> "image"
                in VIDEO -> "video"
                in AUDIO -> "audio"
                in DOC -> "doc"
                in XLS -> "xls"
                in PPT -> "ppt"
                in ZIP -> "zip"
                in TEXT -> "txt"
                "pdf" -> "pdf"
                else -> "file"
            }
        }

        fun getFileIcon(fileName: String?): Int = when (kind(fileName)) {
            "image" -> R.drawable.ic_file_image
            "video" -> R.drawable.ic_file_video
            "audio" -> R.drawable.ic_file_audio
            "doc" -> R.drawable.ic_file_doc
            "xls" -> R.drawable.ic_file_xls
            "ppt" -> R.drawable.ic_file_ppt
            "pdf" -> R.drawable.ic_file_pdf
            "zip" -> R.drawable.ic_file_zip
            "txt" -> R.drawable.ic_file_txt
            else -> R.drawable.ic_file_unknown
        }

        fun getFileIconRes(fileName: String?): Int = getFileIcon(fileName)

        fun getFileTypeIcon(fileName: String?): Int = getFileIcon(fileName)

        fun getIconResource(fileName: String?): Int = getFileIcon(fileName)

        fun isPreviewable(extension: String): Boolean = extension(extension) in PREVIEWABLE

        fun isPreviewSupported(extension: String): Boolean = isPreviewable(extension)

        fun isViewable(type: String): Boolean = isPreviewable(type)

        fun isSupportedFile(extension: String): Boolean = kind(extension) != "file"

        fun getMimeType(file: File): String =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file.name)) ?: "*/*"

        /** Opens the file in an app that shows its type; name, when given, decides the type. */
        fun openFile(activity: Activity, path: String, name: String? = null) {
            val file = File(path)
            if (!file.exists()) {
                ToastUtils.showToastRes(activity, R.string.error_file_not_exits)
                return
            }
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".file.provider", file)
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(name ?: file.name)) ?: "*/*"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                ToastUtils.showToastRes(activity, R.string.error_file_no_app)
            }
        }

        /** Writes the bitmap as a JPEG into the image folder and returns its path. */
        fun saveBitmap(context: Context, bitmap: Bitmap): String {
            val file = File(getImageDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            return file.absolutePath
        }

        fun getDataColumnName(): String = MediaStore.MediaColumns.DATA

        /** The column of the Uri's row, or null when the provider has none. */
        fun getDataColumn(resolver: ContentResolver, uri: Uri?, column: String): String? {
            if (uri == null) return null
            return try {
                resolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null
                }
            } catch (e: RuntimeException) {
                null
            }
        }

        /** A file Uri gives its path; a content Uri the path its provider reports. */
        fun getPathFromUri(context: Context, uri: Uri?): String? {
            if (uri == null) return null
            if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
            return getDataColumn(context.contentResolver, uri, getDataColumnName())
        }

        fun getPath(context: Context, uri: Uri?): String? = getPathFromUri(context, uri)

        /** Like getPathFromUri, but a content Uri without a readable path is copied to the cache. */
        fun getFilePath(context: Context, uri: Uri?): String? {
            val path = getPathFromUri(context, uri)
            if (path != null && File(path).exists()) return path
            return uri?.let { copyToLocal(context.contentResolver, it, getCacheDir()) }
        }

        /** Copies the Uri's content into the folder and returns the new file's path. */
        fun copyToLocal(resolver: ContentResolver, uri: Uri, dir: String): String? {
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString()
            val target = File(dir, name)
            return try {
                resolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(target).use { input.copyTo(it) }
                    target.absolutePath
                }
            } catch (e: Exception) {
                null
            }
        }

        /** The transfer menu of a cloud file: a list whose rows go to the listener. */
        fun showTransmitTitleListView(activity: Activity, itemClickListener: View.OnClickListener) {
            val listView = ListView(activity)
            listView.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1,
                    activity.resources.getStringArray(R.array.disk_transmit_titles))
            val dialog = AlertDialog.Builder(activity).setView(listView).show()
            listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view: View?, position, id ->
                dialog.dismiss()
                itemClickListener.onClick(view ?: listView)
            }
        }
    }
}
