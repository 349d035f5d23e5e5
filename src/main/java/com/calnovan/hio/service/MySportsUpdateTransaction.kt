/*
 * Realm transaction that records the step count held on a SportsService. Inside the transaction it
 * passes sportsCount and service.steps to RLMMySportsHelper, posts the resulting value on the
 * default EventBus, and then sets service.steps back to zero.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.event.SportsUpdatedEvent
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

internal class MySportsUpdateTransaction(
    private val realm: Realm,
    val service: SportsService,
    val sportsCount: Float
) : Realm.Transaction {
    override fun execute(transactionRealm: Realm) {
        RLMMySportsHelper.getInstance().apply {
            val currentSports = updateMySportsAfterKitKat(realm, sportsCount, service.steps)
            EventBus.getDefault().post(SportsUpdatedEvent(currentSports, 0, 0, 0))
            // The reset runs after the steps were read and the event was posted, so the same steps
            // are not handed to the helper again by a later transaction.
            service.steps = 0
        }
    }
}
