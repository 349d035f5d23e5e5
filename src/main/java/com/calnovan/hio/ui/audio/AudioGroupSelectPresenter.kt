/*
 * Presenter contract bound to AudioGroupSelectView, with no members of its own.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.park.base.ui.Presenter

interface AudioGroupSelectPresenter : Presenter<AudioGroupSelectView>
