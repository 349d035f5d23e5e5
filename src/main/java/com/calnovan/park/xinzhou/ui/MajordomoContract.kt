/*
 * Declares a presenter type whose view is MajordomoView and adds no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface MajordomoContract : Presenter<MajordomoView>
