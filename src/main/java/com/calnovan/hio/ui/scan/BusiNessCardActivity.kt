/*
 * Shows a scanned contact card and hands its fields to the system contacts app. createIntent packs
 * a name, an optional job title and a list of BusiNessCardInfo rows. initData unpacks them, copies
 * each row's right-hand value into a per-field property chosen by the row's flag, and binds the
 * rows to a RecyclerView through CardListAdapter. The save button's listener and the picker
 * dialog's item listener both receive this activity. insertContactFrom and insertOrEditContactFrom
 * are public entry points to the private intent builders, which read the fields filled in
 * initData.
 */
package com.calnovan.hio.ui.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity

class BusiNessCardActivity : BaseActivity() {

    /**
     * Name and title come straight from the extras. The four fields below are filled from the card
     * rows in initData and stay null when no row has the matching flag.
     */
    private var name: String? = null
    private var title: String? = null
    private var phone: String? = null
    private var secondaryPhone: String? = null
    private var email: String? = null
    private var company: String? = null

    private var adapter: CardListAdapter? = null
    private var contactItems = arrayListOf<BusiNessCardInfo>()

    override fun getLayoutId(): Int {
        return R.layout.scan_busi_ness_card_activity
    }

    companion object {
        /**
         * names must be non-null and title may be null. The list goes in as a parcelable array
         * list, so BusiNessCardInfo has to be Parcelable to be passed this way.
         */
        fun createIntent(context: Context, names: String, title: String?,
                         lists: ArrayList<BusiNessCardInfo>): Intent {
            return Intent(context, BusiNessCardActivity::class.java).apply {
                putExtra("names", names)
                putExtra("title", title)
                putParcelableArrayListExtra("lists", lists)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Attaches the save button's click listener. The fields it works with are filled further
        // down in this method, before any click can arrive.
        resetScreenOrientation()
        name = intent.getStringExtra("names")
        title = intent.getStringExtra("title")
        // This assignment expects the "lists" extra to be present, which createIntent always
        // provides.
        contactItems = intent.getParcelableArrayListExtra("lists")
        // 按 flag 取出手机、工作电话、邮箱和公司
        val size = contactItems.size
        // A later row overwrites an earlier one with the same flag, so two flag-0 rows leave phone
        // holding the second row's value. Rows with any other flag are only displayed.
        // RichScanActivity already joins several numbers into one comma-separated row per type.
        for (i in 0 until size) {
            when {
                contactItems[i].flag == 0 -> phone = contactItems[i].cardInfoRight
                 contactItems[i].flag == 1 -> secondaryPhone = contactItems[i].cardInfoRight
                contactItems[i].flag == 3 -> email = contactItems[i].cardInfoRight
                contactItems[i].flag == 4 -> company = contactItems[i].cardInfoRight
            }
        }

        // A null or empty name hides the view instead of showing blank text. The title view below
        // is handled the same way.
        if (!TextUtils.isEmpty(name)) {
            findViewById<TextView>(R.id.name).text = name
        } else {
            findViewById<TextView>(R.id.name).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.post).text = title
        } else {
            findViewById<TextView>(R.id.post).visibility = View.GONE
        }
        adapter = CardListAdapter(contactItems)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        // Auto-measure lets the RecyclerView size itself to its rows, and nested scrolling is
        // turned off so it does not run its own nested scroll inside a parent.
        layoutManager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        contactItems.clear()
    }

    fun resetScreenOrientation() {
        findViewById<Button>(R.id.saveBt).setOnClickListener(
                CardActionClickListener(this))
    }

     /**
      * Builds an ACTION_INSERT contact intent on the contacts content URI and prefills every card
      * field. Fields that are still null are passed as null extras.
      */
     private  fun isWindowTranslucent() {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION,
                Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"))
        intent.type = "vnd.android.cursor.dir/person"
        intent.type = "vnd.android.cursor.dir/contact"
        intent.type = "vnd.android.cursor.dir/raw_contact"
        intent.putExtra("name", name)
        intent.putExtra("company", company)
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, secondaryPhone)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        startActivity(intent)
    }

    /**
     * Calls the private insert builder on the given activity instance, not on this one.
     */
    fun insertContactFrom(activity: BusiNessCardActivity) {
        activity.isWindowTranslucent()
    }

    /**
     * Shows a list dialog built from the business_card string array. Item taps go to
     * CardDialogClickListener, which receives this activity rather than the context passed in.
     */
    fun showPickerDialog(context: Activity) {
        val builder = AlertDialog.Builder(context)
        builder.setItems(R.array.business_card,
                CardDialogClickListener(this)).create()
        builder.show()
    }

    /**
     * Unlike the ACTION_INSERT builder, this uses ACTION_INSERT_OR_EDIT and also marks the primary
     * phone as a work number.
     */
    private fun insertOrEditContact() {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        intent.type = "vnd.android.cursor.item/person"
        intent.type = "vnd.android.cursor.item/contact"
        intent.type = "vnd.android.cursor.item/raw_contact"
        intent.putExtra("name", name)
        intent.putExtra("company", company)//公司
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, secondaryPhone)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title)//职位
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
        startActivity(intent)
    }

    /**
     * Calls the insert-or-edit builder on the given activity instance.
     */
    fun insertOrEditContactFrom(activity: BusiNessCardActivity) {
        activity.insertOrEditContact()
    }

}
