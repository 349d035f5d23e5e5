/*
 * Presenter contract whose view type is ConversationView2, with no members.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.Presenter

interface ConversationContract : Presenter<ConversationView2>
