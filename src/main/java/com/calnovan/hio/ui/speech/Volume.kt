package com.calnovan.hio.ui.speech

/**
 * Description : 音量，-1 表示没有
 *
 */
data class Volume(val volumePercent: Int = -1,           // 当前音量占最大音量的百分比
                  val volume: Int = -1)                  // 当前音量
