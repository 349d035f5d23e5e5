package com.calnovan.park.xinzhou.ui

/**
 * Gives the click listeners of a screen its presenter.
 */
internal fun presenterOf(activity: PushNoticeSettingActivity): MinePresenterImpl = activity.mPresenter

internal fun presenterOf(activity: MainMineSexSelectActivity) = activity.mPresenter
