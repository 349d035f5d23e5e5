package com.calnovan.hio.data.net

/**
 * The hio API client under the name most callers use: ApiManager.instance.create(Api::class.java).
 */
typealias ApiManager = ApiClient
