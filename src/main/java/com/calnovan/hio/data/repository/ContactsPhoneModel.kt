package com.calnovan.hio.data.repository

import io.reactivex.schedulers.Schedulers

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.dto.QueryRegionDTO
import com.calnovan.hio.data.entity.ChangeReginData
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RealmHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ContactsPhoneModel {

    /**
     * 通讯录提供器 ContentProvider
     * 读取手机通讯录
     */
    fun getPhoneContacts(callBack: ResultCallback<List<ContactsBean>>): Disposable {
        val listdata = ArrayList<ContactsBean>()
        // Reads the device contacts once per subscription. The emitter sends one onNext and never
        // calls onComplete.
        val observable = Observable.create<List<ContactsBean>> { emitter ->
            val context = BaseDataInit.context
            val resolver: ContentResolver = context.contentResolver
            // 获取手机通讯录联系人信息
            val phoneCursor: Cursor? = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key"),
                    null,
                    null,
                    "sort_key COLLATE LOCALIZED ASC")

            // Numbers are stripped of spaces and dashes before validation, so "138 0000-1111" is
            // stored as "13800001111". Empty or invalid numbers are dropped.
            if (phoneCursor != null && phoneCursor.count > 0) {
                val phoneNumberIndex: Int = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)//数据1
                val phoneNameIndex: Int = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)//名字

                if (phoneCursor.count > 0) {
                    while (phoneCursor.moveToNext()) {
                        val phoneNumber: String? = phoneCursor.getString(phoneNumberIndex)
                        val contactName = phoneCursor.getString(phoneNameIndex)
                        val isPhone: Boolean = !TextUtils.isEmpty(phoneNumber)
                        val number = phoneNumber?.replace(" ", "")?.replace("-", "") ?: ""
                        val valid = PhoneValidator.isValid(number)
                        if (isPhone && valid) {
                            val contacts = ContactsBean()
                            contacts.phonenumber = number
                            contacts.name = contactName
                            listdata.add(contacts)
                        }
                    }
                }
            }
            // The cursor is closed even when it held no rows; it is skipped only when query
            // returned null.
            phoneCursor?.close()
            emitter.onNext(listdata)
        }
        // The raw contacts are saved to the local store before the region lookup. If the lookup
        // fails, onErrorReturn emits the unenriched listdata. cacheObservable is also given a
        // source that reads the stored contacts.
        return SchedulerUtils.takeUntilEmpty(observable
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .doOnNext {
                    // 先把本地通讯录缓存下来
                    RLMFriendHelper.instance().savePhoneContactsToDB(it)
                }
                .flatMap { changeRegin(it) }
                .onErrorReturn { listdata }, //如果发生错误直接返回原始数据 本地通讯录
                object : CallableTask<List<ContactsBean>> {
                    override fun call(): List<ContactsBean> {
                        return RealmHelper.getInstance().realm.use { realm ->
                            RLMFriendHelper.instance().getPhoneContactsFromDB(realm).map {
                                ContactsBean().apply {
                                    phonenumber = it.mobile ?: ""
                                    name = it.name ?: ""
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> callBack.onSuccess(result) }, { error -> callBack.onError(error) })
    }

    /**
     * Sends every contact number in one request. The list is enriched in place and saved again,
     * replacing the earlier unenriched copy.
     */
    private fun changeRegin(list: List<ContactsBean>): Observable<List<ContactsBean>> {
        val phoneList = ArrayList<String>(list.size)
        for (bean in list) {
            phoneList.add(bean.phonenumber)
        }
        val observable = ApiManager.instance.create(OrganizationApi::class.java)
                .changeRegion(QueryRegionDTO(phoneList))
                .map { response ->
                    val data = optionData(list, response.data)
                    data
                }
        return SchedulerUtils.apiTokenBaseObservable(observable)
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .doOnNext {
                    RLMFriendHelper.instance().savePhoneContactsToDB(it)
                }
    }

    /**
     *  从后台数据中获取 好友关系 regionFlag 昵称 更新到本地数据
     */
    private fun optionData(list: List<ContactsBean>, responseData: List<ChangeReginData>?): List<ContactsBean> {
        if (responseData != null) {
            for (data: ChangeReginData in responseData) {
                for (contactsBean: ContactsBean in list) {
                    if (contactsBean.phonenumber == data.mobile) {
                        contactsBean.isFriend = data.isFriend
                        contactsBean.regionFlag = data.regionFlag
                        contactsBean.nickName = data.nickName
                        break
                    }
                }
            }
        }
        return list
    }
}
