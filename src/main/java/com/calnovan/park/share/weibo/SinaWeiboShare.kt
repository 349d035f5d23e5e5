/*
 * Posts ShareConfig's text with its link appended, plus its image, to Sina Weibo through ShareSDK,
 * and reports to the given listener.
 */
package com.calnovan.park.share.weibo

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import com.calnovan.park.share.AppInstallChecker
import com.calnovan.park.share.ShareConfig

class SinaWeiboShare(private val mListener: PlatformActionListener, private val context: Context) {
    fun share() {
        val weibo = ShareSDK.getPlatform(SinaWeibo.NAME)
        val shareParams = Platform.ShareParams()
        // The link is joined to the text with one space; for example, content "Hi" and url "u"
        // give "Hi u".
        shareParams.text = ShareConfig.content + " " + ShareConfig.url
        shareParams.imageUrl = ShareConfig.imageUrl
        // 未安装微博客户端时附带链接
        if (!AppInstallChecker.isInstalled("com.sina.weibo", context)) {
            shareParams.url = ShareConfig.url
        }
        // Sent as an image share, unlike the webpage type used for the other platforms.
        shareParams.shareType = Platform.SHARE_IMAGE
        weibo.setPlatformActionListener(mListener)
        // 执行图文分享
        weibo.share(shareParams)
    }
}
