/*
 * Hosts the main screen's four tabs, each a fragment created on first use in one container and
 * then shown or hidden rather than replaced. Every tab change builds one FragmentTransaction in
 * the shared mTransaction field: initTransaction hides all existing fragments, one show...Fragment
 * method adds or shows a single fragment, and the caller commits, so initTransaction must run
 * before any show method. At start, handleIntent routes deep links and ad URLs to the browser,
 * sends users with no community to selection, and asks for permissions, then initTabs restores the
 * saved tab. EventBus events and login results drive later tab changes.
 */
package com.calnovan.park.xinzhou.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.DialogQuestionnaireData
import com.calnovan.park.xinzhou.database.DatabaseManager
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.event.CloseEvent
import com.calnovan.park.xinzhou.interaction.event.SkipActivityEvent
import com.calnovan.park.xinzhou.interaction.event.WorkTabEvent
import com.calnovan.park.xinzhou.event.OaMessageCountEvent
import com.calnovan.park.xinzhou.router.ParkRouter
import com.calnovan.park.xinzhou.widget.dialog.QuestionnaireDialog
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.main_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/main")
class MainActivity : BaseActivity(), QuestionnaireView {

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    /**
     * Attached in initData and detached in onDestroy; it reports back through showQuestionnaire or
     * showEmptyQuestionnaire.
     */
    private val mPresenter by lazy { MainPresenter() }

    /**
     * Set only by switchToTab; switchToServiceTab, switchToWorkTab and showMineTab restyle the
     * tabs without changing it.
     */
    private var currentTabIndex: Int = 0

    /**
     * Tab labels in index order 0 to 3, matching the two icon lists; filled in initTabs, so a tab
     * switch before that would fail on the lateinit field.
     */
    private lateinit var mTextViewArray: ArrayList<TextView>

    /**
     * Both sizes become 23 dp in pixels in initTabs and serve as drawable bounds, which
     * setCompoundDrawables needs already set.
     */
    private var iconWidth = 0

    private var iconHeight = 0

    /**
     * Indexed by tab position, so the order must match mTextViewArray.
     */
    private val mIconsNormal = arrayListOf(R.drawable.ic_main_home_normal, R.drawable.ic_main_notice_normal, R.drawable.ic_main_majordomo_normal, R.drawable.ic_main_mine_normal);

    private val mIconsSelected = arrayListOf(R.drawable.ic_main_home_selected, R.drawable.ic_main_notice_selected, R.drawable.ic_main_majordomo_selected, R.drawable.ic_main_mine_selected);

    /**
     * The tab fragments stay null until first shown or until onAttachFragment reclaims a restored
     * one.
     */
    private var conversationFragment: ConversationFragment? = null

    private var addressListFragment: MajordomoFragment? = null

    private var workFragment: InteractionFragment? = null

    private var mineFragment: MineFragment? = null

    /**
     * Holds one tab change's transaction; each change replaces it through initTransaction.
     */
    private lateinit var mTransaction: FragmentTransaction

    private fun initTransaction() {
        mTransaction = supportFragmentManager.beginTransaction()
        hideAllFragments(mTransaction)
    }

    private fun hideAllFragments(transaction: FragmentTransaction) {
        conversationFragment?.let { transaction.hide(it) }
        addressListFragment?.let { transaction.hide(it) }
        workFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

    /**
     * For an activity that is already running, a new intent with the app's own scheme opens the
     * web URL it carries; any other intent is ignored here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val data = intent?.data
        if (data != null && TextUtils.equals("com.fenmelix.wisdompark", data.scheme)) {
            val param = parseSchemeUri(data)
            LogUtils.debug("path=$param")
            if (!TextUtils.isEmpty(param)) ParkRouter.openBrowserEncoded(param)
        }
    }

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.colorPrimary)
        immersionBar?.init()
    }

    /**
     * The presenter is attached before handleIntent may call loadData; initTabs still runs after
     * handleIntent even when that method has called finish.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        handleIntent()
        initTabs()
    }

    /**
     * A URI with the app's scheme, or no URI and a non-empty ad URL extra, opens the browser and
     * ends here; a URI with another scheme falls through. With no stored community the selection
     * screen opens and this activity finishes. Otherwise, when isInitDialogShown is set the
     * presenter loads data and the flag is cleared, else the ad URL is opened.
     */
    private fun handleIntent() {
        val data: Uri? = intent.data
        if (data != null) {
            if (TextUtils.equals("com.fenmelix.wisdompark", data.scheme)) {
                val param = parseSchemeUri(data)
                LogUtils.debug("path=$param")
                if (!TextUtils.isEmpty(param)) ParkRouter.openBrowserEncoded(param)
                return
            }
        } else {
            val param = intent.getStringExtra("AD_KEY_TO_MAINACTIVITY_URL")
            if (!TextUtils.isEmpty(param)) {
                ParkRouter.openBrowserEncoded(param)
                return
            }
        }

        if (AccountPreferences.communityInfo == null) {
            ParkRouter.openCommunitySelect()
            finish()
            return
        }

        // Storage is asked for here and again in requestStartupPermissions; the result here is
        // ignored.
        requestPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)

        if (AccountPreferences.isInitDialogShown) {
            mPresenter.loadData()
            AccountPreferences.setInitDialogShown(false)
        } else {
            handleAdUrl()
        }

        requestStartupPermissions()
    }

    /**
     * Denials go to MainPermissionCallback; a grant needs no action.
     */
    private fun requestStartupPermissions() {
        AndPermission
                .with(this)
                .runtime()
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE
                )
                .onGranted { }
                .onDenied(MainPermissionCallback(this))
                .start()
    }

    /**
     * Reads the params query value as JSON and decodes its webUrl field, e.g.
     * params={"webUrl":"…"} gives CipherUtils.decodeUrl of that string. A missing params value,
     * invalid JSON or a missing webUrl (getString throws JSONException) gives "", which callers
     * treat as nothing to open.
     */
    private fun parseSchemeUri(data: Uri?): String {
        val json = data?.getQueryParameter("params")
        LogUtils.debug("urlJson=$json")
        if (json == null) return ""
        val webUrl = try {
            parseWebUrl(json)
        } catch (e: JSONException) {
            return ""
        }
        return CipherUtils.decodeUrl(webUrl)
    }

    private fun parseWebUrl(json: String): String = JSONObject(json)
            .getString("webUrl")


    /**
     * The OA label opens a separate activity, so it has no tab index and is absent from
     * mTextViewArray.
     */
    private fun initTabs() {
        iconHeight = DisplayUtils.dpToPx(this, 23f)
        iconWidth = iconHeight
        mTextViewArray = arrayListOf(mTabConversation, mTabAddressList, mTabWork, mTabMine)
        switchToTab(AccountHelper.getMainParkCurrentPage())
        mTabConversation.setOnClickListener { switchToTab(0) }
        mTabAddressList.setOnClickListener { switchToTab(1) }
        mTaboA.setOnClickListener { openOaHome() }
        mTabWork.setOnClickListener { switchToTab(2) }
        mTabMine.setOnClickListener { switchToTab(3) }
    }

    /**
     * Adds the fragment on first use and only shows it afterwards; mTransaction must come from
     * initTransaction.
     */
    private fun showWorkFragment() {
        immersionBar1()
        if (workFragment == null) {
            workFragment = InteractionFragment.newInstance()
            mTransaction.add(R.id.mMainContent, workFragment ?: Fragment())
        } else {
            mTransaction.show(workFragment ?: Fragment())
        }
    }

    private fun showConversationFragment() {
        immersionBar1()
        if (conversationFragment == null) {
            conversationFragment = ConversationFragment.newInstance()
            mTransaction.add(R.id.mMainContent, conversationFragment ?: Fragment())
        } else {
            mTransaction.show(conversationFragment ?: Fragment())
        }
    }

    private fun showAddressListFragment() {
        immersionBar1()
        if (addressListFragment == null) {
            addressListFragment = MajordomoFragment.newInstance()
            mTransaction.add(R.id.mMainContent, addressListFragment ?: Fragment())
        } else {
            mTransaction.show(addressListFragment ?: Fragment())
        }
    }

    private fun showMineFragment() {
        immersionBar3()
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance()
            mTransaction.add(R.id.mMainContent, mineFragment ?: Fragment())
        } else {
            mTransaction.show(mineFragment ?: Fragment())
        }
    }

    /**
     * Used for tabs 0 to 2: fitsSystemWindows(true) keeps content below the status bar, unlike
     * immersionBar3, which the Mine tab uses with fitsSystemWindows(false) and a different
     * navigation bar color.
     */
    private fun immersionBar1() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .navigationBarEnable(false)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .init()
    }

    private fun immersionBar3() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .navigationBarEnable(false)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.translation)
                .statusBarDarkFont(true, 0.2f)
                .init()
    }

    /**
     * Shows tab 1 without the saved page or currentTabIndex being updated, unlike switchToTab.
     */
    fun switchToServiceTab() {
        initTransaction()
        updateTabStyles(1)
        showAddressListFragment()
        mTransaction.commitAllowingStateLoss()
    }

    /**
     * Styling before initTransaction is harmless, since updateTabStyles does not touch the
     * transaction.
     */
    fun switchToWorkTab() {
        updateTabStyles(2)
        initTransaction()
        showWorkFragment()
        mTransaction.commitAllowingStateLoss()
    }

    /**
     * With index 2, tab 2 gets color_263DF0 and its selected icon, and tabs 0, 1 and 3 get
     * color_3F454B and their normal icons.
     */
    private fun updateTabStyles(index: Int) {
        for (i in mTextViewArray.indices) {
            if (i == index) {
                mTextViewArray[i].setTextColor(ContextCompat.getColor(this, R.color.color_263DF0))
                mTextViewArray[i].setCompoundDrawables(null, loadTabIcon(mIconsSelected[i]), null, null)
            } else {
                mTextViewArray[i].setTextColor(ContextCompat.getColor(this, R.color.color_3F454B))
                mTextViewArray[i].setCompoundDrawables(null, loadTabIcon(mIconsNormal[i]), null, null)
            }
        }
    }

    /**
     * Returns null if the drawable cannot be loaded, leaving that side of the label without an
     * icon.
     */
    private fun loadTabIcon(@DrawableRes iconResId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(this, iconResId)
        drawable?.setBounds(0, 0, this.iconWidth, this.iconHeight)
        return drawable
    }

    /**
     * 切换Tab.
     */
    internal fun switchToTab(index: Int) {
        // 未登录时进入"我的"需先登录
        if (!AccountHelper.isLoggedIn() && 3 == index) {
            // onActivityResult matches request code 10011 and shows the Mine tab once login
            // succeeds.
            ParkRouter.openLoginForResult(this, 10011)
            return
        }
        // Saved before the switch so that initTabs restores this tab next launch; index 3 is only
        // saved when logged in.
        AccountHelper.setMainParkCurrentPage(index)
        initTransaction()
        when (index) {
            0 -> showConversationFragment()
            1 -> showAddressListFragment()
            2 -> showWorkFragment()
            3 -> showMineFragment()
        }
        currentTabIndex = index
        updateTabStyles(this.currentTabIndex)
        mTransaction.commitAllowingStateLoss()
    }

    /** The OA home; without a log in the log in opens first, and the OA home after it succeeds. */
    private fun openOaHome() {
        if (!AccountHelper.isLoggedIn()) {
            ParkRouter.openLoginForResult(this, 10012)
            return
        }
        // Starts the OA home activity of another package; this activity stays below it.
        startActivity(com.calnovan.hio.ui.home.MainActivity.createIntent(this))
    }

    /**
     * Reached only after a login returns with 10011; like switchToServiceTab it leaves the saved
     * page and currentTabIndex unchanged.
     */
    private fun showMineTab() {
        initTransaction()
        updateTabStyles(3)
        showMineFragment()
        mTransaction.commitAllowingStateLoss()
    }

    /**
     * Reads the same extra handleIntent checks; it runs when the init-dialog flag is not set or
     * when the presenter finds no questionnaire.
     */
    private fun handleAdUrl() {
        val url = intent.getStringExtra("AD_KEY_TO_MAINACTIVITY_URL")
        if (!TextUtils.isEmpty(url)) {
            ParkRouter.openBrowserEncoded(url)
        }
    }

    /**
     * Shows the work tab, then posts a sticky WorkTabEvent so that a subscriber registering later
     * still receives it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun setSkipActivity(event: SkipActivityEvent) {
        switchToWorkTab()
        EventBus.getDefault().postSticky(WorkTabEvent(1, tabIndex = 2))
    }

    /**
     * Shares its name with the method above; EventBus tells them apart by parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setSkipActivity(event: OaMessageCountEvent) {
        AccountHelper.setOaMessageCount(event.count)
    }

    /**
     * 在使用前申请权限，忽略结果
     */
    private fun requestPermissions(vararg permissions: String) {
        AndPermission
                .with(this)
                .runtime()
                .permission(*permissions)
                .onGranted { }
                .onDenied { }
                .start()
    }

    /**
     * Goes through switchToTab, so tab 1 is also saved as the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun jumpPageService(event: CloseEvent) {
        switchToTab(1)
    }

    /**
     * After recreation the system reattaches restored fragments while the fields are still null;
     * keeping them here stops the show methods from adding a second copy to the container. Each
     * field takes only the first matching fragment.
     */
    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        if (fragment != null) {
            if (conversationFragment == null && fragment is ConversationFragment) {
                conversationFragment = fragment
            } else if (addressListFragment == null && fragment is MajordomoFragment) {
                addressListFragment = fragment
            } else if (workFragment == null && fragment is InteractionFragment) {
                workFragment = fragment
            } else if (mineFragment == null && fragment is MineFragment) {
                mineFragment = fragment
            }
        }
    }

    /**
     * Both branches also check AccountHelper.isLoggedIn, so RESULT_OK alone switches nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10011) {// 在登录界面点击登录
            if (AccountHelper.isLoggedIn()) {
                showMineTab()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10012 && AccountHelper.isLoggedIn()) {
            openOaHome()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        // The database is closed both here and in onPause.
        DatabaseManager.close()
    }

    override fun onPause() {
        super.onPause()
        // 关闭数据库
        DatabaseManager.close()
    }

    override fun onBackPressed() {
        // 不关闭Activity, 使应用后台运行
        val intent = Intent(Intent.ACTION_MAIN)
        // Sending the home screen to the foreground leaves this activity alive in the background.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    /**
     * The dialog is shown with an empty tag.
     */
    override fun showQuestionnaire(questionnaire: DialogQuestionnaireData) {
        val fragment = QuestionnaireDialog.newInstance(questionnaire)
        fragment.show(supportFragmentManager, "")
    }

    /**
     * The ad URL opens only when there is no questionnaire to show.
     */
    override fun showEmptyQuestionnaire() {
        handleAdUrl()
    }

    companion object {
        /**
         * Goes through switchToTab, so the login check for tab 3 still applies.
         */
        fun openTab(activity: MainActivity, index: Int) = activity.switchToTab(index)

        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
