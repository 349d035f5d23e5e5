package com.calnovan.park.xinzhou.ui

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The receipt addresses of Mine: add with the province/city picker, list, edit, delete, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddressJobTest {

    private fun open(type: String, id: String? = null): AddressActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddressActivity::class.java)
                .putExtra("ADDRESS_ACTIVITY_TYPE", type).putExtra("ADDRESS_ACTIVITY_ADDRESS_ID", id)
        return Robolectric.buildActivity(AddressActivity::class.java, intent).setup().get()
    }

    private fun AddressActivity.fill(name: String, mobile: String, detail: String) {
        findViewById<EditText>(R.id.etAddressName).setText(name)
        findViewById<EditText>(R.id.etAddressMobile).setText(mobile)
        findViewById<EditText>(R.id.etAddressDetail).setText(detail)
    }

    private fun View.findText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    @Test
    fun addedAddressWithPickedAreaIsListed() {
        val user = ParkTestUser.login()
        val activity = open("ADDRESS_ACTIVITY_ADD")
        activity.fill("张三", "13912345678", "建国路1号")
        activity.findViewById<View>(R.id.tvAddressArea).performClick()
        val submit = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findText("确定") }.firstOrNull() }
        settleUntil { submit() != null }
        submit()!!.performClick()
        assertEquals("北京市", activity.findViewById<TextView>(R.id.tvAddressArea).text.toString())
        activity.findViewById<View>(R.id.tvConfirm).performClick()
        settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)

        val stored = user.park("v1/area/list").getAsJsonArray("list")
        assertEquals(1, stored.size())
        val id = stored[0].asJsonObject.get("id").asString
        val detail = user.park("v1/area/detail", "{\"id\":\"$id\"}")
        assertEquals("110000", detail.get("provinceId").asString)
        assertEquals("110100", detail.get("cityId").asString)

        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        settleUntil { recycler.adapter!!.itemCount > 0 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 720, 1280)
        assertEquals(1, recycler.adapter!!.itemCount)
        val row = recycler.getChildAt(0)
        assertEquals("张三", row.findViewById<TextView>(R.id.tvAddressName).text.toString())
        assertEquals("北京市建国路1号", row.findViewById<TextView>(R.id.tvAddressDetail).text.toString())
    }

    @Test
    fun invalidFormIsRefusedBeforeTheServer() {
        val user = ParkTestUser.login()
        val activity = open("ADDRESS_ACTIVITY_ADD")
        activity.fill("", "13912345678", "建国路1号")
        activity.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(activity.getString(R.string.mine_address_receipt_name_must_not_null), ShadowToast.getTextOfLatestToast())
        activity.fill("张三", "12345", "建国路1号")
        activity.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(activity.getString(R.string.login_input_valid_mobile), ShadowToast.getTextOfLatestToast())
        activity.fill("张三", "13912345678", "建国路1号")
        activity.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(activity.getString(R.string.mine_address_owner_area_must_not_null), ShadowToast.getTextOfLatestToast())
        assertEquals(0, user.park("v1/area/list").getAsJsonArray("list").size())
    }

    @Test
    fun editShowsTheStoredAddressSavesAndDeletes() {
        val user = ParkTestUser.login()
        user.park("v1/area/add", "{\"name\":\"李四\",\"mobile\":\"13800001111\",\"provinceId\":\"440000\"," +
                "\"provinceName\":\"广东省\",\"cityId\":\"440100\",\"cityName\":\"广州市\",\"countyId\":\"440106\",\"countyName\":\"天河区\",\"addressDetail\":\"天河路2号\",\"isDefault\":1}")
        val id = user.park("v1/area/list").getAsJsonArray("list")[0].asJsonObject.get("id").asString
        val activity = open("ADDRESS_ACTIVITY_EDIT", id)
        val detail = activity.findViewById<EditText>(R.id.etAddressDetail)
        settleUntil { detail.text.isNotEmpty() }
        assertEquals("李四", activity.findViewById<EditText>(R.id.etAddressName).text.toString())
        assertEquals("广东省广州市天河区", activity.findViewById<TextView>(R.id.tvAddressArea).text.toString())
        detail.setText("天河路3号")
        activity.findViewById<View>(R.id.tvConfirm).performClick()
        // the edit's answer (first commit's SubmitResultCallback) shows its message and leaves the screen open
        settleUntil { user.park("v1/area/detail", "{\"id\":\"$id\"}").get("addressDetail").asString == "天河路3号" }

        val again = open("ADDRESS_ACTIVITY_EDIT", id)
        again.findViewById<View>(R.id.rlDeleteAddress).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settleUntil { user.park("v1/area/list").getAsJsonArray("list").size() == 0 }
    }
}
