/*
 * View contract that receives the list of permission names that were denied.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView

interface PermissionView : BaseView {

    fun showDeniedPermissions(permissions: List<String>)

}
