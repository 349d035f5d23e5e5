package com.calnovan.hio

/** AppInfo.ChatIdFactory, imported by this name from the hio package. */
typealias ChatIdFactory = AppInfo.ChatIdFactory
