package com.calnovan.park.xinzhou.download

/**
 * Description : 删除事件
 */
class DeleteEvent
