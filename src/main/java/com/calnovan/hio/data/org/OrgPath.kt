/*
 * Holds an organization's id and name, plus optional sid and type, as a Serializable value.
 */
package com.calnovan.hio.data.org

import java.io.Serializable

data class OrgPath(
    val orgId: String,
    val orgName: String,
    val orgSid: String = "",
    val orgType: String = ""
) : Serializable
