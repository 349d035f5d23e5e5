/*
 * A name and mobile pair, both optional, marked Serializable for Java serialization.
 */
package com.calnovan.hio.data.entity

import java.io.Serializable

data class SimplePerson(
    val name: String? = null,
    val mobile: String? = null
) : Serializable
