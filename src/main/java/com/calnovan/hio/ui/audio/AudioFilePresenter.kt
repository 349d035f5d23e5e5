/*
 * Presenter contract bound to AudioFileView, with no members of its own.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.park.base.ui.Presenter

interface AudioFilePresenter : Presenter<AudioFileView>
