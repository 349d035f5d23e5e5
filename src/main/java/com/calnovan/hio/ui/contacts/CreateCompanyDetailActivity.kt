/*
 * Lets the user create a company or edit an existing one: intent extras choose the mode and the
 * company ID, and the presenter loads pick lists and saved data and calls back into the
 * CompanyView methods here. Each pick-list dialog's listener writes the choice both to a screen
 * label and to one of four mutable DTOs (province, type, industry, scale), and onActivityResult
 * can fill province, industry and an outside contact too. submitCompany reads the form and those
 * DTOs into one CreateCompanyDTO and sends it to the presenter by mode. The presenter is attached
 * in initData before any call and detached in onDestroy.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.dto.CreateCompanyDTO
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.dto.SimpleIndustryDTO
import com.calnovan.hio.data.dto.SimplePersonScaleDTO
import com.calnovan.hio.data.dto.SimpleProvinceDTO
import com.calnovan.hio.data.dto.SimpleTypeDTO
import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.entity.PersonScaleData
import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.hio.data.entity.SelectItem
import com.calnovan.hio.data.entity.SimplePerson
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.IntelliJHintEditText
import com.calnovan.hio.widget.TitleBar
import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts
import com.calnovan.hio.widget.dialog.DialogInputPWFragment
import com.calnovan.hio.widget.dialog.DialogRightSelectListFragment
import com.calnovan.hio.widget.dialog.DialogSelectListFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateCompanyDetailActivity : BaseActivity(), CompanyView {
  // 1 = create a new company, 2 = edit an existing one
  private var mode = 1
  /**
   * Company ID from the "tendId" extra; used to load, update and delete. Mode 2 expects it set,
   * since submitCompany unwraps it with !!.
   */
  private var tendId: String? = null
  /**
   * Filled only from a loaded company's sid in showCompanyInfo, so it stays null in create mode
   * and is passed as is into the DTO.
   */
  private var companyId: String?= null
  /**
   * The four DTOs hold the current picks and are mutated in place by the dialog listeners,
   * onActivityResult and showCompanyInfo, then read in submitCompany.
   */
  private val province = SimpleProvinceDTO(null, null)
  private val companyType = SimpleTypeDTO(null, null)
  private val industry = SimpleIndustryDTO(null, null)
  private val personScale = SimplePersonScaleDTO(null, null)
  /**
   * Created on first access; attachView in initData is normally that first access, and all three
   * accessors below return this same instance.
   */
  private val mPresenter by lazy { CompanyPresenter() }
  internal val presenterOf get() = mPresenter
  internal fun presenterOf() = mPresenter
  internal val presenter get() = mPresenter
  /**
   * Set by onActivityResult with result code 100 and turned into the members list only at submit
   * time.
   */
  private var addedPerson: SimplePerson? = null
  private var members: MutableList<SimplePerson>? = null
  private var saved = false

  override fun getLayoutId(): Int {
    return R.layout.contacts_create_company_detail_activity
  }

  /**
   * Order matters: the view is attached and mode and tendId are read before initEditMode, which
   * may ask the presenter to load the company and call back here.
   */
  override fun initData() {
    super.initData()
    mPresenter.attachView(this)
    EventBus.getDefault().register(this)
    mode = intent.getIntExtra("type", 1)
    tendId = intent.getStringExtra("tendId")
    initEditMode()
    isWindowTranslucent()
  }

  /**
   * Wires every tappable row and the title bar menu; each pick row only asks the presenter to load
   * data, and the matching show...Dialog callback opens the dialog.
   */
  private fun isWindowTranslucent() {
    findViewById<RelativeLayout>(R.id.rlCompanyNumbers).setOnClickListener { mPresenter.loadPersonScale() }
    findViewById<RelativeLayout>(R.id.rlSelectProvince).setOnClickListener { mPresenter.loadProvince() }
    findViewById<RelativeLayout>(R.id.rlIndustryContainer).setOnClickListener { mPresenter.loadIndustry() }
    findViewById<TitleBar>(R.id.titleBar).setMenuTextListener {
      submitCompany()
    }
    findViewById<RelativeLayout>(R.id.rlAddCompanyMembers).setOnClickListener { showAddMembersDialog() }
    findViewById<RelativeLayout>(R.id.rlCompanyNature).setOnClickListener { mPresenter.loadCompanyNature() }
    findViewById<TextView>(R.id.tvDebandCompany).setOnClickListener { showDebandDialog() }
  }

  override fun showPersonScaleDialog(list: List<PersonScaleData>) {
    val personScaleList = list.map { it.sizeContent }
    // indexOfFirst gives -1 when the stored text matches no row, as before any pick; equality is
    // on text, so a null sizeContent matches a row whose text is also null.
    val defaultSelect = personScaleList.indexOfFirst { it == personScale.sizeContent }
    var dialog = DialogSelectListFragment.createInstance()
    dialog.setTitle(resources.getString(R.string.contacts_select_company_numbers))
            .setDatas(personScaleList.map { it.orEmpty() }, defaultSelect)
            .setOnDialogListItemClickListener(CompanyScaleSelectListener(this, personScaleList, list))
            .show(supportFragmentManager, resources.getString(R.string.contacts_select_company_numbers))
  }

  override fun showCompanyNatureDialog(list: List<IndustryDTO>) {
    val companyNatureNames = list.map { it.name }
    val defaultSelect = companyNatureNames.indexOfFirst { it == companyType.typeName }
    val dialog = DialogSelectListFragment.createInstance()
    dialog.setTitle(resources.getString(R.string.contacts_select_company_nature))
            .setDatas(companyNatureNames.map { it.orEmpty() }, defaultSelect)
            .setOnDialogListItemClickListener(CompanyNatureSelectListener(this, companyNatureNames, list))
            .show(supportFragmentManager, resources.getString(R.string.contacts_select_company_numbers))
  }

  private fun showAddMembersDialog() {
    val dialog = DialogAddOutsideContacts.createInstance()
    dialog.setTitle(resources.getString(R.string.contacts_add_company_members))
            .setOnAddOutsideContactsDialogListenser(AddOutsideContactsListener(this))
            .show(supportFragmentManager, resources.getString(R.string.contacts_add_company_members))
  }

  private fun showDebandDialog() {
    val dialog = DialogInputPWFragment.createInstance()
    dialog.setOnEditPSWComfirmClickListener(DebandPasswordListener(this)).show(supportFragmentManager, "")
    // Runs toggleKeyboard on the main thread 100 ms after show is called for the password dialog.
    findViewById<TextView>(R.id.tvDebandCompany).postDelayed(CompanyDetailRunnable(this), 100)
  }

  fun submitCompany() {
    val companyName = findViewById<IntelliJHintEditText>(R.id.editTextCompany).text.toString().trim()
    if (companyName.isEmpty()) {
      showToastById(R.string.contacts_company_name_must_not_empty)
      return
    }
    val mustNotEmpty = resources.getString(R.string.contacts_please_input_must_tips)
    // Required picks are judged by the label text, not the stored IDs: a label still showing the
    // placeholder string fails, while one filled by showCompanyInfo or a dialog passes.
    if (findViewById<TextView>(R.id.tvIndustry).text == mustNotEmpty) {
      showToastById(R.string.contacts_please_select_company_industry)
      return
    }
    if (findViewById<TextView>(R.id.tvCompanyNumbers).text == mustNotEmpty) {
      showToastById(R.string.contacts_company_numbers_must_not_empty)
      return
    }
    // optional
    val companyAddress = findViewById<IntelliJHintEditText>(R.id.editCompanyAddress).text.toString().trim()
    val companyInvoice = findViewById<IntelliJHintEditText>(R.id.editCompanyInvoice).text.toString().trim()
    val taxpayerNumber = findViewById<IntelliJHintEditText>(R.id.editTaxPayer).text.toString().trim()

    // The chosen outside contact is put in members just before the DTO is built, once however
    // often submit is tapped.
    if (addedPerson != null) {
      members = mutableListOf(addedPerson!!)
    }

    val contactId = AccountHelper.getUserId()
    val contactName = AccountHelper.getNickName()
    val contactPhone = AccountHelper.getMobile()
    // Each ID comes out equal to the stored ID: when both fields are null the result is null,
    // which is the ID; otherwise the ID itself, even if only the name was set.
    val provinceId = if (province.provinceId == null && province.provinceName == null) null else province.provinceId
    val companyScaleId = if (personScale.scaleId == null && personScale.sizeContent == null) null else personScale.scaleId
    val companyIndustryId = if (industry.industryId == null && industry.industryName == null) null else industry.industryId
    val companyTypeId = if (companyType.typeId == null && companyType.typeName == null) null else companyType.typeId
    val createDTO = CreateCompanyDTO(companyName, contactId, contactName, contactPhone,
            members, provinceId, null, companyScaleId, companyIndustryId, companyAddress,
            null, companyTypeId, companyInvoice, companyId, taxpayerNumber)
    when (mode) {
      1 -> mPresenter.createCompany2(createDTO)
      // In edit mode tendId must be non-null here, or the !! throws before anything is sent.
      2 -> mPresenter.updateCompanyInfo2(tendId!!, createDTO)
    }
  }

  private fun initEditMode() {
    if (mode == 2) {
      findViewById<TitleBar>(R.id.titleBar).setTitleText(resources.getString(R.string.contacts_company_info_setting))
      findViewById<RelativeLayout>(R.id.rlAddCompanyMembers).visibility = View.GONE
      if (tendId != null) {
        mPresenter.loadCompanyInfo(tendId!!)
      }
    }
  }

  override fun onSubmitSuccess(messageId: Int) {
    showToastById(messageId)
    saved = true
    when (mode) {
      // Result 111 reports a create and 110 an edit; the edit path also stores an empty org query
      // list in CacheHelper before closing.
      1 -> setResult(111)
      2 -> {
        CacheHelper.saveAllOrgQuery(emptyList())
        setResult(110)
      }
    }
    finish()
  }

  override fun showProvinceDialog(provinceList: List<ProvinceData>) {
    // Rows with a null name are dropped, so positions here may differ from provinceList; the
    // listener therefore reads item.id, not an index. A row is preselected when its sid equals the
    // stored provinceId.
    val selectData = provinceList
            .filter { it.name != null }
            .map { SelectItem(it.name!!, it.sid == province.provinceId, it.sid) }

    val dialog = DialogRightSelectListFragment.createInstance()
    dialog
            .setTitle(resources.getString(R.string.contacts_select_owner_province), "PROVINCE")
            .setData(selectData)
            .setOnDialogSelectedItemComfirmListener(ProvinceSelectListener(this))
            .show(supportFragmentManager, resources.getString(R.string.contacts_select_owner_province))
  }

  override fun showIndustryDialog(industryList: List<IndustryDTO>) {
    val selectData = industryList.filter { it.name != null }
            .map { SelectItem(it.name!!, it.sid == industry.industryId, it.sid) }

    val dialog = DialogRightSelectListFragment.createInstance()
    dialog
            .setTitle(resources.getString(R.string.contacts_select_owner_industry), "INDUSTRY")
            .setData(selectData)
            .setOnDialogSelectedItemComfirmListener(IndustrySelectListener(this))
            .show(supportFragmentManager, resources.getString(R.string.contacts_select_owner_industry))
  }

  /**
   * Only IDs are copied into the pick DTOs, not names; the names live only on the labels, which is
   * enough for submitCompany's placeholder checks and ID fields.
   */
  override fun showCompanyInfo(companyInfo: CompanyInfoData?) {
    companyInfo?.let {
      companyId = it.sid
      if (!TextUtils.isEmpty(it.name)) {
        findViewById<IntelliJHintEditText>(R.id.editTextCompany).setText(it.name)
      }
      if (!TextUtils.isEmpty(it.typeDto?.typeName)) {
        findViewById<TextView>(R.id.tvCompanyNature).apply {
          text = it.typeDto?.typeName
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
        companyType.typeId = it.typeDto?.typeId
      }
      if (!TextUtils.isEmpty(it.industryDto?.industryName)) {
        findViewById<TextView>(R.id.tvIndustry).apply {
          text = it.industryDto?.industryName
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
        industry.industryId = it.industryDto?.industryId
      }
      if (!TextUtils.isEmpty(it.personnelScaleDto?.sizeContent)) {
        findViewById<TextView>(R.id.tvCompanyNumbers).apply {
          text = it.personnelScaleDto?.sizeContent
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
        personScale.scaleId = it.personnelScaleDto?.scaleId
      }
      if (!TextUtils.isEmpty(it.privinceDto?.provinceName)) {
        findViewById<TextView>(R.id.tvProvince).apply {
          text = it.privinceDto?.provinceName
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
        province.provinceId = it.privinceDto?.provinceId
      }
      if (!TextUtils.isEmpty(it.invoiceTitle)) {
        findViewById<IntelliJHintEditText>(R.id.editCompanyInvoice).setText(it.invoiceTitle)
      }
      if (!TextUtils.isEmpty(it.address)) {
        findViewById<IntelliJHintEditText>(R.id.editCompanyAddress).setText(it.address)
      }
      if (!TextUtils.isEmpty(it.taxpayerNumber)) {
        findViewById<IntelliJHintEditText>(R.id.editTaxPayer).setText(it.taxpayerNumber)
      }
    }
  }

  /**
   * Each result code fills one slot: 12 sets province name and ID from its extras, 21 sets
   * industry, 100 stores the outside contact. Any other code is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (resultCode) {
      12 -> {
        val provinceName = data?.getStringExtra("PROVINCE")
        val provinceId = data?.getStringExtra("PROVINCE_ID")
        province.provinceId = provinceId
        province.provinceName = provinceName
        findViewById<TextView>(R.id.tvProvince).run {
          text = provinceName
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
      }
      21 -> {
        val industryName = data?.getStringExtra("String")
        val industryId = data?.getStringExtra("INDUSTRY_ID")
        industry.industryId = industryId
        industry.industryName = industryName
        findViewById<TextView>(R.id.tvIndustry).run {
          text = industryName
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
      }
      100 -> {
        // The cast is unchecked against a missing extra: a null data or extra makes this cast
        // throw rather than clear addedPerson.
        addedPerson = data?.getSerializableExtra("ADD_COMPANY_NUMBER_RESULT") as SimplePerson
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    mPresenter.detachView()
    // Pairs with the register in initData so the bus no longer holds this activity after it is
    // destroyed.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageCountEvent(event: OrgStructureEvent) {
    // Called on the main thread for each OrgStructureEvent; the returned list is not used here.
    RLMTempUserHelper.getInstance().getUserList()
  }

  override fun showError(message: String) {
    showToast2(message)
  }

  override fun hideLoading() {
    dismissLoading2()
  }

  private fun toggleKeyboard() {
    val ipt = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the keyboard state: it shows if hidden and hides if shown, so calling
    // it twice returns to the start.
    ipt.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
  }

  companion object {
    /**
     * The extra keys must match what initData reads: "type" picks the mode (1 or 2) and "tendId"
     * the company; tendId may be null for create.
     */
    fun createIntent(context: Context, type: Int, tendId: String? = null): Intent {
      val intent = Intent(context, CreateCompanyDetailActivity::class.java)
      intent.putExtra("type", type)
      intent.putExtra("tendId", tendId)
      return intent
    }

    private class CompanyDetailRunnable(val activity: CreateCompanyDetailActivity) : Runnable {
      override fun run() {
        activity.toggleKeyboard()
      }
    }

    private class AddOutsideContactsListener(
            private val activity: CreateCompanyDetailActivity
    ) : DialogAddOutsideContacts.OnAddOutsideContactsDialogListenser {
      /**
       * Reads addedPerson at tap time, so nothing is shown until a result with code 100 has stored
       * a contact.
       */
      override fun addFromDoneIt() = addContact(activity.addedPerson)

      override fun addFromPhoneContacts() {
        // Started with startActivity, so this launch passes no request code back through
        // onActivityResult here.
        activity.startActivity(ContactsSelectActivity.buildIntent(activity, 3, 2, 200))
      }

      fun addContact(member: SimplePerson?) {
        if (member == null)
          return
        val builder = StringBuilder()
        // Builds the label as name, a space, then " / " and mobile; name "A" with mobile "123"
        // gives "A  / 123", and a null mobile leaves "A ".
        builder.append(member.name).append(" ")
        if (member.mobile != null) {
          builder.append(" / ").append(member.mobile)
        }
        // Only the label and toast change here; the contact joins members when submitCompany runs.
        activity.showToastById(R.string.contacts_add_contacts_success)
        val v = activity.findViewById<TextView>(R.id.tvAddCompanyMembers)
        v.text = builder.toString()
        v.setTextColor(ContextCompat.getColor(v.context, R.color.color_191919))
      }
    }

    private class DebandPasswordListener(
            private val activity: CreateCompanyDetailActivity
    ) : DialogInputPWFragment.OnEditPSWComfirmClickListener {
      override fun onInputPSW(pwd: String) {
        // Unbinding needs both tendId and a logged-in user ID. Without a tendId, as in create mode,
        // nothing is sent.
        val id = activity.tendId ?: return
        activity.mPresenter.deleteCompany2(id, pwd)
      }
    }

    private class IndustrySelectListener(
            private val activity: CreateCompanyDetailActivity
    ) : DialogRightSelectListFragment.OnDialogSelectedItemComfirmListener {
      override fun onConfirmClick(item: SelectItem) {
        // Trimmed names that come out empty are ignored, leaving the previous pick and label
        // unchanged.
        val addContactsIndustry = item.name.trim()
        if (TextUtils.isEmpty(addContactsIndustry))
          return
        activity.findViewById<TextView>(R.id.tvIndustry).apply {
          text = addContactsIndustry
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
        // Name and ID are set together so submitCompany sends this item's id.
        activity.industry.industryName = addContactsIndustry
        activity.industry.industryId = item.id
      }
    }

    private class ProvinceSelectListener(
            private val activity: CreateCompanyDetailActivity
    ) : DialogRightSelectListFragment.OnDialogSelectedItemComfirmListener {
      override fun onConfirmClick(item: SelectItem) {
        // Same flow as the industry listener: a blank trimmed name is skipped, otherwise label,
        // name and ID are all replaced.
        val addContactsProvince = item.name.trim()
        if (TextUtils.isEmpty(addContactsProvince)) {
          return
        }
        activity.findViewById<TextView>(R.id.tvProvince).apply {
          text = addContactsProvince
          setTextColor(ContextCompat.getColor(context, R.color.color_191919))
        }
        activity.province.provinceName = addContactsProvince
        activity.province.provinceId = item.id
      }
    }

    private class CompanyNatureSelectListener(
            private val activity: CreateCompanyDetailActivity,
            private val companyNatureNames: List<String?>,
            private val companyNatureInfo: List<IndustryDTO>
    ) : DialogSelectListFragment.OnDialogListItemClickListener {
      override fun onItemClickListener(i: Int) {
        // The index comes from the dialog built over the same-sized lists, so i picks the matching
        // name and sid from both.
        val result = companyNatureNames[i]
        val view = activity.findViewById<TextView>(R.id.tvCompanyNature)
        view.text = result
        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_191919))
        activity.companyType.typeName = result
        activity.companyType.typeId = companyNatureInfo[i].sid
      }
    }

    private class CompanyScaleSelectListener(
            private val activity: CreateCompanyDetailActivity,
            private val personScaleList: List<String?>,
            private val personScaleInfo: List<PersonScaleData>
    ) : DialogSelectListFragment.OnDialogListItemClickListener {
      override fun onItemClickListener(i: Int) {
        // Stores the tapped text and id; showPersonScaleDialog later compares against this
        // sizeContent to preselect the row.
        val result = personScaleList[i]
        val view = activity.findViewById<TextView>(R.id.tvCompanyNumbers)
        view.text = result
        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_191919))
        activity.personScale.sizeContent = result
        activity.personScale.scaleId = personScaleInfo[i].id
      }
    }
  
    /** Callers outside contacts reach createIntent through launcher. */
    val launcher: Companion get() = this

    /**
     * Returns the activity's own mutable DTO, so changes made through it are seen by
     * submitCompany.
     */
    fun personScaleOf(activity: CreateCompanyDetailActivity) = activity.personScale

    fun toggleKeyboardOf(activity: CreateCompanyDetailActivity) = activity.toggleKeyboard()
  }

  /**
   * These internal accessors hand out the same mutable DTO objects and call the private members,
   * letting other code in the module read or drive this screen's state.
   */
  internal fun provinceOf() = province
  internal fun industryOf() = industry
  internal fun typeOf() = companyType
  internal fun tendIdOf() = tendId
  internal fun submitOf() = submitCompany()
  internal fun showAddMembersDialogOf() = showAddMembersDialog()
  internal fun showToastOf(resId: Int) = showToastById(resId)

  internal fun disbandCompany() = showDebandDialog()
}
