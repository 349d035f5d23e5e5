/*
 * Hosts a web page in an AgentWeb-managed BridgeWebView and links it to native screens. The URL
 * and optional title come from the extras that createIntent writes. initData builds the web view,
 * loads the URL and registers a JS bridge handler; its messages reach handleJsMessage, which
 * dispatches on a numeric "method" to open chat, contact, cloud-file or user-choice screens, or to
 * close the page. A file input in the page goes through ChooserChromeClient to onShowFileChooser,
 * which stores the callback and starts the picture dialog or the storage permission flow.
 * onActivityResult then answers that stored callback, so the callbacks and cameraImageFile are
 * state shared across these steps and must be set before a result arrives.
 */
package com.calnovan.hio.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.hio.data.msg.constant.SelectorEnum
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChoiceUserActivity
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.hio.ui.disk.CloudFileViewActivity
import com.calnovan.hio.ui.disk.CompanyCloudsActivity
import com.calnovan.hio.ui.disk.FileDetailActivity
import com.calnovan.hio.widget.dialog.DialogChoosePictureFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.home_browser_activity.*

import java.io.File

import org.json.JSONObject

class BrowserActivity : BaseActivity(), KeyDownHandler, FileChooserCallBack {

  /**
   * Created on first use; it is attached in initData and detached in onDestroy.
   */
  private val mPresenter by lazy { BrowserPresenterFactory.getPresenter() }

  private var url: String? = null
  /**
   * Caller-supplied title; while it is non-empty, page titles never replace it in onReceivedTitle
   * or onPageFinished.
   */
  private var title: String? = null

  private lateinit var mBridgeWebView: BridgeWebView
  private lateinit var mAgentWeb: AgentWeb

  /**
   * Callback for the file chooser on API 21 and later; set in onShowFileChooser, answered by
   * deliverChosenFile or with null when the pick fails or is cancelled.
   */
  internal var filePathCallback: ValueCallback<Array<Uri>>? = null

  /**
   * Single-Uri callback that deliverChosenFile uses below API 21; onActivityResult answers it with
   * null on failure.
   */
  internal var uploadMessage: ValueCallback<Uri>? = null

  /**
   * Camera output target; created in invokeOpenCamera and read back when request code 2 returns.
   */
  private var cameraImageFile: File? = null

  override fun getLayoutId(): Int {
    return R.layout.home_browser_activity
  }

  override fun initData() {
    super.initData()
    url = intent.getStringExtra("url")
    // "showNav=0" anywhere in the URL hides the title bar, e.g. "page?showNav=0&x=1"; a null URL
    // counts as false.
    val showNavIndex = url?.contains("showNav=0")?:false
    if (showNavIndex) {
      mTitleBar.visibility = View.GONE
    }
    title = intent.getStringExtra("title")
    if (!TextUtils.isEmpty(title)) {
      // Setting the bar here also stops later page titles from overwriting it.
      mTitleBar.setTitleText(title!!)
    }

    mPresenter.attachView(this)

    mBridgeWebView = BridgeWebView(this)
    if (Build.VERSION.SDK_INT >= 19) {
      // Turns off remote inspection of WebView contents; this static call exists only from API 19.
      WebView.setWebContentsDebuggingEnabled(false)
    }
    // The BridgeWebView created above is given to AgentWeb as its web view and to the bridge
    // client, so the JS bridge and page loading share one view; a null URL loads the empty string.
    mAgentWeb = AgentWeb.with(this)
        .setAgentWebParent(
            mBrowserLayout, //传入AgentWeb 的父控件。
            LinearLayout.LayoutParams(-1, -1) )
        .useDefaultIndicator(ContextCompat.getColor(this, R.color.app_blue), 3)// 设置进度条颜色与高度
        .setWebViewClient(TitleWebViewClient(mBridgeWebView))
        .setAgentWebWebSettings(AbsAgentWebSettings.getInstance()//以下为AgentWeb的相关设置
            .toSetting(mBridgeWebView) )
        .setWebChromeClient(ChooserChromeClient(this) )
        .setWebView(mBridgeWebView)
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .createAgentWeb()
        .ready()
        .go(url?:"")

    LogUtils.log("url:$url")

    // Bridge calls named "jzyJsHandlers" go to BrowserJsHandler, which is built with this
    // activity.
    registerJsHandlers()

    mTitleBar.setBackListener(BrowserClickListener(this))

    mTitleBar.setMenuTextListener(BrowserCloseListener(this))

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    LogUtils.log("onResult:$requestCode" +
        " onResult:$resultCode")
    // Any result other than OK answers both pending callbacks with null, so the page's file
    // request is closed rather than left waiting.
    if (resultCode != RESULT_OK) {
      uploadMessage?.onReceiveValue(null)
      filePathCallback?.onReceiveValue(null)
      return
    }

    // 拍照返回
    if (requestCode == 2) {
      cameraImageFile?.let {
        deliverChosenFile(it.absolutePath)
      }
    }

    // 相册等选择返回
    if (requestCode == 3 ||
        requestCode == 4) {
      data?.let {
        val uri = data.data
        if (uri != null){
          // A Uri that cannot be turned into a file path answers both callbacks with null.
          val path = FileUtils.FileIconUtils.getPathFromUri(this, uri)
          if (path != null) {
            deliverChosenFile(path)
          } else {
            uploadMessage?.onReceiveValue(null)
            filePathCallback?.onReceiveValue(null)
          }
        }
      }
    }

    // Called after the result is handled, so the base class also sees every result.
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The presenter is detached before the WebView is destroyed.
    mPresenter.detachView()
    //WebView 销毁
    mAgentWeb.webLifeCycle.onDestroy()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    //传递给 web
    if (mAgentWeb.handleKeyEvent(keyCode, event)) {
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onPause() {
    //WebView 暂停
    mAgentWeb.webLifeCycle.onPause()
    super.onPause()
  }

  override fun onResume() {
    //WebView 恢复
    mAgentWeb.webLifeCycle.onResume()
    super.onResume()
  }

  override fun onShowFileChooser(
      webView: WebView,
      filePathCallback: ValueCallback<Array<Uri>>,
      fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
    var acceptType = "*/*"
    if (Build.VERSION.SDK_INT >= 21) {
      fileChooserParams.acceptTypes.forEach {
        LogUtils.log(it)
        if (it.contains("image/")) {
          acceptType = "image/*"
        }
      }
    }
    // Stored before any dialog or permission prompt so the later result has a callback to answer.
    this.filePathCallback = filePathCallback
    if ("image/*" == acceptType) {
      showPictureChooser()
    } else {
      requestStoragePermissions()
    }
    // Returning true tells the WebView that this activity will answer the callback.
    return true
  }

  /**
   * As an inner class it reads the activity's title and mTitleBar; file chooser requests are
   * forwarded through the FileChooserCallBack interface.
   */
  inner class ChooserChromeClient(private val mOpenFileChooserCallBack: FileChooserCallBack) :
      WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }

    override fun onReceivedTitle(webView: WebView?, loadTitle: String?) {
      super.onReceivedTitle(webView, loadTitle)
      if (webView == null || loadTitle == null){
        return
      }
      if(TextUtils.isEmpty(title)) {
        val originalUrl = webView.url
        // A title that contains the page URL, such as one that is just the URL, is not shown.
        if (!loadTitle.contains(originalUrl)) {
          mTitleBar.setTitleText(loadTitle)
        }
      }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
      return mOpenFileChooserCallBack.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
  }

  /**
   * Fills the bar again when the page finishes loading, under the same empty-caller-title rule;
   * super is called first to keep the bridge client's handling.
   */
  inner class TitleWebViewClient(webView: BridgeWebView) : BridgeWebViewClient(webView) {
    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      if (view != null) {
        val loadTitle = view.title
        if(TextUtils.isEmpty(title) && !TextUtils.isEmpty(loadTitle)) {
          mTitleBar.setTitleText(loadTitle)
        }
      }
    }
  }

  /**
   * Used by method 16 from the page; it steps back through web history and closes only when there
   * is none.
   */
  internal fun goBackOrFinish() {
    if (mAgentWeb.webCreator.webView.canGoBack()) {
      mAgentWeb.back()
    } else {
      finish()
    }
  }

  private fun registerJsHandlers() {
    mBridgeWebView.registerHandler("jzyJsHandlers", BrowserJsHandler(this))

  }

  private fun deliverChosenFile(path: String) {
    try {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        if (uploadMessage == null) {
          return
        }

        if (TextUtils.isEmpty(path) || !File(path).exists()) {
          return
        }

        val uri = Uri.fromFile(File(path))
        uploadMessage?.onReceiveValue(uri)
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (filePathCallback == null) {
          return
        }

        if (TextUtils.isEmpty(path) || !File(path).exists()) {
          return
        }

        val uri = Uri.fromFile(File(path))
        filePathCallback?.onReceiveValue(arrayOf(uri))
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  private fun showPictureChooser() {
    choosePictureType = 1
    val dialog = DialogChoosePictureFragment.createInstance(getString(R.string.dialog_choose_picture))
    dialog.setOnChoosePictureListener(BrowserPictureChooser(this))
    dialog.show(supportFragmentManager, "choose_picture")
    // The dismiss listener is attached after show.
    dialog.setDismissListener(BrowserDismissListener(this))
  }

  /**
   * Non-image file requests first need both storage permissions; on grant the callback is told
   * this is not a camera request.
   */
  private fun requestStoragePermissions() {
    AndPermission
        .with(this)
        .runtime()
        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        .onGranted(BrowserPermissionCallback(this, false))
        .onDenied(StoragePermissionDeniedCallback(this))
        .start()
  }

  internal fun invokeOpenGallery() {
    // Picks from external images; if no app can handle the intent, nothing starts and no result
    // arrives.
    val pickIntent = Intent(Intent.ACTION_PICK, null)
    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    if (pickIntent.resolveActivity(packageManager) != null) {
      startActivityForResult(pickIntent, 3)
    }
  }

  internal fun invokeOpenCamera() {
    // The name is the current time in milliseconds plus ".jpg", inside the image directory from
    // FileUtils.
    cameraImageFile = File(FileUtils.FileIconUtils.getImageDirectory(), "${System.currentTimeMillis()}.jpg")
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    if (cameraIntent.resolveActivity(packageManager) != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.my.release.provider", cameraImageFile!!))
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
      } else {
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile))
      }
      startActivityForResult(cameraIntent, 2)
    }
  }

  //获取相册及相机权限;
  internal fun requestPermissionsFor(isCamera: Boolean, vararg needPermission: String) {
    // isCamera is passed unchanged to BrowserPermissionCallback; a denial goes to
    // CameraPermissionDeniedCallback.
    AndPermission
        .with(this)
        .runtime()
        .permission(*needPermission)
        .onGranted(BrowserPermissionCallback(this, isCamera))
        .onDenied(CameraPermissionDeniedCallback(this))
        .start()
  }

  /**
   * Messages without "method" are ignored, and numbers with no branch do nothing. getJSONObject
   * throws JSONException when "params" is missing, leaving that exception to the caller.
   */
  internal fun handleJsMessage(map: JSONObject) {
    if(map.has("method")) {
      when(map.getInt("method")) {
        3 -> {
          val paramsJson = map.getJSONObject("params")
          paramsJson?.let {
            val userList = parseFlowUsers(paramsJson)
            val title = if (paramsJson.has("title")) {
              paramsJson.getString("title")
            } else {
              ""
            }
            // An empty or missing flowUserList opens no screen.
            if (userList.size > 0) {
              openChoiceUsers(userList, title)
            }
          }
        }
        5 -> {
          val paramsJson = map.getJSONObject("params")
          paramsJson?.let {
            val userList = parseUserIds(paramsJson)
            onUserIdsParsed(userList)
          }
        }
        2 -> {
          val paramsJson = map.getJSONObject("params")
          paramsJson?.let {
            val thirdUserId = if (paramsJson.has("thirdUserId")) {
              paramsJson.getString("thirdUserId")
            } else {
              ""
            }
            val title = if (paramsJson.has("title")) {
              paramsJson.getString("title")
            } else {
              ""
            }
            val assistSid = ""
            if (!TextUtils.isEmpty(assistSid) && !(AccountHelper.getCurrentUserId() == assistSid)) {
              startActivity(ChatActivity.createIntent(this, "", AppInfo.ChatIdFactory.createGroupChatId(), 0L, title))
            }
          }
        }
        //查看名片
        4 -> {
          val paramsJson = map.getJSONObject("params")
          // "imUserId" must be present, while getString("phone") throws if "phone" is missing; an
          // empty imUserId opens nothing.
          if (paramsJson != null && paramsJson.has("imUserId")) {
            val imUserId = paramsJson.getString("imUserId")
            val phone = paramsJson.getString("phone")
            if (!TextUtils.isEmpty(imUserId)) {
              startActivity(BusinessCardActivity.createIntent(this, MyInfoDTO(phone, imUserId), null))
            }
          }
        }
        // 15 closes the page at once, while 16 first tries web back navigation.
        15 -> {
          finish()
        }
        16 -> {
          goBackOrFinish()
        }
        17 -> {
          val paramsJson = map.getJSONObject("params")
          paramsJson?.let {
            // The tenant id is read from the "tendId" key; the cloud screen opens only when all
            // four values are present, with 2 as a fixed argument.
            var tenantId: String? = if (paramsJson.has("tendId")) {
              paramsJson.getString("tendId")
            } else {
              null
            }
            var projectId: String? = if (paramsJson.has("projectId")) {
              paramsJson.getString("projectId")
            } else {
              null
            }
            var directoryName: String? = if (paramsJson.has("directoryName")) {
              paramsJson.getString("directoryName")
            } else {
              null
            }
            var directoryId: String? = if (paramsJson.has("directoryId")) {
              paramsJson.getString("directoryId")
            } else {
              null
            }

            if (tenantId != null && directoryId != null && directoryName != null && projectId != null) {
              startActivity(CompanyCloudsActivity.createFileIntent(this, directoryId, directoryName,
                  2, tenantId, projectId))
            }
          }
        }
        8 -> {
          val paramsJson = map.getJSONObject("params")
          paramsJson?.let {
            val otherId = if (paramsJson.has("gid")) {
              paramsJson.getString("gid")
            } else {
              ""
            }
            if (!TextUtils.isEmpty(otherId)) {
            }
          }
        }
        // Opens a cloud file: CloudFileViewActivity when isSupportPreview is true and the
        // extension is previewable, otherwise FileDetailActivity. Both take 3 as a fixed argument;
        // filePreviewPath and projectId may be null.
        6 -> {
          val paramsJson = map.getJSONObject("params")
          paramsJson?.let {
            val chatGroupName = if (paramsJson.has("fileOriName")) {
              paramsJson.getString("fileOriName")
            } else {
              null
            }
            val projectId = if (paramsJson.has("tendId")) {
              paramsJson.getString("tendId")
            } else {
              null
            }
            val filePreviewPath = if (paramsJson.has("filePreviewPath")) {
              paramsJson.getString("filePreviewPath")
            } else {
              null
            }
            //后缀类型
            val fileExtendType = if (paramsJson.has("fileExtendType")) {
              paramsJson.getString("fileExtendType")
            } else {
              null
            }
            //id
            val fileId = if (paramsJson.has("fileId")) {
              paramsJson.getString("fileId")
            } else {
              null
            }
            //是否支持预览
            val isSupportPreview = if (paramsJson.has("isSupportPreview")) {
              paramsJson.getBoolean("isSupportPreview")
            } else {
              null
            }
            val fileUrl = if (paramsJson.has("fileGroupPath")) {
              paramsJson.getString("fileGroupPath")
            } else {
              null
            }
            val extType = if (paramsJson.has("extType")) {
              paramsJson.getInt("extType")
            } else {
              null
            }
            //文件下载路径
            val fileDownloadPath = if (paramsJson.has("fileDownloadPath")) {
              paramsJson.getString("fileDownloadPath")
            } else {
              null
            }
            val index = if (paramsJson.has("fileName")) {
              paramsJson.getString("fileName")
            } else {
              null
            }
            //大小
            val fileSize = if (paramsJson.has("fileSize")) {
              paramsJson.getLong("fileSize")
            } else {
              null
            }
            // Every field named here must be present; if any is missing, no screen opens.
            if (fileDownloadPath != null && fileExtendType != null && fileSize != null
                && chatGroupName != null && fileId != null && extType != null
                && isSupportPreview != null) {
              if (isSupportPreview) {
                if (FileUtils.FileIconUtils.isPreviewable(fileExtendType)) {
                  startActivity(CloudFileViewActivity.newIntent(this, fileId,
                      3, chatGroupName, fileSize, fileDownloadPath, filePreviewPath,
                      projectId, extType, fileExtendType))
                } else {
                  startActivity(FileDetailActivity.createIntent(this, chatGroupName, fileSize, null, fileId,
                      3, fileDownloadPath, projectId))
                }
              } else {
                startActivity(FileDetailActivity.createIntent(this, chatGroupName, fileSize, null, fileId,
                    3, fileDownloadPath, projectId))
              }
            }
          }
        }
      }
    }
  }

  /**
   * Each array element must have every field read below, or getString/getInt throws; items get the
   * NORMAL selector value and 0.
   */
  private fun parseFlowUsers(jsonObject: JSONObject): ArrayList<FlowUserItem> {
    val userList = ArrayList<FlowUserItem>()
    if (jsonObject.has("flowUserList")) {
      val usersArray = jsonObject.getJSONArray("flowUserList")
      val arraySize = usersArray.length()
      if (arraySize > 0) {
        // The range is inclusive, so it covers indexes 0 to arraySize - 1.
        for (i in 0..(arraySize - 1)) {
          val userId = usersArray.getJSONObject(i).getString("imid")
          val gender = usersArray.getJSONObject(i).getInt("gender")
          val portraitUrl = usersArray.getJSONObject(i).getString("portraitRemoteUrl")
          val position = usersArray.getJSONObject(i).getString("postName")
          val userName = usersArray.getJSONObject(i).getString("name")
          userList.add(FlowUserItem(userId, portraitUrl, position, userName,
              SelectorEnum.NORMAL.value, 0, gender))
        }
      }
    }
    return userList
  }

  private fun parseUserIds(jsonObject: JSONObject): ArrayList<String> {
    val userList = ArrayList<String>()
    if (jsonObject.has("thirdUserIdList")) {
      val usersArray = jsonObject.getJSONArray("thirdUserIdList")
      val arraySize = usersArray.length()
      if (arraySize > 0) {
        for (i in 0..(arraySize - 1)) {
          val userId = usersArray.getString(i)
          // Drops repeated ids but keeps first-seen order, e.g. ["a","b","a"] gives ["a","b"].
          if (!userList.contains(userId)) {
            userList.add(userId)
          }
        }
      }
    }
    return userList
  }

  private fun onUserIdsParsed(userList: List<String>) {
  }

  private fun openChoiceUsers(userList: ArrayList<FlowUserItem>, title: String) {
    startActivity(ChoiceUserActivity.createIntent(this, userList, title))
  }

  /**
   * Set to 1 by showPictureChooser; nothing in this class resets it.
   */
  internal var choosePictureType = 0

  companion object IntentFactory {
    /**
     * With title left null, the loaded page's own title fills the bar; a URL containing
     * "showNav=0" hides the bar.
     */
    fun createIntent(context: Context, url: String, title: String? = null): Intent {
      val intent = Intent(context, BrowserActivity::class.java)
      intent.putExtra("url", url)
      intent.putExtra("title", title)
      return intent
    }
  }

}
