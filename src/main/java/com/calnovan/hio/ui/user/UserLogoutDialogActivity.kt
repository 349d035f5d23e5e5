/*
 * Activity opened by route that shows only a logout confirmation dialog. Confirm shows a loading
 * fragment and sends the logout request through SchedulerUtils, with a UserLogoutCallback that
 * holds this activity and the dialog. Cancel dismisses the dialog and finishes. The subscription
 * is kept in a CompositeDisposable that onDestroy disposes, so a request still running then is
 * dropped. This class calls showLoading itself but not dismissLoading or clearLoginInfo.
 */
package com.calnovan.hio.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.calnovan.hio.R
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.park.base.dialog.LoadingDialogFragment
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.UserSession
import io.reactivex.disposables.CompositeDisposable
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/hio/userlogout")
class UserLogoutDialogActivity : AppCompatActivity() {

    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_logout_dialog)

        showLogoutDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels the pending logout subscription, if there is one.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this).setTitle(R.string.login_logout_title).setPositiveButton(
            R.string.login_confirm
        ) { dialog, _ ->
            logout(dialog)
        }.setNegativeButton(R.string.login_login_out_cancel) { di, _ ->
            di?.dismiss()
            // Finishing closes the activity, since the dialog is all it shows.
            finish()
        }.show().apply {
            // Set after show: back presses and outside taps cannot close the dialog, so only its
            // two buttons leave it.
            setCancelable(false)
            // getButton returns null until the dialog is shown, which is why the colours are set
            // in apply after show().
            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                resources.getColor(R.color.color_4285f4)
            )
            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                resources.getColor(R.color.color_4285f4)
            )
        }
    }

    private fun logout(dialog: DialogInterface) {
        // The loading fragment appears before the request is built. This method never dismisses
        // it.
        showLoading()
        val observable = ApiManager.instance
            .create(UserApi::class.java)
            .logout()
            .map {
                it
            }

        // The request is wrapped by apiTokenBaseObservable (retry on an expired token) before subscribing.
        val retryObservable = SchedulerUtils.apiTokenBaseObservable(observable)

        // The returned Disposable is kept so that onDestroy can cancel the request.
        val subscribe = SchedulerUtils.subscribeObservable(
            retryObservable,
            UserLogoutCallback(this, dialog)
        )

        disposables.add(subscribe)
    }

    fun showLoading(message: String? = null) {
        // One loading fragment is kept under the tag "dialog_loading". An existing one is reused
        // with the new message, and show is skipped if it is already added, so repeated calls do
        // not stack dialogs.
        var fragment =
            supportFragmentManager.findFragmentByTag("dialog_loading") as LoadingDialogFragment?
        fragment = if (fragment == null) {
            LoadingDialogFragment.newInstance(message)
        } else {
            fragment.setMessage(message)
            fragment
        }
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "dialog_loading")
        }
    }

    fun dismissLoading() {
        // Does nothing when no fragment has the tag. dismissAllowingStateLoss allows this call
        // even after the activity state has been saved.
        supportFragmentManager.findFragmentByTag("dialog_loading")
            ?.let { it as LoadingDialogFragment }?.dismissAllowingStateLoss()
    }

    /** Drops the account's tokens and profile and the park's stored login. */
    fun clearLoginInfo() {
        AccountHelper.logout()
        UserSession.clearLoginInfo()
    }
}
