/*
 * Holds one picker row: a drawable id for the icon, a string id for the label, and the platform
 * key that is passed on when the row is tapped.
 */
package com.calnovan.park.share

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

data class SharePlatformVO(@DrawableRes val platformIcon: Int, @StringRes val platformName: Int, val plat: String)
