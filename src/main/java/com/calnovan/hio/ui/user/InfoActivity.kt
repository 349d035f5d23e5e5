/*
 * Shows the current user's profile and routes each row's edit. initData attaches the presenter and
 * builds the organization list, then requests the profile. The presenter answers through the
 * InfoView2 callbacks, and showUserInfo caches the UserMineDetail; the gender, avatar, nickname,
 * profession and my-code actions return early until it is set. Listener classes reach private
 * members through the companion accessors. Edits come back either as presenter callbacks (avatar,
 * gender, provinces) or through onActivityResult, which updates both the cached detail and the
 * matching row.
 */
package com.calnovan.hio.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.dto.SimpleProvinceDTO
import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.hio.data.entity.SelectItem
import com.calnovan.hio.data.user.UserMineDetail
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.adapter.ItemCompanyArrowAdapter
import com.calnovan.hio.widget.adapter.ItemInfoArrow
import com.calnovan.hio.widget.dialog.DialogChoosePictureFragment
import com.calnovan.hio.widget.dialog.DialogGenderFragment
import com.calnovan.hio.widget.dialog.DialogRightSelectListFragment
import com.calnovan.park.base.imagecrop.PhotoCropActivity
import com.calnovan.park.base.imagecrop.PhotoCropExtras
import com.calnovan.park.base.ui.BaseActivity
import java.io.File
import java.util.Calendar
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registered under this ARouter path, so other code can open the screen by path string.
 */
@Route(path = "/hio/userInfo")
class InfoActivity : BaseActivity(), InfoView2 {
    /**
     * Assigned in initData before loadUserInfo runs, because showUserInfo calls
     * notifyDataSetChanged on it.
     */
    private lateinit var mOrgAdapter: ItemCompanyArrowAdapter
    /**
     * Handed to the adapter in initData. showUserInfo clears and refills this same list, then
     * notifies the adapter.
     */
    private val orgItems = ArrayList<ItemInfoArrow>()
    /**
     * Starts with both fields null. showProvinces marks a province as selected only when its sid
     * equals this provinceId.
     */
    private val selectedProvince = SimpleProvinceDTO(null, null)

    /**
     * Lets the listener and callback classes in this package call private members and read private
     * state of a given InfoActivity.
     */
    companion object {
        fun presenterOf(activity: InfoActivity): UserInfoPresenter = activity.mPresenter
        fun selectedProvinceOf(activity: InfoActivity): SimpleProvinceDTO = activity.selectedProvince
        fun callShowBirthdayPicker(activity: InfoActivity) = activity.showBirthdayPicker()
        fun callShowGenderDialog(activity: InfoActivity) = activity.showGenderDialog()
        fun callShowAvatarChooser(activity: InfoActivity) = activity.showAvatarChooser()
        fun callOpenMyCode(activity: InfoActivity) = activity.openMyCode()
        fun callOpenPassword(activity: InfoActivity) = activity.openPassword()
        fun callEditNickName(activity: InfoActivity) = activity.editNickName()
        fun callOpenAddressList(activity: InfoActivity) = activity.openAddressList()
        fun callEditProfession(activity: InfoActivity) = activity.editProfession()
        fun startCropAccess(activity: InfoActivity, action: String) = activity.startCrop(action)
        fun applyInfoAccess(activity: InfoActivity, item: ItemInfo, value: String?) = activity.setInfoOrWrite(item, value)
    }

    /**
     * Built on first access, which is the attachView call in initData.
     */
    private val mPresenter: UserInfoPresenter by lazy(UserInfoPresenterProvider)
    private var userDetail: UserMineDetail? = null

    override fun getLayoutId(): Int = R.layout.user_info_activity

    /**
     * Order matters here: the view is attached and the adapter is set before loadUserInfo, so a
     * returned profile has both a view to reach and an adapter to notify.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)

        val mRecyclerView = findViewById<RecyclerView>(R.id.mInfoRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mOrgAdapter = ItemCompanyArrowAdapter(orgItems, InfoItemClickHandler(this))
        findViewById<RecyclerView>(R.id.mInfoRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mInfoRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mInfoRecyclerView).adapter = mOrgAdapter

        mPresenter.loadUserInfo()
        initClickListeners()
    }

    /**
     * Kept apart from the edit request codes 1 to 6. A successful crop also reaches the RESULT_OK
     * branch of onActivityResult, where 1101 matches no case.
     */
    private val cropRequestCode = 1101

    /**
     * Needs a loaded profile with a non-null nickname. Gender and avatar URL may be null and are
     * passed through as they are.
     */
    internal fun openMyCode() {
        val detail = userDetail ?: return
        val userName = detail.nickName
        val avatarUrl = detail.avatarUrl
        val gender = detail.gender
        if (userName == null) {
            return
        }
        startActivity(MyCodeActivity.createIntent(this, userName, gender, avatarUrl))
    }

    private fun openPassword() {
        startActivity(Intent(this, com.calnovan.park.xinzhou.ui.ModifyMobileActivity::class.java))
    }

    /**
     * Opens the single-field editor with edit type 0. Request code 1 sends the edited text back to
     * the nickname case in onActivityResult.
     */
    internal fun editNickName() {
        val detail = userDetail ?: return
        val item = findViewById<ItemInfo>(R.id.mInfoNickName)
        // 编辑类型 0:昵称
        val intent = SingleEditActivity.createIntent(
            this,
            0,
            item.getInfoNameText(),
            detail.nickName
        )
        startActivityForResult(intent, 1)
    }

    private fun openAddressList() {
        ARouter.getInstance().build("/park/addressList").navigation()
    }

    /**
     * Edit type 8 with request code 6. The result lands in case 6 of onActivityResult, which
     * updates both profession and its row.
     */
    private fun editProfession() {
        val detail = userDetail ?: return
        val item = findViewById<ItemInfo>(R.id.mitemProfession)
        // 编辑类型 8:职业
        val intent = SingleEditActivity.createIntent(
            this,
            8,
            item.getInfoNameText(),
            detail.profession
        )
        startActivityForResult(intent, 6)
    }

    /**
     * The action string comes from the picture chooser. The cropped result returns under
     * cropRequestCode.
     */
    private fun startCrop(action: String) {
        val intent = Intent(this, PhotoCropActivity::class.java)
        intent.putExtra("ACTION", action)
        startActivityForResult(intent, cropRequestCode)
    }

    private fun initClickListeners() {
        findViewById<RelativeLayout>(R.id.mInfoAvatarLayout).setOnClickListener(
            InfoFirstActionListener(
                this
            )
        )
        findViewById<LinearLayout>(R.id.mInfoMaxCardLayout).setOnClickListener(InfoSecondActionListener(this))
        findViewById<ItemInfo>(R.id.mInfoNickName).setOnClickListener(InfoThirdActionListener(this))
        findViewById<ItemInfo>(R.id.mInfoGender).setOnClickListener(GenderClickListener(this))
        findViewById<ItemInfo>(R.id.mInfoMobile).setOnClickListener(MobileClickListener(this))
        findViewById<ItemInfo>(R.id.mInfoAddressManager).setOnClickListener(AddressManagerClickListener(this))
        findViewById<ItemInfo>(R.id.mitemProfession).setOnClickListener(InfoItemClickListener(this))
        findViewById<ItemInfo>(R.id.mitemBirthday).setOnClickListener(InfoAvatarClickListener(this))
        findViewById<ItemInfo>(R.id.mitemCity).setOnClickListener(CityClickListener(this))
    }

    /**
     * Builds a date-only picker whose upper bound is today. For example, on 10 March of some year
     * the latest date that can be picked is 10 March of that year; no lower bound is set.
     */
    private fun showBirthdayPicker() {
        val instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        val month = instance.get(Calendar.MONTH)

        val day = instance.get(Calendar.DAY_OF_MONTH)
        // 选择回调
        val pvTime = com.bigkoo.pickerview.builder.TimePickerBuilder(this, BirthdayPickListener(this))
        pvTime.setSubmitColor(ContextCompat.getColor(this, R.color.color_4285f4))
        pvTime.setCancelColor(ContextCompat.getColor(this, R.color.color_4285f4))
        // The flags show year, month and day, and hide hour, minute and second.
        pvTime.setType(booleanArrayOf(true, true, true, false, false, false))
        instance.set(year, month, day)
        // Null start means no lower bound; the end is the current date.
        pvTime.setRangDate(null, instance)
        // 弹出时间选择器
        val pickerView = pvTime.build()
        val dialog = pickerView.getDialog()
        // Only when the picker was built with a dialog: stretches its container to full width at
        // the bottom and slides the window in from the bottom.
        if (dialog != null) {

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )

            params.leftMargin = 0
            params.rightMargin = 0
            val dialogContainerLayout = pickerView.getDialogContainerLayout()
            dialogContainerLayout.layoutParams = params

            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
        pickerView.show(findViewById<ItemInfo>(R.id.mitemBirthday))
    }

    /**
     * Does nothing until a profile is loaded. The chosen gender is handled by
     * GenderChooseListener.
     */
    private fun showGenderDialog() {
        userDetail ?: return
        val dialog = DialogGenderFragment.createInstance()
        dialog.setGenderListener(GenderChooseListener(this))
        dialog.show(supportFragmentManager, "choose_gender")
    }

    /**
     * Does nothing until a profile is loaded. PictureChooseListener receives the choice, and the
     * crop goes through startCrop.
     */
    internal fun showAvatarChooser() {
        userDetail ?: return
        val dialog = DialogChoosePictureFragment.createInstance()
        dialog.setOnChoosePictureListener(PictureChooseListener(this))
        dialog.show(supportFragmentManager, "choose_picture")
    }

    /**
     * Pairs with attachView in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * Caching the detail here enables the edit actions that check userDetail. Each text row shows
     * its value, or the not-written placeholder when the value is null or empty.
     */
    override fun showUserInfo(info: UserMineDetail) {
        this.userDetail = info

        AvatarLoader.loadDefaultAvatar(
            this,
            findViewById(R.id.mInfoAvatar),
            info.avatarUrl,
            info.gender
        )
        setInfoOrWrite(findViewById(R.id.mInfoNickName), info.nickName)
        updateGenderText(info.gender)
        setInfoOrWrite(findViewById(R.id.mInfoMobile), info.mobile)
        setInfoOrWrite(findViewById(R.id.mInfoEmail), info.email)
        setInfoOrWrite(findViewById(R.id.mitemBirthday), info.birthday)
        setInfoOrWrite(findViewById(R.id.mitemCity), info.address)
        setInfoOrWrite(findViewById(R.id.mitemProfession), info.profession)
        val orgList = info.orgList
        // With no organizations the label is hidden, and orgItems and the adapter are left as they
        // were.
        if (orgList.isNotEmpty()) {
            findViewById<TextView>(R.id.mInfoCompanyLabel).visibility = View.VISIBLE
            orgItems.clear()
            orgItems.addAll(orgList)
            mOrgAdapter.notifyDataSetChanged()
        } else {
            findViewById<TextView>(R.id.mInfoCompanyLabel).visibility = View.GONE
        }
    }

    /**
     * Any value other than 0 or 1, null included, yields an empty string, which setInfoOrChoose
     * shows as the not-chosen placeholder.
     */
    private fun updateGenderText(gender: Int?) {
        // 0:女 1:男
        val text = when (gender) {
            0 -> getString(R.string.app_female)
            1 -> getString(R.string.app_male)
            else -> ""
        }
        setInfoOrChoose(findViewById(R.id.mInfoGender), text)
    }

    /**
     * Hides the loading indicator before showing the message.
     */
    override fun showError(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    //选择省份
    override fun showProvinces(provinceList: List<ProvinceData>) {
        // Provinces without a name are dropped first, so the name!! below cannot throw.
        val realProvinceList = provinceList.filter { it.name != null }
        // An item is pre-selected when its sid equals the stored provinceId; with both null at
        // start, only an item whose sid is null would match.
        val dataList = realProvinceList.map {
            SelectItem(
                it.name!!,
                it.sid == selectedProvince.provinceId, it.sid
            )
        }
        val dialogFragment = DialogRightSelectListFragment.createInstance()

        val s = resources.getString(R.string.contacts_select_owner_province)

        // The same string resource serves as the dialog title and the fragment tag.
        dialogFragment.setTitle(s, "PROVINCE")
            .setData(dataList)
            .setOnDialogSelectedItemComfirmListener(ProvinceSelectListener(this))
            .show(supportFragmentManager, resources.getString(R.string.contacts_select_owner_province))
    }

    /**
     * The cache is updated only if a profile is loaded. The cached gender is passed along because
     * the default avatar depends on it.
     */
    override fun onAvatarUrlChanged(avatarUrl: String) {
        userDetail?.avatarUrl = avatarUrl
        AvatarLoader.loadDefaultAvatar(
            this,
            findViewById(R.id.mInfoAvatar),
            avatarUrl,
            userDetail?.gender
        )
    }

    /**
     * The avatar is reloaded as well as the text, because the gender feeds the default avatar.
     */
    override fun onGenderChanged(gender: Int) {
        userDetail?.gender = gender
        updateGenderText(gender)
        AvatarLoader.loadDefaultAvatar(
            this,
            findViewById(R.id.mInfoAvatar),
            userDetail?.avatarUrl,
            gender
        )
    }

    /**
     * Two independent checks. The crop block handles request 1101 by result code. The second block
     * applies to any RESULT_OK and dispatches on request code, using the content extra as the new
     * value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cropRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The cropped image's path from the result is turned into a file Uri and
                    // handed to the presenter for upload.
                    val file = File(data?.getStringExtra(PhotoCropExtras.getCropPathKey()))
                    val furi = Uri.fromFile(file)
                    mPresenter.modifyAvatar2(furi)
                }
                Activity.RESULT_CANCELED -> {
                }
                else -> {
                    val msg = data?.getStringExtra(PhotoCropActivity.getErrorMessageKey())
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                }
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            // The edited text, which may be null; setInfoOrWrite then shows the placeholder.
            val stringExtra = data?.getStringExtra("content")
            when (requestCode) {
                // 邮箱
                2 -> {
                    userDetail?.email = stringExtra
                    setInfoOrWrite(findViewById(R.id.mInfoEmail), stringExtra)
                }
                // 手机号
                3 -> {
                    userDetail?.mobile = stringExtra
                    val item = findViewById<ItemInfo>(R.id.mInfoEmail)
                    setInfoOrWrite(item, stringExtra)
                }

                // 签名
                5 -> {
                    // Only the cache changes here; no row on this screen shows the signature.
                    userDetail?.signature = stringExtra
                }
                // 昵称
                1 -> {
                    userDetail?.nickName = stringExtra
                    setInfoOrWrite(findViewById(R.id.mInfoNickName), stringExtra)
                }
                // 职业
                6 -> {
                    userDetail?.profession = stringExtra
                    setInfoOrWrite(findViewById(R.id.mitemProfession), stringExtra)
                }
            }
        }
    }

    /**
     * Null or empty shows the not-written text in the light placeholder color, otherwise the value
     * in the normal text color. It is used both on load and after edit results.
     */
    private fun setInfoOrWrite(item: ItemInfo, value: String?) {
        if (value.isNullOrEmpty()) {
            item.setInfoText(getString(R.string.app_no_write))
            item.setInfoTextColor(colorOf(R.color.color_BFC4C6))
        } else {
            item.setInfoText(value)
            item.setInfoTextColor(colorOf(R.color.color_545556))
        }
    }

    /**
     * Same as setInfoOrWrite but with the not-chosen placeholder; gender is the field that uses
     * it.
     */
    private fun setInfoOrChoose(item: ItemInfo, value: String?) {
        if (value.isNullOrEmpty()) {
            item.setInfoText(getString(R.string.app_no_choose))
            item.setInfoTextColor(colorOf(R.color.color_BFC4C6))
        } else {
            item.setInfoText(value)
            item.setInfoTextColor(colorOf(R.color.color_545556))
        }
    }

    private fun colorOf(color: Int) = ContextCompat.getColor(this, color)
}
