/*
 * Holds the parameters of a share in one global mutable object. Values stay set until overwritten,
 * and every field defaults to 0 or an empty string.
 */
package com.calnovan.park.share

object ShareConfig {
    /**
     * 分享类型。
     * */
    var shareType: Int = 0

    /**
     * 分享标题。
     * */
    var title: String = ""

    /**
     * 分享文本。
     * */
    var content: String? = ""

    /**
     * 分享链接。
     * */
    var url: String = ""

    /**
     * 分享图片本地地址。
     * */
    var imagePath: String = ""

    /**
     * 分享图片网络地址。
     */
    var imageUrl: String = ""

    /**
     * 分享的额外文本。
     * */
    var extraText: String = ""

    /**
     * 分享类型名称。
     */
    var typeName: String = ""
}
