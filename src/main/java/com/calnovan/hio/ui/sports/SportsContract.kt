/*
 * Presenter contract bound to SportsView; it adds no members of its own.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.park.base.ui.Presenter

interface SportsContract : Presenter<SportsView>
