/*
 * Holds one group's record, with empty-string and zero defaults, and makes it Parcelable.
 * writeToParcel writes the thirteen fields in declaration order, and the Parcel constructor reads
 * them back in that same order. The CREATOR companion rebuilds instances from a Parcel and also
 * converts a record into an EMGroup.
 */
package com.fenmelix.sdk.core.group

import android.os.Parcel
import android.os.Parcelable

data class GroupInfo(
        var group_id: String = "",//群id
        var name: String = "",//群名称
        var avatar: String = "",
        val owner_id: String = "",
        var max_user_num: Int = 0,
        var description: String = "",
        var announcement: String = "",
        var is_disturb :Int = 0,
        var is_top :Int = 0,
        var top_time:Long = 0,
        var group_member_num :Int =0,
        var ext: String = "",
        var create_time: Long = 0
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them. A null string read from the
     * Parcel becomes an empty string, so the String fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() ,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() ,
        parcel.readInt() ,
        parcel.readLong() ,
        parcel.readInt() ,
        parcel.readString() ?: "",
        parcel.readLong()
    ) {
    }

    /**
     * Zero reports that the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to field order or types here must be mirrored in the Parcel constructor, or every
     * later read shifts and picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(owner_id)
        parcel.writeInt(max_user_num)
        parcel.writeString(description)
        parcel.writeString(announcement)
        parcel.writeInt(is_disturb)
        parcel.writeInt(is_top)
        parcel.writeLong(top_time)
        parcel.writeInt(group_member_num)
        parcel.writeString(ext)
        parcel.writeLong(create_time)
    }

    /**
     * Naming the companion CREATOR exposes it as the static creator field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<GroupInfo> {

        @JvmStatic
        fun getGroup(info: GroupInfo): EMGroup {
            return toEMGroup(info)
        }

        override fun createFromParcel(parcel: Parcel): GroupInfo {
            return parseParcel(parcel)
        }

        fun parseParcel(parcel: Parcel): GroupInfo {
            return GroupInfo(parcel)
        }
        override fun newArray(size: Int): Array<GroupInfo?> {
            return createArray(size)
        }
         /**
          * Backs newArray with an array of nulls of the requested size.
          */
         fun createArray(size: Int): Array<GroupInfo?> {
             return arrayOfNulls(size)
         }
        /**
         * Copies only the fields set below, so is_disturb, is_top and top_time are not carried
         * over to the EMGroup.
         */
        fun toEMGroup(groupInfo: GroupInfo):EMGroup{
            val group = EMGroup()
            // the group id is stored with a prefix up to the first '_'
            group.groupId = groupInfo.group_id.substring(groupInfo.group_id.indexOf("_") + 1)
            group.name = groupInfo.name
            group.owner = groupInfo.owner_id
            group.announcement = groupInfo.announcement
            group.description = groupInfo.description
            group.maxUserNum = groupInfo.max_user_num
            group.ext = groupInfo.ext
            group.memberCount = groupInfo.group_member_num
            group.creatTime = groupInfo.create_time
            group.avatarURL = groupInfo.avatar
            return group
        }
    }
}
