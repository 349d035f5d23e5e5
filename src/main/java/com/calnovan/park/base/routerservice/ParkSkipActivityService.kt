/*
 * ARouter provider contract that turns a path into an Intent, or null, or supplies a default
 * Intent.
 */
package com.calnovan.park.base.routerservice

import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface ParkSkipActivityService : IProvider {

    fun buildIntent(path: String): Intent?

    fun buildDefaultIntent(): Intent
}
