package com.calnovan.hio.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.ui.contacts.AddFriendsMainActivity
import com.calnovan.hio.ui.contacts.ContactsGroupActivity
import com.calnovan.hio.ui.contacts.ContactsPhoneActivity
import com.calnovan.hio.ui.contacts.CreateCompanyActivity
import com.calnovan.hio.ui.contacts.MyFriendsActivity
import com.calnovan.hio.ui.contacts.OrgStructureActivity
import com.calnovan.hio.ui.contacts.OtherCompanyActivity
import com.calnovan.hio.ui.contacts.OutSideContactsActivity
import com.calnovan.hio.ui.contacts.StarListActivity
import com.calnovan.park.base.ui.BaseFragment
import io.reactivex.disposables.Disposable

/**
 * The OA home's contacts tab: one row a contacts screen, each opened outside of a pick (chooseType 0); the current
 * company, as the contacts picker lists it, opens its org tree (type 1, where its manager manages it, as a company opened
 * outside of a pick goes in OtherCompanyListener) and its outside contacts.
 */
class ContactsTabFragment : BaseFragment() {

    private var disposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.home_contacts_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        row(view, R.id.mContactsFriends) { MyFriendsActivity.newIntent(it, 2, 0, 0, 0) }
        row(view, R.id.mContactsStar) { StarListActivity.createIntent(it) }
        row(view, R.id.mContactsGroups) { ContactsGroupActivity.createIntent(it) }
        row(view, R.id.mContactsOtherCompanies) { OtherCompanyActivity.createIntent(it) }
        row(view, R.id.mContactsPhone) { ContactsPhoneActivity.buildIntent(it, 3, 0) }
        row(view, R.id.mContactsAddFriend) { AddFriendsMainActivity.createIntent(it) }
        row(view, R.id.mContactsCreateCompany) { CreateCompanyActivity.createIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        disposable?.dispose()
        disposable = ContactsModel().getSelectContactsData(2, 0, false, object : ResultCallback<MainSelectData>() {
            override fun onSuccess(data: MainSelectData) {
                val company = data.list.filterIsInstance<ContactsCompany>().firstOrNull { it.extraState == "COMPANYABOUT" }
                view?.let { showCompany(it, company) }
            }

            override fun onError(code: Int, message: String) {
                showToast(message)
            }
        }, true)
    }

    private fun showCompany(view: View, company: ContactsCompany?) {
        val visibility = if (company == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.mContactsCompany).apply {
            this.visibility = visibility
            text = company?.name
        }
        view.findViewById<View>(R.id.mContactsOutside).visibility = visibility
        if (company == null) return
        row(view, R.id.mContactsCompany) {
            OrgStructureActivity.createIntent(it, 1, "${company.tendId}_${company.orgId}", tendId = company.tendId,
                    isManager = company.isManager)
        }
        row(view, R.id.mContactsOutside) { OutSideContactsActivity.newIntent(it, company) }
    }

    private fun row(view: View, id: Int, intent: (Context) -> Intent) {
        view.findViewById<View>(id).setOnClickListener { startActivity(intent(it.context)) }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}
