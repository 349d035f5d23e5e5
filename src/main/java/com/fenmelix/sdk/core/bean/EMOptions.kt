/*
 * Holds the settings passed to the third-party IM SDK in one mutable data class that Android can
 * flatten into a Parcel. writeToParcel writes the twelve fields in a fixed order. The secondary
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * both lists must always change together.
 */
package com.fenmelix.sdk.core.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 三方 IM SDK 参数集合类
 */
data class EMOptions(
        /**
         * IM REST server 地址
         */
        var restServer: String = "",
        /**
         * IM server 地址
         */
        var imServer: String = "",
        /**
         * IM 文件服务器地址
         */
        var fileServer: String = "",
        /**
         * IM 对应的聊天服务器端口号
         */
        var imPort: Int = 0,
        /**
         * 是否需要自定义IMserver地址
         */
        var enableDNSConfig: Boolean = false,
        /**
         * IM 对应的环信 app key
         */
        var appKey: String = "",
        /**
         * 是否自动登录
         */
        var autoLogin: Boolean = true,
        /**
         * 是否需要手动收好友邀请或进群邀请
         */
        var acceptInvitationAlways: Boolean = true,
        /**
         * 该参数包含了是否需要消息回执和消息送达
         * 因此发送示例如下：
         * <p>
         *   EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
         *   EMTextMessageBody txtBody = new EMTextMessageBody(content);
         *   // 设置消息body体
         *   msg.addBody(txtBody);
         *   msg.setAttribute(requireAck, 属性值);
         *   msg.setAttribute(requireDeliveryAck, 属性值);
         *   // 设置消息接收方
         *   msg.setReceipt(userId);
         *   // 发送消息
         *   EMClient.getInstance().chatManager().sendMessage(msg);
         * </p>
         */
        var requireAck: Boolean = false,
        /**
         * 是否需要消息送达回执
         */
        var requireDeliveryAck: Boolean = false,
        /**
         * 设置是否邀请群需要对方同意,默认为需要(false),true为不需要.
         */
        var autoAcceptGroupInvitation: Boolean = false,
        /**
         *  socket重连的最大次数，默认5次，当次数过多，则不再自动连接
         */
        var maxAutoConnectCount: Int = 5
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
     * flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an instance by reading values by position, in the exact order writeToParcel wrote
     * them; a byte becomes true when it is nonzero. Each readString()!! throws if the parcel holds
     * a null string, so the string fields must never be written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt()
    )

    /**
     * Only assigns the enableDNSConfig property; Kotlin lets a function share the property's name
     * because call syntax tells them apart.
     */
    fun enableDNSConfig(enableDNSConfig: Boolean) {
        this.enableDNSConfig = enableDNSConfig
    }

    /**
     * Writes the fields in declaration order: strings as strings, each Int as an int, and each
     * Boolean as one byte, 1 for true and 0 for false, so autoLogin=true is written as byte 1.
     * Adding or reordering a field here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restServer)
        parcel.writeString(imServer)
        parcel.writeString(fileServer)
        parcel.writeInt(imPort)
        parcel.writeByte(if (enableDNSConfig) 1 else 0)
        parcel.writeString(appKey)
        parcel.writeByte(if (autoLogin) 1 else 0)
        parcel.writeByte(if (acceptInvitationAlways) 1 else 0)
        parcel.writeByte(if (requireAck) 1 else 0)
        parcel.writeByte(if (requireDeliveryAck) 1 else 0)
        parcel.writeByte(if (autoAcceptGroupInvitation) 1 else 0)
        parcel.writeInt(maxAutoConnectCount)
    }

    /**
     * Replaces the generated data-class toString; it prints eleven fields and leaves out
     * maxAutoConnectCount.
     */
    override fun toString(): String {
        return "EMOptions(restServer='$restServer', imServer='$imServer', fileServer='$fileServer', imPort=$imPort, enableDNSConfig=$enableDNSConfig, appKey='$appKey', autoLogin=$autoLogin, acceptInvitationAlways=$acceptInvitationAlways, requireAck=$requireAck, requireDeliveryAck=$requireDeliveryAck, autoAcceptGroupInvitation=$autoAcceptGroupInvitation)"
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name, which is where
     * Android's Parcelable machinery looks up the factory.
     */
    companion object CREATOR : Parcelable.Creator<EMOptions> {
        override fun createFromParcel(parcel: Parcel): EMOptions {
            return EMOptions(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill in.
         */
        override fun newArray(size: Int): Array<EMOptions?> {
            return arrayOfNulls(size)
        }
    }
}
