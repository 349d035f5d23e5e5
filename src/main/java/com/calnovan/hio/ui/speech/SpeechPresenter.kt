package com.calnovan.hio.ui.speech

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract of the voice assistant.
 */
interface SpeechPresenter : Presenter<SpeechView>
