/*
 * Shares a webpage card to QQ through ShareSDK, filled from ShareConfig's content, title, link and
 * image, and reports the outcome to the caller's listener. Construction checks the listed
 * QQ-family client packages and toasts if none is installed, but it does not stop a later call to
 * share.
 */
package com.calnovan.park.share.tencent.qq

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import com.calnovan.park.share.AppInstallChecker
import com.calnovan.park.share.ShareConfig

class QQShare(private val mListener: PlatformActionListener, private val context: Context) {

    init {
        // 判断QQ是否可用
        AppInstallChecker.checkAnyInstalled(arrayOf("com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim"),
                context)
    }


    fun share() {
        val qq = ShareSDK.getPlatform(QQ.NAME)
        val shareParams = Platform.ShareParams()
        shareParams.text = ShareConfig.content
        shareParams.setTitle(ShareConfig.title)
        // QQ takes the link only through the title URL; no separate page URL is set here.
        shareParams.setTitleUrl(ShareConfig.url)
        shareParams.setImageUrl(ShareConfig.imageUrl)
        shareParams.setShareType(Platform.SHARE_WEBPAGE)
        qq.setPlatformActionListener(mListener)
        // 执行图文分享
        qq.share(shareParams)
    }

}
