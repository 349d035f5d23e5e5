/*
 * Defines the supported share platform keys and turns a list of keys into display rows for
 * ShareDialog. Each recognised key maps to a fixed icon, a fixed name resource and the key itself.
 */
package com.calnovan.park.share

import com.calnovan.park.base.R

object SharePlatforms {
    private val platformIcons: List<Int>
            = listOf(
            R.drawable.ic_share_wx_friend
            ,R.drawable.ic_share_wechat_moment
            ,R.drawable.ic_share_qq
            ,R.drawable.ic_share_qzone
            ,R.drawable.ic_share_weibo

    )
    private val platformNames: List<Int>
            = listOf(
            R.string.share_share_wechat_friend
            ,R.string.share_share_wechat_moment
            ,R.string.share_share_qq
            ,R.string.share_share_qzone
            ,R.string.share_share_weibo)

    /**
     * The five keys here are the only ones buildPlatforms and ShareDialog2.share recognise, and
     * their order is the grid order.
     */
    private val platformKeys: List<String>
            = listOf(
            "WECHAT_FRIEND"
            ,"WECHAT_MOMENTS"
            ,"TENCENT_QQ"
            ,"TENCENT_QZONE"
            ,"SINA_WEIBO")

    fun getPlatformKeys(): List<String>{
        // Returns the same read-only list instance on every call.
        return platformKeys
    }

    /**
     * Rows come out in the order of the input keys. Unknown keys are skipped, and a duplicated key
     * yields a duplicated row, so ["SINA_WEIBO", "X", "SINA_WEIBO"] gives two Weibo rows.
     */
    fun buildPlatforms(platforms: ArrayList<String>): List<SharePlatformVO> {
        var list : ArrayList<SharePlatformVO> = ArrayList()
        for(name in platforms) {
            when(name){
                "WECHAT_FRIEND" -> {
                    list.add(SharePlatformVO( R.drawable.ic_share_wx_friend, R.string.share_share_wechat_friend, "WECHAT_FRIEND"))
                }
                "WECHAT_MOMENTS" -> {
                    list.add(SharePlatformVO( R.drawable.ic_share_wechat_moment, R.string.share_share_wechat_moment, "WECHAT_MOMENTS"))
                }
                "TENCENT_QQ" -> {
                    list.add(SharePlatformVO( R.drawable.ic_share_qq, R.string.share_share_qq, "TENCENT_QQ"))
                }
                "TENCENT_QZONE" -> {
                    list.add(SharePlatformVO( R.drawable.ic_share_qzone, R.string.share_share_qzone, "TENCENT_QZONE"))
                }
                "SINA_WEIBO" -> {
                    list.add(SharePlatformVO( R.drawable.ic_share_weibo, R.string.share_share_weibo, "SINA_WEIBO"))
                }
            }
        }
        return list
    }
}
