/*
 * Empty presenter contract, typed by a BaseView.
 */
package com.calnovan.park.base.ui

interface Presenter<V: BaseView>
