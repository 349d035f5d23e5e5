/*
 * Types a presenter whose attached view is a ConversationView.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.Presenter

interface ConversationViewContract : Presenter<ConversationView>
