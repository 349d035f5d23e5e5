package com.calnovan.hio.ui.audio

import com.calnovan.park.base.ui.Presenter

/**
 * Desc 预览已选择成员
 */
interface SelectPreviewPresenterContract : Presenter<AudioGroupSelectPreviewView>{

}
