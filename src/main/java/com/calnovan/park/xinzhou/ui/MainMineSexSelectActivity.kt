/*
 * Lets the user pick a gender. On start it marks the gender passed in under "sexname" and wires
 * the two choice labels to click listener classes. A MainMineSexSelectPresenter is attached in
 * initData and detached in onDestroy. Results come back through the LoginView callbacks, and
 * showCountdown returns the chosen value to the caller as an activity result before closing.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 描述:性别选择界面
 */
@Route(path = "/park/selectSex")
class MainMineSexSelectActivity : BaseActivity(), LoginView {

    /**
     * Holds the incoming "sexname" extra, which is compared with localized string resources.
     */
    internal var sexName: String? = null



    /**
     * Created on first access, which is the attachView call in initData.
     */
    internal val mPresenter by lazy {
        MainMineSexSelectPresenter()
    }

    override fun initData() {
        super.initData()

        // The presenter is attached before the click listeners are set in isWindowTranslucent, so
        // it has a view before the user can choose.
        mPresenter.attachView(this)
        //判断以前选择过那个性别
        showSelectedSex()
        isWindowTranslucent()

    }

    private fun showSelectedSex() {
        sexName = intent.getStringExtra("sexname")

        // Matches the extra against the male and female strings; a null or unmatched value leaves
        // both icons as the layout defines them.
        if (resources.getString(R.string.mine_gender_male).equals(sexName)) {
            val maleSelectedIcon = findViewById<ImageView>(R.id.maleSelectedIcon)
            maleSelectedIcon.visibility = View.VISIBLE
            val femaleSelectedIcon = findViewById<ImageView>(R.id.femaleSelectedIcon)
            femaleSelectedIcon.visibility = View.GONE
        } else if (resources.getString(R.string.mine_gender_female).equals(sexName)) {
            val maleSelectedIcon = findViewById<ImageView>(R.id.maleSelectedIcon)
            maleSelectedIcon.visibility = View.GONE
            val femaleSelectedIcon = findViewById<ImageView>(R.id.femaleSelectedIcon)
            femaleSelectedIcon.visibility = View.VISIBLE
        }
    }


    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    /**
     * The int argument is sent back under the "sex" extra with RESULT_OK, and then the screen
     * finishes, so the caller reads it in its result callback.
     */
    override fun showCountdown(countdown: Int) {
        val intent = Intent()
        intent.putExtra("sex", countdown)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Detaches so the presenter no longer refers to this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_mine_sex_select_activity
    }

    /**
     * Only sets click listeners: tvWoman goes to SexSelectClickListener and tvMan to
     * GenderSelectClickListener, each given this activity.
     */
    private fun isWindowTranslucent() {
        val tvWoman = findViewById<TextView>(R.id.tvWoman)

        val tvMan = findViewById<TextView>(R.id.tvMan)

        tvWoman.setOnClickListener(SexSelectClickListener(this))
        tvMan.setOnClickListener(GenderSelectClickListener(this))
    }


}
