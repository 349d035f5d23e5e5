package com.calnovan.hio.ui.contacts

/**
 * Paths of the screens that contacts opens by route.
 */
object RouteConfig {
    const val APP_CAPTURE = "/hio/capture"
}
