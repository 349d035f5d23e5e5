/*
 * Builds and shows the app's AlertDialogs: a message box, a contact card for calling, send-message
 * confirmations, a permission explanation and a runtime permission request. The custom dialogs
 * follow one order: inflate a layout, create and show the dialog, then look up views in that
 * layout and fill them. The dialog itself is passed to the click listeners. The five short show
 * methods all lead to showPermissionDialog with no listener.
 */
package com.calnovan.hio.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.calnovan.hio.AppInfo
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.ui.setting.DismissDialogClickListener
import com.calnovan.hio.widget.AvatarItem
import com.yanzhenjie.permission.AndPermission

object DialogUtil {

    /**
     * Plain message with one OK button; its null listener just lets the dialog close.
     */
    fun showMessage(activity: Activity, msg: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.cc_sports_ok, null)
        builder.show()
    }

    /**
     * Shows a contact card sized to five sevenths of the screen width, with office and mobile
     * numbers that can be tapped. A number that is null or empty is hidden.
     */
    fun showCallPhoneDialog(context: Activity, name: String?, avatarUrl: String?, mobile: String?, defaultAvatar: Int?, officeNumber: String?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_speech_call_phone, null)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.show()
        val windowManager = context.windowManager
        val display = windowManager.getDefaultDisplay()
        val lp = alertDialog.getWindow()!!.getAttributes()
        // Divides before multiplying, so a 1080 px wide display gives 1080 / 7 = 154, times 5 =
        // 770 px.
        lp.width = display.getWidth() / 7 * 5
        alertDialog.getWindow()!!.setAttributes(lp)
        val callAvatar = view.findViewById<View>(R.id.call_phone_avatar) as AvatarItem
        val callName = view.findViewById<View>(R.id.call_phone_name) as TextView
        val callPhoneLayout = view.findViewById<View>(R.id.call_phone_office_number_line) as View
        val callOfficeNumber = view.findViewById<View>(R.id.call_phone_office_number) as TextView
        val callMobile = view.findViewById<View>(R.id.call_phone_mobile) as TextView
        val callAction = view.findViewById<View>(R.id.call_phone_action) as TextView
        val cancel = view.findViewById<View>(R.id.call_phone_cancel) as TextView
        AvatarLoader.loadDefaultAvatar(context, callAvatar, avatarUrl, defaultAvatar)
        callName.text = name
        // With neither number, the action label switches to the no-number text; the checks below
        // hide both number rows.
        if (TextUtils.isEmpty(officeNumber) && TextUtils.isEmpty(mobile)) {
            callAction.text = BaseDataInit.getApplication().getString(R.string.speech_find_no_number)
        }
        if (TextUtils.isEmpty(officeNumber)) {
            // Hiding the row line as well as the number leaves no empty office row behind.
            callPhoneLayout.visibility = View.GONE
            callOfficeNumber.visibility = View.GONE
        } else {
            callOfficeNumber.text = officeNumber
            // Each number's listener gets the dialog, that number and the activity, so it can use
            // the number and reach the dialog.
            callOfficeNumber.setOnClickListener(CallDialogClickListener(alertDialog, officeNumber, context))
        }
        if (TextUtils.isEmpty(mobile)) {
            callMobile.visibility = View.GONE
        } else {
            callMobile.text = mobile
            callMobile.setOnClickListener(CallNumberClickListener(alertDialog, mobile, context))
        }
        cancel.setOnClickListener(DismissDialogClickListener(alertDialog))
    }

    /**
     * Confirmation card with back-key and outside-tap cancelling turned off, leaving the two
     * buttons as the way out. Each button wraps the caller's listener, which may be null, together
     * with the dialog.
     */
    fun showSendMsgConfirmDialog(context: Activity, type: Int, name: String?, avatarUrl: String?, placeholder: Int?, ensureListener: View.OnClickListener?, cancelListener: View.OnClickListener?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_send_msg_confirm, null)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        val targetName = view.findViewById<View>(R.id.send_msg_confirm_name) as TextView
        val cancel = view.findViewById<View>(R.id.confirm_cancel) as TextView
        val ensure = view.findViewById<View>(R.id.confirm_ensure) as TextView
        val avatarView = view.findViewById<View>(R.id.send_msg_confirm_avatar) as AvatarItem
        // A type equal to AppInfo.groupType() picks the group image; any other type gets the
        // default avatar with placeholder.
        if (type == AppInfo.groupType()) {
            AvatarLoader.loadGroupImage(context, avatarView, avatarUrl)
        } else {
            AvatarLoader.loadDefaultAvatar(context, avatarView, avatarUrl, placeholder)
        }
        targetName.text = name
        cancel.setOnClickListener(DismissAfterClickListener(cancelListener, alertDialog))
        ensure.setOnClickListener(DismissAfterClickWrapper(ensureListener, alertDialog))
    }

    /**
     * Non-cancelable explanation of a needed permission. The positive button is handled with the
     * context. The negative one wraps the optional listener, which stays null when called from the
     * short aliases below.
     */
    fun showPermissionDialog(context: Context, @StringRes messageRes: Int, listener: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(context).setCancelable(false)
                .setTitle(R.string.permission_title)
                .setMessage(context.getString(messageRes))
                .setPositiveButton(R.string.permission_message_go_setting, PermissionSettingsClickListener(context))
                .setNegativeButton(R.string.permission_message_cancel, ChainedDialogClickListener(listener))
                .show()
    }

    /**
     * Asks at runtime for storage read and write, camera and microphone in one request. The
     * outcome goes to the granted callback wrapping callback, or to the denied handler built on
     * the activity.
     */
    fun requestPermissions(context: Activity, callback: ActionCallback) {
        val permissionRequest = AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(PermissionGrantedCallback(callback))
                .onDenied(PermissionDeniedHandler(context))
        // Building the request does nothing by itself; only start() runs it.
        permissionRequest.start()
    }

    // The names the permission callbacks use for the same settings dialog.
    fun show(context: Context, @StringRes messageRes: Int) = showPermissionDialog(context, messageRes)

    fun showDialog(context: Context, @StringRes messageRes: Int) = showPermissionDialog(context, messageRes)

    fun showAlert(context: Context, @StringRes messageRes: Int) = showPermissionDialog(context, messageRes)

    fun showMessageDialog(context: Context, @StringRes messageRes: Int) = showPermissionDialog(context, messageRes)

    fun showPermissionDeniedDialog(context: Context, @StringRes messageRes: Int) = showPermissionDialog(context, messageRes)

    /** Asks to confirm starting the meeting with the picked members; listener runs on ensure. */
    fun showConfirm(activity: android.support.v4.app.FragmentActivity, listener: com.calnovan.hio.widget.dialog.OnConfirmListener) {
        // The confirmation text is fixed to the meeting-start string; only the listener varies
        // between callers.
        val fragment = com.calnovan.hio.widget.dialog.DialogConfirmFragment.createInstance(activity.getString(R.string.audio_meeting_start_confirm))
        fragment.setOnConfirmListener(listener)
        // The tag "meeting_confirm" lets the fragment be found again in the support fragment
        // manager.
        fragment.show(activity.supportFragmentManager, "meeting_confirm")
    }

    /**
     * The send-message confirmation of showSendMsgConfirmDialog for a dialog's own listeners: each
     * button hands the dialog to its listener, which dismisses it.
     */
    fun showSendDialog(context: Activity, type: Int, name: String?, avatarUrl: String?, gender: Int?,
                       ensureListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_send_msg_confirm, null)
        val alertDialog = AlertDialog.Builder(context).setView(view).create()
        // With back and outside taps off, the dialog stays open until a listener dismisses it.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // gender takes the place of placeholder in showSendMsgConfirmDialog, as the extra argument
        // for a non-group avatar.
        val avatarView = view.findViewById<AvatarItem>(R.id.send_msg_confirm_avatar)
        if (type == AppInfo.groupType()) {
            AvatarLoader.loadGroupImage(context, avatarView, avatarUrl)
        } else {
            AvatarLoader.loadDefaultAvatar(context, avatarView, avatarUrl, gender)
        }
        view.findViewById<TextView>(R.id.send_msg_confirm_name).text = name
        // The buttons report BUTTON_NEGATIVE and BUTTON_POSITIVE, as built-in AlertDialog buttons
        // would, so one listener can tell them apart.
        view.findViewById<View>(R.id.confirm_cancel).setOnClickListener {
            cancelListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE)
        }
        view.findViewById<View>(R.id.confirm_ensure).setOnClickListener {
            ensureListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE)
        }
    }
}
