/*
 * Presenter contract bound to DiskFileView that adds no members of its own.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface DiskFilePresenter : Presenter<DiskFileView>
