/*
 * Subclasses Glide's AppGlideModule without overriding anything, so all of its inherited defaults
 * remain.
 */
package com.calnovan.park.base.utils

import com.bumptech.glide.module.AppGlideModule

class MyAppGlideModule : AppGlideModule()
