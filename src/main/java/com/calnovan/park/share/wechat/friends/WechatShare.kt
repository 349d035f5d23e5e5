/*
 * Shares a webpage to a WeChat chat through ShareSDK with ShareConfig's text, title, link and
 * image. Construction only toasts if the WeChat package is missing, and share still proceeds.
 */
package com.calnovan.park.share.wechat.friends

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.calnovan.park.share.AppInstallChecker
import com.calnovan.park.share.ShareConfig

class WechatShare(private val mListener: PlatformActionListener, private val context: Context) {

    init {
        // 判断微信是否可用
        AppInstallChecker.checkInstalled("com.tencent.mm", context)
    }


    fun share() {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        val shareParams = Platform.ShareParams()
        shareParams.text = ShareConfig.content
        shareParams.setTitle(ShareConfig.title)
        // WeChat receives the link through setUrl, not through the title URL used for QQ.
        shareParams.setUrl(ShareConfig.url)
        shareParams.setImageUrl(ShareConfig.imageUrl)
        shareParams.setShareType(Platform.SHARE_WEBPAGE)
        wechat.setPlatformActionListener(mListener)
        // 执行图文分享
        wechat.share(shareParams)
    }

}
