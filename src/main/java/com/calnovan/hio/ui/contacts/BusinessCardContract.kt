package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * 好友名片
 */
interface BusinessCardContract : Presenter<BusinessCardView>
