/*
 * Marker interface with no members, bounding presenter view types.
 */
package com.calnovan.park.base.ui

interface BaseView {
}
