/*
 * Presenter contract with no methods of its own, bound to PictureAndVideoView.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface MediaListContract : Presenter<PictureAndVideoView>
