/*
 * Runs the share for a platform key chosen in ShareDialog after first checking that the matching
 * client is installed. If the client is missing, it shows a short toast from a string resource.
 * Each branch builds a share class for that platform, passing in the listener given to the
 * constructor, and calls share(). A name that matches none of the five keys does nothing.
 */
package com.calnovan.park.share

import com.calnovan.park.base.R
import android.content.Context
import android.widget.Toast
import cn.sharesdk.framework.PlatformActionListener
import com.calnovan.park.share.tencent.qq.QQShare
import com.calnovan.park.share.tencent.qzone.QZoneShare
import com.calnovan.park.share.weibo.SinaWeiboShare
import com.calnovan.park.share.wechat.friends.WechatShare
import com.calnovan.park.share.wechat.moments.WechatMomentsShare

class ShareDialog2 (listener: PlatformActionListener){

    private val listener = listener

    /**
     * The name must be one of the keys from SharePlatforms.getPlatformKeys.
     */
    fun share(name: String, context: Context){

        if(name == "TENCENT_QQ"){
            val checker = AppInstallChecker2
            if (checker.isQqInstalled(context)) {
                val share = QQShare(mListener = listener, context = context)
                share.share()
            } else {
                Toast.makeText(context, R.string.share_qq_client_inavailable, Toast.LENGTH_SHORT).show()
            }
        } else if(name == "TENCENT_QZONE"){
            val checker = AppInstallChecker2
            // QZone sharing is gated by the QQ check and shows the QQ-missing message, as the QQ
            // branch does.
            if (checker.isQqInstalled(context)) {
                val share = QZoneShare(mListener = listener, context = context)
                share.share()
            } else {
                Toast.makeText(context, R.string.share_qq_client_inavailable, Toast.LENGTH_SHORT).show()
            }
        } else if(name == "WECHAT_FRIEND"){
            val checker = AppInstallChecker2
            if (checker.isWeChatInstalled(context)) {
                val share = WechatShare(mListener = listener, context = context)
                share.share()
            } else {
                Toast.makeText(context, R.string.share_wx_client_inavailable, Toast.LENGTH_SHORT).show()
            }
        } else if(name == "WECHAT_MOMENTS"){
            val checker = AppInstallChecker2
            // Both WeChat targets use the same install check and the same missing-client message.
            if (checker.isWeChatInstalled(context)) {
                val share = WechatMomentsShare(mListener = listener, context = context)
                share.share()
            } else {
                Toast.makeText(context, R.string.share_wx_client_inavailable, Toast.LENGTH_SHORT).show()
            }
        }
        else if(name == "SINA_WEIBO"){
            val checker = AppInstallChecker2
            if (checker.isWeiboInstalled(context)) {
                val share = SinaWeiboShare(mListener = listener, context = context)
                share.share()
            } else {
                Toast.makeText(context, R.string.share_sina_weibo_client_inavailable, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
