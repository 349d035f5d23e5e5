/*
 * Declares a presenter contract bound to CloudStorageView and adds no members of its own.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface CloudMoveView : Presenter<CloudStorageView>
