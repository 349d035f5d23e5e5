/*
 * Contract for serializable wheel entries that supply a display name.
 */
package com.calnovan.hio.widget

import java.io.Serializable

interface WheelItem : Serializable {

    fun getCustomName(): String

}
