/*
 * View callbacks for a cloud folder screen, covering paging, folder navigation, refresh state,
 * favorite state, toasts and errors. The file-action callbacks (duplicate notice, detail, share,
 * move, delete, rename) all receive the same pair of a CloudCompanyFileExists and its
 * RootPageList. The success callbacks receive only a name.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.data.disk.RootPageListData
import com.calnovan.park.base.ui.BaseView

interface CloudFileView3 : BaseView {

    /**
     * 当前文件夹有重复文件
     */
    fun showFileExists(folder: CloudCompanyFileExists,pageList: RootPageList)

    /**
     * 当前文件夹有重复文件,显示重命名
     */
    fun showFileExistsWithName(folder: CloudCompanyFileExists,pageList: RootPageList,name:String)

    /**
     * 显示分页列表
     */
    fun showPageList(list: RootPageListData)

    /**
     * 显示指定目录下的页面
     * @param fileId 文件夹id
     * @param pageList 分页列表
     */
    fun showFolderPage(fileId: String, pageList: RootPageList)


    /**
     * 显示/隐藏加载状态
     * @param visibility  true为显示,反之隐藏
     */
    fun showRefreshing(visibility: Boolean)

    fun showFileDetail(folder: CloudCompanyFileExists,pageList: RootPageList)

    fun showFileShare(folder: CloudCompanyFileExists,pageList: RootPageList)

    /**
     * Takes a plain flag, so the view learns nothing about which file the state belongs to.
     */
    fun setFavoriteState(favoritesBool: Boolean)

    fun showFileMove(folder: CloudCompanyFileExists,pageList: RootPageList)

    fun showFolderName(name: String)

    fun showFileDelete(folder: CloudCompanyFileExists,pageList: RootPageList)

    fun showDeleteSuccess(name: String)

    fun showFileRename(folder: CloudCompanyFileExists,pageList: RootPageList)

    fun showRenameSuccess(name: String)

    fun showToast(toast:String)

    /**
     * 显示错误提示文字
     * @param errMsg 错误提示文字
     */
    fun showError(errMsg: String?)
}
