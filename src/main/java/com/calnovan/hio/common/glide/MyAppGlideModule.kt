/*
 * Application Glide module with no custom configuration.
 */
package com.calnovan.hio.common.glide

class MyAppGlideModule: com.bumptech.glide.module.AppGlideModule()
