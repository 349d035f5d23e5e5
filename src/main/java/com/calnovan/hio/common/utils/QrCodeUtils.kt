/*
 * Encodes a string as a QR code bitmap of size 500 through the zxing scanner's QREncode builder,
 * drawn in the app_black color on a transparent background, with the content typed as plain text.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.mylhyl.zxing.scanner.encode.QREncode
import com.calnovan.hio.R

object QrCodeUtils {
  fun createQrCodeBitmap(context: Context, content: String): Bitmap {
    return QREncode.Builder(context)
        .setColor(ContextCompat.getColor(context, R.color.app_black))
        .setBackgroundColor(Color.TRANSPARENT)
        .setParsedResultType(com.google.zxing.client.result.ParsedResultType.TEXT)
        .setContents(content)
        .setSize(500)
        .build()
        .encodeAsBitmap()
  }
}
