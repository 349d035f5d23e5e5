/*
 * Hosts a web page in an AgentWeb-managed BridgeWebView and gives it native features through the
 * "jzyJsHandlers" bridge handler. JSON commands reach handleCommand, which dispatches on an
 * integer "method" to sharing, login, community switching, payment, scanning and presenter calls.
 * Replies go back to the page through jsCallback, which the presenter's view callbacks
 * (showErrorCode, showWarning and the like) invoke. Image file inputs travel from
 * BrowserChromeClient to onFileChooser, then a picker dialog, then the camera or gallery, and
 * finally deliverChosenFile answers the pending WebView callback. initData must run first, because
 * it creates the lateinit web objects that every lifecycle method uses.
 */
package com.calnovan.park.xinzhou.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.calnovan.hio.widget.dialog.DialogChoosePictureFragment
import com.calnovan.park.base.FileProviderHelper
import com.calnovan.park.base.imagecrop.PhotoCropActivity
import com.calnovan.park.base.imagecrop.PhotoCropExtras
import com.calnovan.park.base.routerservice.ParkMessageCountService
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.FileOpener
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.share.ShareConfig
import com.calnovan.park.share.ShareDialog
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.event.MessageCountEvent2
import com.calnovan.park.xinzhou.event.QuestionnaireEvent
import com.calnovan.park.xinzhou.event.RefreshEvent
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.helper.IntentHelper
import com.calnovan.park.xinzhou.helper.WebUrlHelper
import com.calnovan.park.xinzhou.model.JsResult as JsResult2
import com.calnovan.park.xinzhou.model.JsResultError
import com.calnovan.park.xinzhou.event.CloseEvent
import com.calnovan.park.xinzhou.router.ParkRouter
import com.calnovan.park.xinzhou.widget.dialog.PictureChooserDialog
import com.yanzhenjie.permission.AndPermission
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_browser.*
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Native api 交互页面
 */
@Route(path = "/park/browser")
class BrowserActivity : BaseActivity(), FileChooserHandler, InteractionDetailView {

    /**
     * Both are lateinit and are created only in initData, so onKeyDown, onPause, onResume and
     * onDestroy assume initData has already run.
     */
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var mBridgeWebView: BridgeWebView

    /**
     * Read from the "BROWSER_URL_KEY" extra that createIntent writes; when it is null, an empty
     * string is loaded instead.
     */
    private var url: String? = null

    private val mPresenter by lazy { BrowserPresenter() }

    /**
     * Pending file-chooser callback from API 21 on, stored by onFileChooser; it gets null on a
     * cancelled result and a one-element Uri array from deliverChosenFile.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Single-Uri callback used only below API 21 by deliverChosenFile and by the null replies in
     * onActivityResult.
     */
    internal var uploadCallback: ValueCallback<Uri>? = null

    /**
     * Reply channel for the current bridge request; every show* view method writes its JSON here,
     * and onDestroy clears it so no reply reaches a destroyed page.
     */
    internal var jsCallback: CallBackFunction? = null
    /**
     * Set by openCamera before the capture intent starts; request code 2 in onActivityResult reads
     * its path back, because the camera writes to this file instead of returning data.
     */
    private var photoFile: File? = null
    /**
     * Set to 1 whenever showPickerDialog opens the image chooser for a file input.
     */
    internal var pickerType = 0

    /**
     * Kept apart from the camera (2), gallery (3) and login (1001) codes so onActivityResult can
     * route each result.
     */
    private val cropRequestCode = 1101

    override fun getLayoutId(): Int = R.layout.activity_browser

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        url = intent.getStringExtra("BROWSER_URL_KEY")
        LogUtils.log("browerH5url=$url")
        mBridgeWebView = BridgeWebView(this)

        // setWebContentsDebuggingEnabled exists only from API 19, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false)
        }

        // The same mBridgeWebView serves as the view, the target of the settings and the target of
        // SchemeWebViewClient, so bridge messages and scheme interception act on one instance.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBrowserLayout, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_4285f4), 3)
                .setWebViewClient(SchemeWebViewClient(mBridgeWebView))
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance().toSetting(mBridgeWebView))
                .setWebChromeClient(BrowserChromeClient(this))
                .setWebView(mBridgeWebView)
                .setMainFrameErrorView(R.layout.layout_net_error_native_view, com.calnovan.hio.R.id.tvRefresh)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url ?: "")
        // Registers the bridge handler on the view that AgentWeb now owns.
        registerJsHandlers()
    }

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
        immersionBar?.init()
    }

    /**
     * Builds {status, msg, data:{imageUrl}} for the upload reply. When status is not 200, imageUrl
     * becomes the string "null" and msg is the failure text; for example, status 500 with data
     * "a.png" sends {"status":500,"msg":"上传失败","data":{"imageUrl":"null"}}.
     */
    override fun showErrorCode(status: Int, data: String) {
        val jobj = JSONObject()
        jobj.put("status", status)
        var imageUrl = data
        jobj.put("msg", if (200 == status) Unit else {
            imageUrl = "null"
            "上传失败"
        })
        val dataJson = JSONObject()
        dataJson.put("imageUrl", imageUrl)
        jobj.put("data", dataJson)
        val s = jobj.toString()
        jsCallback?.onCallBack(s)
    }

    override fun showHint(result: String?) {
        // A null result shows no toast.
        result?.let {
            showToast(result)
        }
    }

    override fun showName(result: String?) {
        // Wraps the text in a JsResultError with code 400; a null result becomes an empty message.
        val fail = JsResultError(400, result ?: "")
        jsCallback?.onCallBack(Gson().toJson(fail))
    }

    /**
     * Forwards the presenter's JSON unchanged, and showTip below does the same.
     */
    override fun showMessage(shoppingJson: String) {
        jsCallback?.onCallBack(shoppingJson)
    }

    override fun showTip(payResult: String) {
        jsCallback?.onCallBack(payResult)
    }

    override fun showWarning(message: String) {
        // Success envelope with code 200, the message and null as the third field, serialized with
        // Gson.
        val result = JsResult2(200, message, null)
        jsCallback?.onCallBack(Gson().toJson(result))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Crop results are handled first, and this branch returns without calling super.
        if (requestCode == cropRequestCode) {
            when (resultCode) {
                // On success, the cropped file's path from the result extra is wrapped in a file
                // Uri and handed to the presenter for upload.
                Activity.RESULT_OK -> mPresenter.uploadCompanyLogo(Uri.fromFile((File(data?.getStringExtra(PhotoCropExtras.resultPathKey)))))
                Activity.RESULT_CANCELED -> {
                }
                else -> Toast.makeText(this, data?.getStringExtra(PhotoCropActivity.errorMessageKey), Toast.LENGTH_LONG).show()
            }
            return
        } else if (requestCode == 1001) { // login requested by the page
            if (resultCode == Activity.RESULT_OK) {
                updateLoginState(true)
            } else {
                updateLoginState(false)
            }
            return
        }
        // For the camera and gallery codes, any non-OK result answers both pending file callbacks
        // with null so the WebView is not left waiting and the page's file input can be used
        // again.
        if (resultCode != RESULT_OK) {
            uploadCallback?.onReceiveValue(null)
            filePathCallback?.onReceiveValue(null)
            return
        }
        val path: String?
        when (requestCode) {
            // The camera returns no data intent, so the path comes from photoFile, which
            // openCamera set.
            2 -> { // camera
                path = photoFile?.absolutePath
                if (path != null) deliverChosenFile(path)
            }
            3 -> { // gallery
                // The gallery returns a content Uri, which FileOpener turns into a file path; when
                // no path can be resolved, both callbacks get null.
                if (data != null && data.data != null) {
                    path = FileOpener.getPathFromUri(this, data.data)
                    if (path != null) deliverChosenFile(path)
                    else {
                        uploadCallback?.onReceiveValue(null)
                        filePathCallback?.onReceiveValue(null)
                    }
                }
            }
        }
        // Reached only for codes other than crop and login, since those two branches return early.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Picks the callback by API level: below 21 it sends a single Uri to uploadCallback, otherwise
     * a one-element array to filePathCallback. It returns without replying when the callback is
     * missing, the path is empty or the file does not exist. Any exception is printed and
     * swallowed.
     */
    private fun deliverChosenFile(path: String) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (null == uploadCallback) return
                if (TextUtils.isEmpty(path)) return
                if (!File(path).exists()) return
                val uri = Uri.fromFile(File(path))
                uploadCallback?.onReceiveValue(uri)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == filePathCallback) return
                if (TextUtils.isEmpty(path)) return
                if (!File(path).exists()) return

                val uri = Uri.fromFile(File(path))
                filePathCallback?.onReceiveValue(arrayOf(uri))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun openCamera() {
        // Names the file after the current millisecond timestamp, so each capture gets a new file
        // in the photo directory.
        photoFile = File(FileOpener.getPhotoDir(), "${System.currentTimeMillis()}.jpg")
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera launches only if some app handles ACTION_IMAGE_CAPTURE; otherwise nothing
        // happens and no reply is sent.
        if (null != cameraIntent.resolveActivity(packageManager)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val photoURI = FileProvider.getUriForFile(this, FileProviderHelper.getAuthority(), photoFile!!)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
            }
            // Request code 2 routes the result to the camera branch of onActivityResult.
            startActivityForResult(cameraIntent, 2)
        }
    }

    internal fun openGallery() {
        // Picks from external image media; the result comes back under request code 3.
        val i = Intent(Intent.ACTION_PICK, null)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (null != i.resolveActivity(packageManager)) {
            startActivityForResult(i, 3)
        }
    }

    private fun showPictureDialog() {
        // Opened by bridge method 115, with ChoosePictureListener bound to this activity.
        val listener = ChoosePictureListener(this)
        val dialog = DialogChoosePictureFragment.createInstance()
        dialog.setOnChoosePictureListener(listener)
        dialog.show(supportFragmentManager, "choose_picture")
    }

    private fun showPickerDialog() {
        // Opened by onFileChooser after it has stored filePathCallback.
        pickerType = 1
        val dialog = PictureChooserDialog.newInstance()
        dialog.setListener(ImageSourceHandler(this))
        dialog.show(supportFragmentManager, "choose_picture")
    }

    private fun showShareDialog() {
        // Opened by handleShare after it has filled ShareConfig; the dialog is shown with an empty
        // tag.
        val dialog = ShareDialog.newInstance()
        val platformListener = SharePlatformListener(this)
        dialog.setListener(platformListener)
        dialog.show(supportFragmentManager, "")
    }

    /**
     * SuppressLint covers the unused Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    private fun updateLoginState(isLogin: Boolean) {
        // Runs LoginResultSource on the io scheduler and delivers its output to BrowserJsCallback
        // on the main thread.
        Observable.create(LoginResultSource(isLogin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrowserJsCallback(this))
    }

    internal fun startCrop(action: String) {
        // The action string travels in the "ACTION" extra, and the result returns under
        // cropRequestCode.
        val intent = Intent(this, PhotoCropActivity::class.java)
        intent.putExtra("ACTION", action)
        startActivityForResult(intent, cropRequestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown mirrors initData: the presenter is detached, the reply channel dropped, the web
        // view destroyed and the EventBus registration undone.
        mPresenter.detachView()
        jsCallback = null
        mAgentWeb.webLifeCycle.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: MessageCountEvent2) {
        // Runs on the main thread and passes the new count to the presenter.
        mPresenter.updateMessageCount(event.count)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // AgentWeb gets the key first, for example so that back moves through web history;
        // unhandled keys fall through to the default behaviour.
        return if (mAgentWeb.handleKeyEvent(keyCode, event))
            true
        else
            super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Web lifecycle calls are forwarded to AgentWeb alongside the activity's own pause and
        // resume.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    private fun registerJsHandlers() {
        // The page must call this exact handler name, and every bridge request arrives through it.
        mBridgeWebView.registerHandler("jzyJsHandlers", BrowserJsHandler(this))
    }

    /**
     * JSON without "method" is ignored, and unknown numbers match no branch. getInt throws
     * JSONException when the value is not numeric.
     */
    internal fun handleCommand(json: JSONObject) {
        if (json.has("method")) {
            when (json.getInt("method")) {
                // 15 steps back in web history, or finishes when there is none; 16 finishes at
                // once.
                15 -> goBackOrFinish()
                16 -> finish()
                100 -> {
                }

                //-----------------------------分享-----------------------------------
                101 -> handleShare(json)

                // 102 runs the login flow, and 103 runs resetScreenOrientation, which subscribes
                // to UserInfoResponseSource.
                102 -> handleLoginRequest(json)
                103 -> resetScreenOrientation()
                104 -> ParkRouter.openMainWithUrl(this)

                // 105 clears the community in both stores, shows a toast and opens community
                // selection.
                105 -> {
                    AccountPreferences.clearCommunity()
                    AccountHelper.clearCommunity()
                    showToastById(R.string.main_current_community_not_exit)
                    ParkRouter.openCommunitySelect()
                }

                // The browser finishes before the search screen opens.
                106 -> {
                    finish()
                    ParkRouter.openSearch()
                }

                // Posts a RefreshEvent so EventBus subscribers can refresh.
                108 -> EventBus.getDefault().post(RefreshEvent())

                //-----------------------------问卷调查-----------------------------------
                109 -> handleQuestionnaire(json)

                //-----------------------------小区切换-----------------------------------
                110 -> handleCommunitySwitch(json)

                // Posts a CloseEvent for other subscribers, then finishes this screen as well.
                111 -> {
                    EventBus.getDefault().post(CloseEvent())
                    finish()
                }

                112 -> {
                    // Looks up the count service by its router path and asks it to refresh.
                    val service = ARouter.getInstance().build("/apps/park/count").navigation() as ParkMessageCountService
                    service.refreshCount()
                }

                // Opens the scan screen with a left slide transition.
                113 -> {
                    ARouter.getInstance().build("/park/scan")
                            .withTransition(R.anim.anim_left_in, R.anim.anim_left_out)
                            .navigation()
                }

                115 -> showPictureDialog()

                // 201 and 203 need params.list as a JSON array; without "params" nothing happens,
                // but params without "list" throws JSONException.
                201 -> if (json.has("params")) {
                    val list = json.getJSONObject("params").getJSONArray("list")
                    mPresenter.submitJsonArray(list)
                }
                202 -> mPresenter.fetchDetails()
                203 -> if (json.has("params")) {
                    val list = json.getJSONObject("params").getJSONArray("list")
                    mPresenter.saveJsonArray(list)
                }
                204 -> mPresenter.loadData()

                //-----------------------------支付-----------------------------------------
                300 -> {
                    handleWxPay(json)
                }
            }
        }
    }

    /**
     * Copies the share fields into ShareConfig before the share dialog opens. Every key, including
     * successTips, is read with getString, so a missing key throws JSONException and no dialog
     * appears.
     */
    private fun handleShare(json: JSONObject) {
        if (json.has("params")) {
            val params = json.getJSONObject("params")
            val type = params.getInt("type")
            val typeName = params.getString("typeName")
            val title = params.getString("title")
            val content = params.getString("content")
            val imageUrl = params.getString("imageUrl")
            val url = params.getString("url")
            params.getString("successTips")
            ShareConfig.shareType = type
            ShareConfig.typeName = typeName
            ShareConfig.title = title
            ShareConfig.content = content
            ShareConfig.imageUrl = imageUrl
            ShareConfig.url = url
            showShareDialog()
        }
    }

    /**
     * Saves the id and name to both AccountPreferences and AccountHelper, with the name passed
     * twice; the name is read from the key "commnuityName".
     */
    private fun handleCommunitySwitch(json: JSONObject) {
        if (json.has("params")) {
            val params = json.getJSONObject("params")
            val communityId = params.getString("communityId")
            val communityName = params.getString("commnuityName")
            AccountPreferences.saveCommunity(communityId, communityName, communityName)
            AccountHelper.saveCommunity(communityId, communityName, communityName)
        }
    }

    /**
     * Type 1 builds a WeChat PayReq from the page's params, and type 2 passes orderString to the
     * presenter's Alipay flow; any other type does nothing.
     */
    private fun handleWxPay(json: JSONObject) {
        if (json.has("params")) {
            val params = json.getJSONObject("params")
            when (params.getInt("type")) {
                1 -> { // WeChat
                    val request = PayReq()
                    request.appId = "YOUR_WECHAT_APP_ID"
                    request.partnerId = params.getString("partnerId")
                    request.prepayId = params.getString("prepayId")
                    request.packageValue = params.getString("strPackage")
                    request.nonceStr = params.getString("nonceStr")
                    request.timeStamp = params.getString("timeStamp")
                    request.sign = params.getString("sign")
                    LogUtils.log("微信支付payReq", request.toString())
                    LogUtils.log("微信支付params", params.toString())
                    val wxapi = WXAPIFactory.createWXAPI(this, null)
                    // The request is sent only when the app is installed; otherwise the
                    // presenter's loadItem runs with 111111.
                    if (wxapi.isWXAppInstalled()) {
                        wxapi.registerApp("YOUR_WECHAT_APP_ID")
                        wxapi.sendReq(request)
                        LogUtils.log("微信支付", "已发起调用")
                    } else {
                        mPresenter.loadItem(111111)
                    }
                }
                2 -> { // Alipay
                    val orderString = params.getString("orderString")
                    mPresenter.payOrder(this, orderString)
                }
            }
        }
    }

    /**
     * Types 1 and 2 clear the stored account and always open login. Type 0 opens login only when
     * no user info is stored, and otherwise reports logged in at once. Login results return under
     * code 1001.
     */
    private fun handleLoginRequest(json: JSONObject) {
        if (json.has("params")) {
            val params = json.getJSONObject("params")
            when (params.getInt("type")) {
                1, 2 -> {
                    AccountPreferences.clearAccount()
                    ParkRouter.openLoginForResult(this, 1001)
                }
                0 -> {
                    if (AccountHelper.getUserInfo() == null) {
                        ParkRouter.openLoginForResult(this, 1001)
                    } else {
                        updateLoginState(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the questionnaire id on EventBus for a subscriber to handle.
     */
    private fun handleQuestionnaire(json: JSONObject) {
        if (json.has("params")) {
            val params = json.getJSONObject("params")
            val questionnaireId = params.getString("questionnaireId")
            EventBus.getDefault().post(QuestionnaireEvent(questionnaireId))
        }
    }

    private fun resetScreenOrientation() {
        // Subscribes BrowserScriptCallback to UserInfoResponseSource, which runs on io and
        // delivers on the main thread.
        Observable.create(UserInfoResponseSource.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrowserScriptCallback(this))
    }

    /**
     * fromCamera is passed to the granted callback, and a denial goes to
     * BrowserCameraDeniedCallback.
     */
    internal fun requestPermissions(fromCamera: Boolean, vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(BrowserPermissionCallback(this, fromCamera))
                .onDenied(BrowserCameraDeniedCallback(this))
                .start()
    }

    /**
     * The call sites use requestCode 1 for phone calls and 2 for SMS; value is the number taken
     * from the URL.
     */
    private fun requestCallOrSmsPermissionAndRun(requestCode: Int, value: String, vararg permissions: String) {
        AndPermission.with(this).runtime().permission(*permissions).onGranted(BrowserPermissionCallback2(this, requestCode, value))
                .onDenied(PermissionDeniedCallback(this)).start()
    }

    private fun goBackOrFinish() {

        // Back inside the page when it has history; otherwise the activity ends with RESULT_OK for
        // its caller.
        if (mAgentWeb.webCreator.webView.canGoBack()) {
            mAgentWeb.back()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        fun getJsCallback(activity: BrowserActivity) = activity.jsCallback

        /**
         * Rewrites url with WebUrlHelper and stores it under the key that initData reads; this
         * class does not read the title extra.
         */
        fun createIntent(context: Context, url: String, title: String? = null): Intent {
            val newUrl = WebUrlHelper.buildH5Url(url)
            return Intent(context, BrowserActivity::class.java).apply {
                putExtra("BROWSER_URL_KEY", newUrl)
                putExtra("title", title)
            }
        }
    }

    override fun onFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        var chooseType = "*/*"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val acceptTYpes = fileChooserParams.acceptTypes
            for (type in acceptTYpes) {
                if (type.contains("image/")) {
                    chooseType = "image/*"
                }
            }
        }
        if ("image/*" != chooseType)
            return false
        this.filePathCallback = filePathCallback
        showPickerDialog()
        return true
    }

    /**
     * mOpenFileChooserCallBack is the activity itself, passed in initData.
     */
    inner class BrowserChromeClient(private val mOpenFileChooserCallBack: FileChooserHandler) : WebChromeClient() {

        /**
         * Routes the url argument by scheme, as SchemeWebViewClient does, checking tel: first,
         * then any URL containing "sms", then mailto:. value is everything after the first "/":
         * "tel:/123" gives "123", but "tel:123" has no slash, so indexOf returns -1 and the whole
         * string is kept.
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (url != null) {
                return when {
                    url.startsWith("tel:") -> {
                        val value = url.substring(url.indexOf("/") + 1)
                        requestCallOrSmsPermissionAndRun(1, value, Manifest.permission.CALL_PHONE)
                        true
                    }
                    url.contains("sms") -> {
                        val value = url.substring(url.indexOf("/") + 1)
                        requestCallOrSmsPermissionAndRun(2, value, Manifest.permission.SEND_SMS)
                        true
                    }
                    url.startsWith("mailto:") -> {
                        val value = url.substring(url.indexOf("/") + 1)
                        IntentHelper.sendEmail(this@BrowserActivity, value)
                        true
                    }
                    else -> super.onJsConfirm(view, url, message, result)
                }
            }
            // A null url falls through to the default confirm handling.
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (null != consoleMessage)
                // Logs the message with its line and source, and returning true marks it as
                // handled.
                Log.d("MyApplication", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId())
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }

        // For Android 5.0+
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            // Delegates to onFileChooser, whose return value decides whether the callback is kept.
            return this.mOpenFileChooserCallBack.onFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    inner class SchemeWebViewClient(webView: BridgeWebView) : BridgeWebViewClient(webView) {

        /**
         * tel, sms and mailto URLs are routed to permission-checked calls, SMS or email, with
         * value taken after the first "/". Every other URL goes to BridgeWebViewClient so bridge
         * traffic keeps flowing.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when {
                url.startsWith("tel:") -> {
                    val value = url.substring(url.indexOf("/") + 1)
                    requestCallOrSmsPermissionAndRun(1, value, Manifest.permission.CALL_PHONE)
                    true
                }
                url.contains("sms") -> {
                    val value = url.substring(url.indexOf("/") + 1)
                    requestCallOrSmsPermissionAndRun(2, value, Manifest.permission.SEND_SMS)
                    true
                }
                url.startsWith("mailto:") -> {
                    val value = url.substring(url.indexOf("/") + 1)
                    IntentHelper.sendEmail(this@BrowserActivity, value)
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }

    }

}
