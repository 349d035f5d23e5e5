/*
 * Wraps a list of OrgMember, and data-class equality compares the lists' contents.
 */
package com.calnovan.hio.event

import com.calnovan.hio.data.org.OrgMember

data class CooperateCompanyEvent(val memberList: List<OrgMember>)
