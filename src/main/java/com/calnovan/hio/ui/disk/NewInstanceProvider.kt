/*
 * Function object that returns a new CloudFilePresenter3 on each call.
 */
package com.calnovan.hio.ui.disk

//创建云盘prensenter
internal object NewInstanceProvider : () -> CloudFilePresenter3 {
    override fun invoke() = CloudFilePresenter3()
}
