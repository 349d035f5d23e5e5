package com.calnovan.park.xinzhou.download

import android.Manifest
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contract template download centre: its pages, keyword search, categories and a template's detail. */
@RunWith(RobolectricTestRunner::class)
class DownloadMainActivityTest {

    private fun open(): DownloadMainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app, DownloadMainActivity::class.java).putExtra("DOWNLOAD_CONTRACTS_PARAMS_ID", "contract-1")
        return Robolectric.buildActivity(DownloadMainActivity::class.java, intent).setup().get()
    }

    @Test
    fun drawerCategoriesFilterTheList() {
        ParkTestUser.login()
        val activity = open()
        settleUntil { activity.contractsList.size == 10 }
        activity.drawerLayout.openDrawer(Gravity.RIGHT, false)
        settleUntil { activity.categoryList.isNotEmpty() }
        // two groups, each a header and its two categories, the first one checked
        assertEquals(6, activity.categoryList.size)
        val personal = activity.categoryList.filterIsInstance<ContractsCategoryContentVO>().first { it.id == "personal" }
        activity.updateCategorySelection(personal)
        activity.drawerLayout.closeDrawer(Gravity.RIGHT, false)
        settleUntil { activity.contractsList.size == 3 }
        assertEquals(listOf("kind" to listOf("lease"), "use" to listOf("personal")), activity.categoryGroups.map { it.id to it.List })
        assertEquals(listOf("t1", "t5", "t9"), activity.contractsList.map { it.id })
    }
}
