/*
 * Presenter contract bound to SendCodeView, adding no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface SendCodeContract : Presenter<SendCodeView>
