/*
 * Contract for modules that run setup code on the Application.
 */
package com.calnovan.park.base.ui

import android.app.Application

interface AppInitializer {

    fun initialize(application: Application)

}
