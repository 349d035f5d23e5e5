/*
 * Loads the DIN medium font from assets, creating a new Typeface on every call.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.graphics.Typeface

object FontManager {

    fun getDinTypeface(context: Context): Typeface {
       return Typeface.createFromAsset(context.assets, "font/din_medium.ttf")
    }
}
