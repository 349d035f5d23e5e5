/*
 * Holds one contact for an index-sorted list and gives its name to the base class as the text to
 * sort by; a contact marked top skips pinyin conversion and the floating section header.
 */
package com.calnovan.hio.data.entity

import com.calnovan.hio.data.user.User
import com.calnovan.hio.widget.indexlib.bean.BaseIndexPinyinBean
import java.io.Serializable

class ContactsBean : BaseIndexPinyinBean(), Serializable {

    private var isTop: Boolean = false

    var imageUrl: String? = null
    var name: String = ""
    var checkState = 1
    var gender: Int? = 1
    var sortKey: String? = null

    var userId: String? = null

    var job: String? = null

    /**
     * The setter strips every hyphen and whitespace character, so "138-0000 1111" is stored as
     * "13800001111".
     */
    var phonenumber: String = ""
        set(value) {
            field = value.replace("\\-|\\s".toRegex(), "")
        }

    var isFriend = 0
    var user: User? = null
    var starState: Boolean = false
    var regionFlag = 0
    var orgName: String? = null
    var nickName: String? = null
    var notes: String? = null
    var imId: String? = null

    override fun getTarget() = name

    override fun isNeedToPinyin() = !isTop
    override fun isShowSuspension() = !isTop
    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setTop(top: Boolean): ContactsBean {
        isTop = top
        return this
    }

    companion object {
        const val HAS_REGION = 1
        const val IS_FRIEND = 1
    }
}
