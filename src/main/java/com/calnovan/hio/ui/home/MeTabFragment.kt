package com.calnovan.hio.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.ui.setting.SettingActivity
import com.calnovan.hio.ui.user.AboutActivity
import com.calnovan.hio.ui.user.InfoActivity
import com.calnovan.park.base.ui.BaseFragment
import io.reactivex.disposables.Disposable

/** The OA home's me tab: the user's name and avatar, and one row a screen (profile, settings, about). */
class MeTabFragment : BaseFragment() {

    private var disposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.home_me_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.mMeProfile).setOnClickListener { startActivity(Intent(it.context, InfoActivity::class.java)) }
        view.findViewById<View>(R.id.mMeSetting).setOnClickListener { startActivity(Intent(it.context, SettingActivity::class.java)) }
        view.findViewById<View>(R.id.mMeAbout).setOnClickListener { startActivity(Intent(it.context, AboutActivity::class.java)) }
        BaseDataInit.getInstance().loadMyInfo()?.let { showInfo(view, it) }
    }

    override fun onResume() {
        super.onResume()
        disposable?.dispose()
        disposable = UserModel().getMyInfo(object : ResultCallback<MyInfoData?>() {
            override fun onSuccess(data: MyInfoData?) {
                val root = view
                if (data != null && root != null) showInfo(root, data)
            }

            override fun onError(code: Int, message: String) {
                showToast(message)
            }
        })
    }

    private fun showInfo(view: View, info: MyInfoData) {
        view.findViewById<TextView>(R.id.mMeName).text = info.name ?: info.mobile
        AvatarLoader.loadAvatar(view.context, view.findViewById<ImageView>(R.id.mMeAvatar), info.avatarUrl, info.gender)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}
