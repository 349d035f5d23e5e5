package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * 描述　:新建文件夹
 */
interface DiskOperationPresenter : Presenter<DiskOperationView>
