package com.calnovan.hio.common.utils

/** FileUtils.FileIconUtils, imported by this name. */
typealias FileIconUtils = FileUtils.FileIconUtils
