/*
 * Bottom sheet offering two ways to add an outside contact; both rows dismiss the sheet and then
 * call the matching listener method, and the cancel row only dismisses. The chained setters store
 * the title and listener: the title must be set before the view is created, while the listener is
 * read at click time.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsBean

class DialogAddOutsideContacts : DialogBottomFragment() {


    private var title: String? = null
    private var listener: OnAddOutsideContactsDialogListenser?=null

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_outside_contacts
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no setTitle call the layout's own title text stays.
        if (title != null){
            view!!.findViewById<TextView>(R.id.tvTitleDialog).text=title
        }
        view!!.findViewById<TextView>(R.id.tvAddFromPhoneContacts).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {

                // Inside apply, dismiss() resolves to this fragment; if no listener is set the row
                // does nothing, not even dismiss.
                this@DialogAddOutsideContacts.listener?.apply {
                    dismiss()
                    addFromPhoneContacts()
                }
            }
        })
        view!!.findViewById<TextView>(R.id.tvAddYoutself).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {

                this@DialogAddOutsideContacts.listener?.apply {
                    dismiss()
                    addFromDoneIt()
                }
            }
        })
        view!!.findViewById<TextView>(R.id.cancle).setOnClickListener { dismiss() }

    }

    fun setOnAddOutsideContactsDialogListenser(listener: OnAddOutsideContactsDialogListenser):DialogAddOutsideContacts{
        this.listener=listener
        return this
    }


    fun setTitle(title:String):DialogAddOutsideContacts{
        this.title=title
        return this
    }

    companion object {
        fun createInstance():DialogAddOutsideContacts= DialogAddOutsideContacts()
    }


    interface OnAddOutsideContactsDialogListenser {
        fun addFromDoneIt()
        fun addFromPhoneContacts()

        /** Entries of the outside contacts screen's fuller add menu; this sheet offers the first two. */
        fun onAddManyContacts() = addFromPhoneContacts()
        /**
         * The contact argument is ignored; like onAddManyContacts this defaults to one of the two
         * required methods, while the last two default to no-ops.
         */
        fun onAddOneContact(contact: ContactsBean) = addFromDoneIt()
        fun onShowBindQrcode() {}
        fun onOpenScanCode() {}

    }
}
