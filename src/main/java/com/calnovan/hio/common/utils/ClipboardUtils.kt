/*
 * Launches system apps for contact, email, SMS and dial actions, and copies text to the clipboard.
 * Each launcher builds an implicit intent and checks that some activity can resolve it. It starts
 * that activity if one exists; otherwise it shows a failure toast through ToastUtils instead of
 * throwing.
 */
package com.calnovan.hio.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.calnovan.hio.R

object ClipboardUtils {
    fun insertContact(context: Context, name: String, mobile: String) {
        // Opens the system insert-contact screen prefilled with the name and phone number; the
        // user still confirms the save.
        val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mobile)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showToastRes(context, R.string.work_insert_contacts_failed)
        }
    }

    fun sendEmail(context: Context, email: String) {
        val data = Uri.parse("mailto:$email")
        val intent = Intent(Intent.ACTION_SENDTO, data)
        // Empty CC, subject and body leave the compose screen blank apart from the recipient taken
        // from the mailto URI.
        intent.putExtra(Intent.EXTRA_CC, "")
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        if (intent.resolveActivity(context.packageManager) != null) {
            // A chooser is shown, so the user picks the mail app on each call.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.work_please_select_email_app)))
        } else {
            ToastUtils.showToastRes(context, R.string.work_have_no_available_email_app)
        }
    }

    fun sendSms(context: Context, phone: String) {
        val smsToUri = Uri.parse("smsto:")
        val msgIntent = Intent(Intent.ACTION_VIEW, smsToUri)
        msgIntent.putExtra("address", phone)
        msgIntent.type = "vnd.android-dir/mms-sms"
        if (msgIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(msgIntent)
        } else {
            ToastUtils.showToastRes(context, R.string.contacts_sms_send_failed)
        }
    }

    /**
     * 拨打指定号码
     *
     * @param context 上下文
     * @param mobile  手机号码
     */
    fun dialPhone(context: Context, mobile: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
        // ACTION_DIAL only fills the number into the dialer and does not place the call; the
        // new-task flag lets a non-activity context start it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showToastRes(context, R.string.work_call_phone_failed)
        }
    }

    /** Puts the text on the clipboard and says so. */
    fun copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label and carries only the text; it replaces whatever clip was there
        // before.
        clipboard.primaryClip = ClipData.newPlainText(null, text)
        ToastUtils.showToastRes(context, R.string.copy_success)
    }

    fun copyText(context: Context, text: String) = copy(context, text)
}
