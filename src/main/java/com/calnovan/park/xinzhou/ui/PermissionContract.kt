/*
 * Presenter contract bound to PermissionView, adding no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface PermissionContract : Presenter<PermissionView>
