/*
 * Immutable bundle of the values for one notification, with value equality: two instances are
 * equal and hash alike when all ten properties match.
 */
package com.calnovan.hio.common.utils

import android.content.Intent
import android.graphics.Bitmap

internal class NotificationParams(
  val cid: String,
  val notificationType: String,
  val title: String,
  val content: String,
  val number: Int,
  val isDetail: Boolean = true,
  val isSound: Boolean = true,
  val isVibrate: Boolean = false,
  val preIntent: Intent? = null,
  val bigIconBitmap: Bitmap? = null
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NotificationParams) return false
    // preIntent and bigIconBitmap are compared with their own equals, and null equals only null.
    return cid == other.cid
        && notificationType == other.notificationType
        && title == other.title
        && content == other.content
        && number == other.number
        && isDetail == other.isDetail
        && isSound == other.isSound
        && isVibrate == other.isVibrate
        && preIntent == other.preIntent
        && bigIconBitmap == other.bigIconBitmap
  }

  override fun hashCode(): Int {
    // Mixes the same ten properties as equals with multiply-by-31 steps, booleans as 1 or 0 and
    // null as 0, so equal instances always get equal hashes.
    var result = cid.hashCode()
    result = 31 * result + notificationType.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + content.hashCode()
    result = 31 * result + number
    result = 31 * result + (if (isDetail) 1 else 0)
    result = 31 * result + (if (isSound) 1 else 0)
    result = 31 * result + (if (isVibrate) 1 else 0)
    result = 31 * result + (preIntent?.hashCode() ?: 0)
    result = 31 * result + (bigIconBitmap?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Prints every property, with the Intent and the Bitmap shown through their own toString.
    return "NotificationParams(cid=$cid, notificationType=$notificationType, title=$title, content=$content, number=$number, isDetail=$isDetail, isSound=$isSound, isVibrate=$isVibrate, preIntent=$preIntent, bigIconBitmap=$bigIconBitmap)"
  }
}
