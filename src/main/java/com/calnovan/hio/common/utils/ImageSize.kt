/*
 * Holds an image's width and height as an immutable value pair.
 */
package com.calnovan.hio.common.utils

data class ImageSize(
  val width: Int,
  val height: Int
)
