/*
 * Presenter contract whose view type is ProfileView2; it adds no members.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface ProfileContract : Presenter<ProfileView2>
