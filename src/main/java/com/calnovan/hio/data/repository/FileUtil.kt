package com.calnovan.hio.data.repository

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Saves the user's QR code picture into the app's picture folder and returns its path.
 */
object FileUtil {

    fun saveCode(context: Context, bitmap: Bitmap): String {
        val dir = context.getExternalFilesDir("Pictures") ?: context.filesDir
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "my_code_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
