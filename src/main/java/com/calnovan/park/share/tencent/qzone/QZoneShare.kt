/*
 * Shares a webpage to QZone through ShareSDK using ShareConfig's content, title, link and image,
 * and reports results to the given listener. Creating it checks the same QQ-family packages as
 * QQShare and only toasts when none is present.
 */
package com.calnovan.park.share.tencent.qzone

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qzone.QZone
import com.calnovan.park.share.AppInstallChecker
import com.calnovan.park.share.ShareConfig

class QZoneShare(private val mListener: PlatformActionListener, private val context: Context) {
    init {
        AppInstallChecker.checkAnyInstalled(arrayOf("com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim"),
                context)
    }

    fun share() {
        val qzone = ShareSDK.getPlatform(QZone.NAME)
        val shareParams = Platform.ShareParams()
        shareParams.text = ShareConfig.content
        shareParams.setTitle(ShareConfig.title)
        shareParams.setTitleUrl(ShareConfig.url)
        shareParams.setImageUrl(ShareConfig.imageUrl)
        // QZone gets the same link both as title URL and as page URL.
        shareParams.setUrl(ShareConfig.url)
        shareParams.setShareType(Platform.SHARE_WEBPAGE)
        // The listener is attached before share is called, so the outcome is delivered to it.
        qzone.setPlatformActionListener(mListener)
        // 执行图文分享
        qzone.share(shareParams)
    }

}
