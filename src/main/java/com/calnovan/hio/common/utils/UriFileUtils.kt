/*
 * Copies the content behind a Uri into the app's files directory and returns its absolute path, or
 * null. The copy is named after the last segment of the Uri path. The steps run in order: derive
 * the name, stream the bytes across, then check that the file is there.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

object UriFileUtils {

    fun copyUriToLocal(context: Context, contentUri: Uri): String? {
        val dirPath = context.filesDir
        val lastSegment = getLastSegment(contentUri)
        if (!TextUtils.isEmpty(lastSegment)) {
            // A copy with the same name replaces any earlier file, since FileOutputStream
            // truncates it.
            val file = File(dirPath.toString() + File.separator + lastSegment)
            writeUriToFile(context, contentUri, file)
            // A failed copy deletes the file, so its absence signals failure.
            if (!file.exists()) return null
            return file.absolutePath
        }
        return null
    }

    private fun getLastSegment(uri: Uri?): String? {
        if (uri == null) return null
        val path = uri.path
        // For "/external/images/media/42" the name is "42". A path ending in "/" yields an empty
        // name, which copyUriToLocal rejects.
        val lastIndex = path!!.lastIndexOf('/')
        if (lastIndex != -1) {
            return path.substring(lastIndex + 1)
        }
        return null
    }

    private fun writeUriToFile(context: Context, uri: Uri, file: File) {
        try {
            val input = context.contentResolver.openInputStream(uri)
            // With a null stream no file is created, so copyUriToLocal returns null.
            input ?: return
            val output = FileOutputStream(file)
            copyStream(input, output)
            input.close()
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
        }
    }

    private val BUFFER = 2048

    private fun copyStream(input: InputStream, output: OutputStream): Int {
        var count = 0
        try {
            // use closes the buffered wrappers, and with them the streams passed in, even when a
            // read throws.
            BufferedInputStream(input, BUFFER).use { input ->
                BufferedOutputStream(output, BUFFER).use { out ->
                    var bytes = ByteArray(BUFFER)
                    var num: Int
                    while (true) {
                        num = input.read(bytes, 0, BUFFER)
                        if (num != -1) {
                            output.write(bytes, 0, num)
                            count += num
                        } else {
                            break
                        }
                    }
                    output.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log("FileNewUtils" + Unit)
            // Rethrowing lets writeUriToFile delete the partial file.
            throw e
        }
        return count
    }
}
