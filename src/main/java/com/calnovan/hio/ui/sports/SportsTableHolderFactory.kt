/*
 * Creates a new SportsPresenter each time this object is invoked.
 */
package com.calnovan.hio.ui.sports

private object SportsTableHolderFactory : () -> SportsPresenter {
    override fun invoke() = SportsPresenter()
}
