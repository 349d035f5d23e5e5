package com.calnovan.park.xinzhou.event

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * item 集合 event
 */
class ItemListEvent(val items: List<MultiItemEntity>)
