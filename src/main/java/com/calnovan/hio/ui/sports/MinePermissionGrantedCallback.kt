/*
 * Once permission is granted, opens the camera through the activity's photoCropper.
 */
package com.calnovan.hio.ui.sports

import com.yanzhenjie.permission.Action

class MinePermissionGrantedCallback<T>(private val activity: SportsMineActivity)
    : Action<List<String>> {

    override fun onAction(grantedData: List<String>) {
        activity.photoCropper.openCamera()
    }
}
