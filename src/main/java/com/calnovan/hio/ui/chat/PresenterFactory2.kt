package com.calnovan.hio.ui.chat

/**
 * Factory for creating ChatPresenter2 instances.
 */
internal object PresenterFactory2 : () -> ChatPresenter2 {
  /**
   * Each call creates a new ChatPresenter2. No instance is cached.
   */
  override fun invoke(): ChatPresenter2 = ChatPresenter2()
}
