/*
 * Provides a function that creates a fresh GroupRecordPresenter each time it is invoked.
 */
package com.calnovan.hio.ui.chat

internal inline val groupRecordPresenter: () -> GroupRecordPresenter
    get() = { GroupRecordPresenter() }
