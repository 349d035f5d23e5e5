/*
 * Shows and edits the current user's profile. initData attaches MineInfoPresenter, registers with
 * EventBus, wires throttled click handlers and calls the presenter's logout(). Results come back
 * through the ProfileView overrides, such as showUserInfo, showCityList and showNotice. A
 * needRefresh flag makes onResume repeat that call while the data may be stale: it starts true,
 * MessageCountEvent sets it, and showUserInfo clears it. Pickers and dialogs report through small
 * helper classes that receive this activity. onActivityResult handles the sex-edit result itself
 * and forwards every other OK result to the photo cropper.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.Toast
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.event.MessageCountEvent
import com.calnovan.park.xinzhou.data.local.CityVO
import com.calnovan.park.xinzhou.data.local.UserInfoData
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import com.calnovan.park.xinzhou.helper.PhotoCropper
import com.calnovan.park.xinzhou.widget.dialog.PictureChooserDialog
import com.yanzhenjie.permission.AndPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.mine_activity_user_info.*
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的信息
 */
class UserInfoActivity : BaseActivity(), ProfileView {

    /**
     * These helpers take the activity and reach its private presenter, cropper, error toast and
     * avatar picker for code outside the class.
     */
    companion object {
        /**
         * Request code that onActivityResult treats as the sex-editing result; every other code
         * goes to the cropper.
         */
        private const val REQUEST_CODE_EDIT_SEX = 1000

        fun getPresenter(owner: UserInfoActivity) = owner.mPresenter

        fun showMessageFor(owner: UserInfoActivity, message: String) = owner.showError(message)

        fun getPhotoCropper(owner: UserInfoActivity) = owner.sysPhotoCropper

        fun openAvatarPicker(owner: UserInfoActivity) = owner.showAvatarPicker()
    }

    /**
     * City picker kept after showCityList builds it; it stays null until the first city list
     * arrives.
     */
    private var pickerView: OptionsPickerView<Any>? = null

    /**
     * Last profile passed to showUserInfo and returned by getUserInfo; null before the first one
     * arrives.
     */
    private var userInfo: UserInfoData? = null

    internal fun getUserInfo() = userInfo

    /**
     * Created on first access; initData attaches it and onDestroy detaches it.
     */
    private val mPresenter by lazy { MineInfoPresenter() }

    /**
     * True at start and after a MessageCountEvent, false once showUserInfo runs; onResume reloads
     * only while it is true.
     */
    private var needRefresh = true
    /**
     * Assigned in initData; onActivityResult or getPhotoCropper throws if it runs before that.
     */
    private lateinit var sysPhotoCropper: PhotoCropper

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_user_info
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        // Pairs with the unregister in onDestroy; onMessageCountEvent is delivered only while
        // registered.
        EventBus.getDefault().register(this)
        bindClicks()
        // The cropper reports through UserInfoCallback2 and must exist before onActivityResult
        // forwards crop results to it.
        sysPhotoCropper = PhotoCropper(this, UserInfoCallback2(this))
        // onResume repeats this same call while needRefresh is true.
        mPresenter.logout()
    }

    /**
     * Each row's clicks pass throttleFirst of one second and then reach their consumer on the main
     * thread. For taps at 0 ms, 400 ms and 1.2 s, only the first and third get through.
     */
    private fun bindClicks() {
        //编辑头像
        RxView.clicks(rlHeaderContainer).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditAvatarConsumer(this))

        //编辑生日
        RxView.clicks(itemBirthday).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoRefreshConsumer2(this))

        //编辑昵称
        RxView.clicks(itemNickName).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NickNameEditConsumer(this))

        //编辑姓名
        RxView.clicks(itemName).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditNameConsumer(this))

        //编辑性别
        RxView.clicks(itemSex).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditSexConsumer(this))

        //编辑职位
        RxView.clicks(itemProfession).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditProfessionalConsumer(this))

        //编辑城市
        RxView.clicks(itemCity).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoRefreshConsumer(this))

        //收货地址管理
        RxView.clicks(rlAddressManager).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RouterInitAction.instance)
    }

    /**
     * 选择生日的实现
     */
    internal fun showBirthdayPicker() {
        // Current date; setRangDate(null, calendar) leaves the start open and ends the range here,
        // so future birthdays cannot be picked.
        val calendar = Calendar.getInstance()//当前年月日
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        //时间选择器
        val pvTime = TimePickerBuilder(this, UserInfoDateSelectListener(this))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f44336))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_f44336))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(null, calendar)
                .build()

        // When the picker has a dialog, its container is stretched full width at the bottom and
        // the window uses the slide animation with bottom gravity.
        val dialog = pvTime.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params

            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
        pvTime.show(itemBirthday)
    }

    /**
     * 选择头像的实现
     */
    internal fun showAvatarPicker() {
        // The dialog's choice goes to UserInfoDialogCallback; the tag names the fragment in the
        // manager.
        val fragment = PictureChooserDialog.newInstance()
        fragment.setListener(UserInfoDialogCallback(this))
        fragment.show(supportFragmentManager, "DialogSelectPictureFragment")
    }

    //获取网络头像
    override fun showNotice(avatarUrl: String) {
        // showUserInfo passes an empty string here for a null avatar URL; ic_header_default is the
        // fallback drawable handed to the loader.
        ImageLoadHelper.loadAvatar(this, headerAvatar, avatarUrl,
                R.drawable.ic_header_default)
    }

    //获取城市列表
    override fun showCityList(cityList: List<CityVO>) {
        // Second-level names aligned by index with cityList, as the options picker expects.
        // Provinces with cities [a, b, c] and [d] give [[a, b, c], [d]].
        val cityProvinceList = ArrayList<List<String>>()
        for (province in cityList) {
            //获取二级市
            val cityChildList = province.childList.map { it.name ?: "" }
            cityProvinceList.add(cityChildList)
        }

        //城市选择器
        val builder = OptionsPickerBuilder(this,
                CityPickerListener(this, cityList))
                .setTitleText(resources.getString(R.string.mine_select_city_title))
                .setContentTextSize(20)
                .setSelectOptions(0, 0)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_ebebeb))
                .setTitleColor(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_4285f4))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_4285f4))
                .setCyclic(true)
                .isRestoreItem(false)
                .setBgColor(0)

        // The new picker replaces any earlier one in the field, so each showCityList call builds
        // and shows a fresh picker.
        pickerView = builder.build<Any>()
        // The first column holds the CityVO objects and the second the parallel name lists;
        // CityPickerListener was given the same cityList.
        pickerView?.setPicker(cityList, cityProvinceList.toList())
        pickerView?.show()

    }

    override fun showMessageRes(msgId: Int) {
        showToastById(msgId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are dropped here, crop results included.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_EDIT_SEX) {
            //是否性别选择返回
            val sex = data?.getIntExtra("sex", 0)
            itemSex.setInfoText(resources.getString(if (sex == 0)
                R.string.mine_male else R.string.mine_female))
            //更改成功
            showToastById(R.string.mine_modify_success)
        } else {
            //图片裁切返回
            sysPhotoCropper.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the attach and register done in initData.
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(messageCountEvent: MessageCountEvent) {
        // Only marks the page stale; the reload waits for the next onResume.
        needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Also true on the first resume unless showUserInfo has already run, so the call made in
        // initData can run twice.
        if (needRefresh) {
            // 如果是因其它页面修改数据，需要刷新页面
            mPresenter.logout()
        }
    }

    override fun showToast(birthday: String) {
        // An empty birthday shows the please-select prompt instead of blank text.
        if (TextUtils.isEmpty(birthday)) {
            itemBirthday.setInfoText(resources.getString(R.string.mine_please_select))
        } else {
            itemBirthday.setInfoText(birthday)
        }
    }

    override fun showDialog(cityId: String?, cityName: String?) {
        // Only the name is shown, and a null name shows as empty text.
        itemCity.setInfoText(cityName ?: "")
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showLoading() {
        showLoading2()
    }

    override fun showError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Granted permissions go to UserInfoPermissionAction and denied ones to
     * UserInfoCameraDeniedAction.
     */
    private fun requestPermissions(vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(UserInfoPermissionAction(this))
                .onDenied(UserInfoCameraDeniedAction(this))
                .start()
    }

    override fun showUserInfo(user: UserInfoData) {
        // Caches the profile for getUserInfo and marks the data fresh, so onResume stops reloading
        // until the next MessageCountEvent.
        userInfo = user
        needRefresh = false
        showNotice(user.avatarUrl ?: "")
        // Each empty text field below shows its own prompt string instead of blank text.
        if (TextUtils.isEmpty(user.nickName)) {
            itemNickName.setInfoText(resources.getString(R.string.mine_user_info_input_nick_name))
        } else {
            itemNickName.setInfoText(user.nickName ?: "")
        }
        if (TextUtils.isEmpty(user.name ?: "")) {
            itemName.setInfoText(resources.getString(R.string.mine_user_input_name_tips))
        } else {
            itemName.setInfoText(user.name ?: "")
        }

        // Gender 0 shows male, and any other value shows female.
        itemSex.setInfoText(resources.getString(
                if (user.gender == 0) R.string.mine_male else R.string.mine_female))
        if (TextUtils.isEmpty(user.position)) {
            itemProfession.setInfoText(resources.getString(R.string.mine_user_position_input))
        } else {
            itemProfession.setInfoText(user.position ?: "")
        }
        if (TextUtils.isEmpty(user.birthday)) {
            itemBirthday.setInfoText(resources.getString(R.string.mine_select_birthday))
        } else {
            itemBirthday.setInfoText(user.birthday ?: "")
        }
        if (TextUtils.isEmpty(user.cityName)) {
            itemCity.setInfoText(resources.getString(R.string.mine_select_city))
        } else {
            itemCity.setInfoText(user.cityName ?: "")
        }
    }
}
