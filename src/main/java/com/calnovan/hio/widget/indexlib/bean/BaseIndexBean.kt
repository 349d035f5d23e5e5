package com.calnovan.hio.widget.indexlib.bean

/**
 * A row of an indexed list; rows with the same tag (e.g. an initial letter) are grouped under one
 * header.
 */
abstract class BaseIndexBean {
    var baseIndexTag: String = ""

    open fun getSuspensionTag(): String = baseIndexTag

    open fun isShowSuspension(): Boolean = true
}
