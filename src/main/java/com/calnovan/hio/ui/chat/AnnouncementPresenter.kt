/*
 * Declares the presenter contract tied to AnnouncementView, with no methods of its own.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface AnnouncementPresenter : Presenter<AnnouncementView>
