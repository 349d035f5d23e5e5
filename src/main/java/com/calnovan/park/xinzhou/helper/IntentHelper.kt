/*
 * Starts system apps for calling, e-mailing and texting. Each method first checks that some
 * activity can handle its intent. When none can, it shows a toast from string resources, so a
 * missing app never makes startActivity throw.
 */
package com.calnovan.park.xinzhou.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calnovan.park.base.utils.ToastHelper
import com.calnovan.park.xinzhou.R

object IntentHelper {

  fun dialPhone(context: Context, mobile: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
    // Needed so the dialer can be started from a non-Activity context such as the application.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
    } else {
      ToastHelper.show(context, R.string.main_call_phone_failed)
    }
  }

  fun sendEmail(context: Context, email: String) {
    val uri = Uri.parse("mailto:$email")
    val intent = Intent(Intent.ACTION_SENDTO, uri)

    // 设置收件人，抄送，标题，内容
    intent.putExtra(Intent.EXTRA_CC, "") // 抄送人
    intent.putExtra(Intent.EXTRA_SUBJECT, "") // 主题
    intent.putExtra(Intent.EXTRA_TEXT, "") // 内容

    if (intent.resolveActivity(context.packageManager) != null) {
      // The chooser lets the user pick among mail apps; the recipient comes only from the mailto
      // URI.
      context.startActivity(Intent.createChooser(intent, context.getString(R.string.main_please_select_email_app)))
    } else {
      ToastHelper.show(context, R.string.main_have_no_available_email_app)
    }
  }

  fun sendSms(context: Context, phone: String) {
    val uri = Uri.parse("smsto:")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.putExtra("address", phone)
    // Setting the type clears the smsto: data set above, so the recipient travels only in the
    // address extra and matching relies on the MIME type.
    intent.type = "vnd.android-dir/mms-sms"
    if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
    } else {
      ToastHelper.show(context, R.string.main_sms_send_failed)
    }
  }

}
