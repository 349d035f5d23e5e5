package com.calnovan.hio.data.local

import android.app.Application
import com.calnovan.hio.data.local.db.RLMUpdateLog
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The filtered, grouped and two-key sorted query of RealmHelper.getRecentlyList, run on a model
 * that compiles today (RealmHelper itself does not compile yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmQueryUseTest {

    @Before
    fun openFreshRealm() {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("${UUID.randomUUID()}.realm").build())
    }

    @Test
    fun transactionWritesAndQueryReturnsThemFilteredAndSorted() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                realm.copyToRealm(RLMUpdateLog("a", 2, 2, 30))
                realm.copyToRealm(RLMUpdateLog("b", 2, 2, 30))
                realm.copyToRealm(RLMUpdateLog("c", 2, 1, 20))
                realm.copyToRealm(RLMUpdateLog("d", 3, 2, 40))
                realm.copyToRealm(RLMUpdateLog("e", 2, 0, 50))
            }
        }

        val ids = Realm.getDefaultInstance().use { realm ->
            val query = realm.where(RLMUpdateLog::class.java)
            query.notEqualTo("updateStatus", 0)
            query.beginGroup()
            query.equalTo("updateType", 2)
            query.or()
            query.equalTo("updateType", 1)
            query.endGroup()
            query.sort(arrayOf("updateLocalTime", "updateId"), arrayOf(Sort.DESCENDING, Sort.ASCENDING))
            query.findAll().map { it.updateId }
        }
        assertEquals(listOf("a", "b", "c"), ids)
    }
}
