package com.calnovan.hio.ui.contacts

import android.content.Context
import com.calnovan.hio.data.local.CacheHelper

/**
 * The signed-in user's current company, as the contacts screens compare it with list items.
 */
object UserManager {

    /**
     * The current company is the tenant the user last switched to (cached tendId); null before any.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getCompanyID(context: Context): String? = CacheHelper.tendId
}
