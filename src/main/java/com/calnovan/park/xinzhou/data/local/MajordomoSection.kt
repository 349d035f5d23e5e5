/*
 * Wraps the adapter library's SectionEntity: one constructor makes a header from a string, and the
 * other wraps a MajordomoClassify item.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.SectionEntity

class MajordomoSection : SectionEntity<MajordomoClassify> {
    var tag: String = "0"
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(bean: MajordomoClassify) : super(bean)
}
