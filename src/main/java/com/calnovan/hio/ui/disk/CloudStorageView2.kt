package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.ui.BaseView

/**
 * Callbacks the storage screen receives while listing cloud storage.
 */
public interface CloudStorageView2 : BaseView {

    /**
     * 显示加载状态
     */
    fun showLoading()

    /**
     * 显示存储列表
     * @param storage 云盘存储
     */
    fun showStorageList(storage: List<CloudStorage>)

    /**
     * 隐藏加载状态
     */
    fun hideLoading()

    /**
     * 未查询到数据
     */
    fun showEmpty()

    /**
     * 显示错误
     * @param errMsg 错误描述
     */
    fun showError(errMsg: String?)
}
