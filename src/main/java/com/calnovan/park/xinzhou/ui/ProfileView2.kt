/*
 * View interface for ProfileContract; it adds nothing to BaseView.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView

interface ProfileView2 : BaseView
