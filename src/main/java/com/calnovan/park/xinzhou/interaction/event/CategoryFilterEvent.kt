package com.calnovan.park.xinzhou.interaction.event

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Carries the category filter chosen for the interaction activity list.
 */
class CategoryFilterEvent(val data: List<MultiItemEntity>)
