/*
 * Groups outside contacts into managed, shared and company lists, plus a total count.
 */
package com.calnovan.hio.data.entity

data class OutsideMainWrapper(
    val iManagered: List<OutSideContactsBean>,
    val iShared: List<OutSideContactsBean>,
    val iCompany: List<OutSideContactsBean>,
    val count: Int = 0,   //满足条件人员的总数量
)
