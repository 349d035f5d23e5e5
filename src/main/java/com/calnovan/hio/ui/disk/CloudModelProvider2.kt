/*
 * Function object that builds a new CloudModel each time it is invoked.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

//创建云盘处理对象
internal object CloudModelProvider2 : () -> CloudModel {
    override fun invoke() = CloudModel()
}
