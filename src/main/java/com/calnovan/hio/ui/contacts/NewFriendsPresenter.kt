package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface NewFriendsPresenter : Presenter <NewFriendsView>
