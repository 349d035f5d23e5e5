/*
 * Presenter contract binding group member presenters to GroupMemberView; it adds no methods.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface GroupMemberContract : Presenter<GroupMemberView>
