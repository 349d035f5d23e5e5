package com.calnovan.hio.widget.indexlib.bean

/**
 * Indexed row whose tag comes from the pinyin of getTarget(); the list fills baseIndexPinyin and
 * the tag when it sorts the rows.
 */
abstract class BaseIndexPinyinBean : BaseIndexBean() {
    var baseIndexPinyin: String = ""

    abstract fun getTarget(): String

    open fun isNeedToPinyin(): Boolean = true
}
