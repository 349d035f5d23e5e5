/*
 * Provides a function that creates a new GroupMemberPresenter on each call.
 */
package com.calnovan.hio.ui.chat

internal inline val memberPresenter: () -> GroupMemberPresenter
    get() = { GroupMemberPresenter() }
