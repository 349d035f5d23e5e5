package com.calnovan.hio.data.local

import android.app.Application
import com.calnovan.hio.data.local.db.RLMUpdateLog
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RLMUpdateLogHelperTest {

    private val helper = RLMUpdateLogHelper.instance

    @Before
    fun openFreshRealm() {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("${UUID.randomUUID()}.realm").build())
    }

    private fun storedStatus(groupId: String): Int? = Realm.getDefaultInstance().use {
        it.where(RLMUpdateLog::class.java).equalTo("updateId", groupId).equalTo("updateType", 2).findFirst()?.updateStatus
    }

    @Test
    fun groupUpdateIsDueUntilItSucceedsAndAgainAfterItFails() {
        assertTrue(helper.isCanUpdateGroup("g1", false))
        assertEquals(0, storedStatus("g1"))

        Realm.getDefaultInstance().use { it.executeTransaction { realm -> helper.setGroupSuccessUpdateTime(realm, "g1") } }
        assertEquals(2, storedStatus("g1"))
        assertFalse(helper.isCanUpdateGroup("g1", false))

        helper.setGroupFailedUpdateTime("g1")
        assertEquals(1, storedStatus("g1"))
        assertTrue(helper.isCanUpdateGroup("g1", false))
    }

    @Test
    fun fixRealmTurnsUnfinishedUpdatesIntoFailures() {
        assertTrue(helper.isCanUpdateGroup("g2", false))
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> helper.fixRealm(realm) } }

        assertEquals(1, storedStatus("g2"))
        assertTrue(helper.isCanUpdateGroup("g2", false))
        Realm.getDefaultInstance().use {
            assertEquals(1L, it.where(RLMUpdateLog::class.java).equalTo("updateId", "g2").count())
        }
    }

    @Test
    fun refusedChecksDoNotPutOffTheNextUpdate() {
        assertTrue(helper.isCanUpdateMyInfo(true))
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> helper.setMyInfoSuccessUpdateTime(realm) } }
        // a forced check waits 10 s from the update: refused at 6 s, let through at 10.5 s
        Thread.sleep(6000)
        assertFalse(helper.isCanUpdateMyInfo(true))
        Thread.sleep(4500)
        assertTrue(helper.isCanUpdateMyInfo(true))
    }
}
