/*
 * Handles the confirm button on SuccessActivity. Register types other than 1, 2 and 4 show a
 * loading dialog and call login3 with the activity's stored mobile and password. Those three types
 * instead open the login route with a bottom-in animation.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R

class SuccessClickListener(private val activity: SuccessActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val registerType = activity.registerFindType
        // Types 4, 1 and 2 go back to the login screen; the others submit first
        if (registerType != 4 &&
            registerType != 1 &&
            registerType != 2
        ) {
            activity.showLoadingDialog()
            activity.mPresenter.login3(activity.mobile, activity.password)
        } else {
            val route = ARouter.getInstance().build("/hio/login")
            route.withTransition(R.anim.activity_bottom_in, 0)
            route.navigation(activity)
            // Finishing after navigation removes this success screen from the back stack.
            activity.finish()
        }
    }
}
