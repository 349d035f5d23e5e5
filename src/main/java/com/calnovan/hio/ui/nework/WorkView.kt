/*
 * Declares the work page contract as a Presenter of NeworkView, adding no members.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.park.base.ui.Presenter

interface WorkView : Presenter<NeworkView>
