/*
 * Drives the form for adding a member in a RecyclerView. Each item's itemType picks the layout: a
 * header row with the name, mobile, email, position and department fields, or a part-time position
 * row. Each bind wires a row's fields and click targets to the shared listener, which receives
 * text changes and selection, add and delete requests; the adapter never writes back into
 * dataList. The mode value matters only to the header's contacts image. Set the listener before
 * the user types, since every callback is a null-safe call and is dropped while the listener is
 * null.
 */
package com.calnovan.hio.ui.contacts

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.CreateCompanyMemberItem
import com.calnovan.hio.data.entity.PartTimePosition
import com.calnovan.hio.data.entity.PartTimePositionHeader
import com.calnovan.hio.widget.IntelliJHintEditText

/**
 * Items are read by position; an item whose itemType is 1 must be a PartTimePositionHeader and one
 * whose itemType is 2 must be a PartTimePosition, or the casts in bindData throw.
 */
class AddMembersAdapter(val dataList: List<CreateCompanyMemberItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private var TYPE_HEADER = 1
    private var TYPE_PART_POSITION = 2

    private var KEY_USER_NAME = "USER_NAME"
    private var KEY_USER_MOBILE = "USER_MOBILE"
    private var KEY_COMPANY_EMAIL = "USER_COMPANY_EMAIL"
    /**
     * These keys only need to differ from one another, because ItemTextWatcher compares against
     * them to choose a callback.
     */
    private var KEY_COMPANY_POSITION = "USER_COMPANY_PSITION"


    fun getKeyUserName(): String {
      return KEY_USER_NAME
    }

    fun getKeyUserMobile(): String {
      return KEY_USER_MOBILE
    }

    fun getKeyCompanyEmail(): String {
      return KEY_COMPANY_EMAIL
    }

    fun getKeyCompanyPosition(): String {
      return KEY_COMPANY_POSITION
    }
  }

  interface Listener {
    fun onSelectFromContacts()

    fun onNameChanged(userName: String)

    fun onMobileChanged(mobile: String)

    fun onEmailChanged(email: String)

    fun onPositionChanged(position: String)

    fun onAddPartPosition()

    fun onSelectDepartment()

    fun onSelectPartDepartment(partTimePosition: PartTimePosition, itemIndex: Int)

    fun onDeletePartPosition(partTimePosition: PartTimePosition, itemIndex: Int)

    fun onPartPositionChanged(partTimePosition: PartTimePosition, itemIndex: Int, text: String)
  }

  /**
   * Only the value 3 changes behaviour: it disables the header's contacts image and swaps its
   * icon. The default 5, like any other value, leaves the image enabled.
   */
  private var mode = 5

  var listener: Listener? = null

  /**
   * The var property already generates a JVM setter with this signature, so Java sees this
   * function as setListenerOf to avoid the clash.
   */
  @JvmName("setListenerOf")
  fun setListener(listener: Listener) {
    this.listener = listener
  }

  /**
   * Nothing is redrawn here; the new mode shows only when the header is next bound.
   */
  fun setMode(mode: Int) {
    this.mode = mode
  }


  override fun getItemCount(): Int {
    return dataList.size

  }

  override fun getItemViewType(position: Int): Int {
    return dataList[position].itemType
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // A view type other than 1 or 2 falls through both branches, so such a row is left unbound.
    val type = holder.itemViewType

    if (type == TYPE_HEADER) {
      (holder as AddMembersAdapter.HeaderViewHolder).bindData(position)
    } else if (type == TYPE_PART_POSITION) {
      (holder as AddMembersAdapter.PartPositionViewHolder).bindData(position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == TYPE_HEADER) {
      val v = LayoutInflater.from(parent.context)
          .inflate(R.layout.contacts_org_add_members_header, parent, false)
      return HeaderViewHolder(v)
    } else {
      val v = LayoutInflater.from(parent.context)
          .inflate(R.layout.contacts_org_add_members_partposition, parent, false)
      return PartPositionViewHolder(v)

    }

  }

  inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      internal val adapter get() = this@AddMembersAdapter

    fun bindData(position: Int) {
      val bean = dataList[position] as PartTimePositionHeader

      // A null or empty orgName shows the select hint in the grey colour; otherwise the name shows
      // in the dark colour.
      val isEmpty = TextUtils.isEmpty(bean.orgPath.orgName)
      itemView.findViewById<TextView>(R.id.tvCompanyDepart).text = if (isEmpty)
        itemView.resources.getString(R.string.contacts_select_tips)
      else
        bean.orgPath.orgName
      itemView.findViewById<TextView>(R.id.tvCompanyDepart)
          .setTextColor(
              ContextCompat.getColor(itemView.findViewById<TextView>(R.id.tvCompanyDepart)
                  .context, if (isEmpty) R.color.color_999999 else R.color.color_191919))



      if (mode != 3) {
        itemView.findViewById<ImageView>(R.id.imageSelectFromContacts).isEnabled = true
        itemView.findViewById<ImageView>(R.id.imageSelectFromContacts)
            .setImageResource(R.drawable.ic_add_contacts_message)
      } else {
        itemView.findViewById<ImageView>(R.id.imageSelectFromContacts).isEnabled = false
        itemView.findViewById<ImageView>(R.id.imageSelectFromContacts)
            .setImageResource(R.drawable.ic_input_right)
      }

      // Each setText runs after its watcher is attached, so binding itself reports the bean's
      // current value to the listener. It arrives trimmed, and a null field arrives as "null".
      itemView.findViewById<IntelliJHintEditText>(R.id.editTextName)
          .addTextChangedListener(ItemTextWatcher(getKeyUserName()))
      itemView.findViewById<IntelliJHintEditText>(R.id.editTextName).setText(bean.userName)

      itemView.findViewById<IntelliJHintEditText>(R.id.editTextMobile)
          .addTextChangedListener(ItemTextWatcher(getKeyUserMobile()))
      itemView.findViewById<IntelliJHintEditText>(R.id.editTextMobile).setText(bean.mobile)

      itemView.findViewById<IntelliJHintEditText>(R.id.editEmail)
          .addTextChangedListener(ItemTextWatcher(getKeyCompanyEmail()))
      itemView.findViewById<IntelliJHintEditText>(R.id.editEmail).setText(bean.companyEmail)

      itemView.findViewById<IntelliJHintEditText>(R.id.editTextPosiont)
          .addTextChangedListener(ItemTextWatcher(getKeyCompanyPosition()))
      itemView.findViewById<IntelliJHintEditText>(R.id.editTextPosiont).setText(bean.position)

      // Click listeners are replaced on every bind, so only the latest bind's handler fires.
      itemView.findViewById<RelativeLayout>(R.id.rlSelecteDepart)
          .setOnClickListener {
            listener?.onSelectDepartment()
          }

      itemView.findViewById<ImageView>(R.id.imageSelectFromContacts)
          .setOnClickListener {
            listener?.onSelectFromContacts()
          }

      itemView.findViewById<RelativeLayout>(R.id.rlAddPartTimePositon)
          .setOnClickListener {
            listener?.onAddPartPosition()
          }

    }


  }


  inner class PartPositionViewHolder(itemView: View) :
      RecyclerView.ViewHolder(itemView) {
      internal val adapter get() = this@AddMembersAdapter

    /**
     * Keeps the previous bind's watcher so it can be detached before a new one is attached.
     * Otherwise a recycled row would keep reporting edits against its old bean.
     */
    private var partPositionWatcher: TextWatcher? = null

    fun bindData(itemIndex: Int) {
      val bean = dataList[itemIndex] as PartTimePosition

      // The captured itemIndex is the position at bind time; it stays correct only while rows are
      // rebound after inserts or removals.
      itemView.findViewById<RelativeLayout>(R.id.rlSelectePartSuperDepart)
          .setOnClickListener {
            listener?.onSelectPartDepartment(bean, itemIndex)
          }


      val isEmpty = TextUtils.isEmpty(bean.orgPath.orgName)
      itemView.findViewById<TextView>(R.id.tvPartDepart).text =
          if (isEmpty) itemView.resources.getString(R.string.contacts_select_tips)
          else
            bean.orgPath.orgName
      itemView.findViewById<TextView>(R.id.tvPartDepart)
          .setTextColor(
              ContextCompat.getColor(itemView.findViewById<TextView>(R.id.tvPartDepart)
                  .context, if (isEmpty) R.color.color_999999 else R.color.color_191919))

      val partTimePositonView = itemView.findViewById<EditText>(R.id.editPartPosiont) as EditText
      // The watcher reads the index back from this tag rather than capturing it.
      partTimePositonView.tag = itemIndex

      // Only the watcher this holder added itself is removed; on the first bind there is none.
      partPositionWatcher?.let {
        itemView.findViewById<IntelliJHintEditText>(R.id.editPartPosiont)
            .removeTextChangedListener(it)
      }
      val watcher = object : TextWatcher {

            override fun beforeTextChanged(
              charSequence: CharSequence?,
              i: Int,
              i1: Int,
              i2: Int
            ) {

            }

            override fun onTextChanged(
              charSequence: CharSequence?,
              i: Int,
              i1: Int,
              i2: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
              // the bound item index is kept in the edit text's tag
              val index = itemView.findViewById<EditText>(R.id.editPartPosiont).tag as Int
              // The index comes from the tag and the bean from this bind; each rebind replaces
              // this watcher. Editable is nullable;
              // toString on null gives "null", not an empty string.
              listener?.onPartPositionChanged(bean, index, editable.toString())
            }
          }
      partPositionWatcher = watcher
      itemView.findViewById<IntelliJHintEditText>(R.id.editPartPosiont)
          .addTextChangedListener(watcher)

      // A null or empty position clears the field. The new watcher is already attached, so this
      // reports an empty string to onPartPositionChanged. Unlike the header fields, part-time text
      // is passed on untrimmed.
      if (TextUtils.isEmpty(bean.position))
        itemView.findViewById<IntelliJHintEditText>(R.id.editPartPosiont).setText("")
      else
        itemView.findViewById<IntelliJHintEditText>(R.id.editPartPosiont).setText(bean.position)



      // Both the bean and the index handed to onDeletePartPosition are the ones captured at this
      // bind.
      itemView.findViewById<RelativeLayout>(R.id.rlDeletePart)
          .setOnClickListener {
            listener?.onDeletePartPosition(bean, itemIndex)
          }



    }

  }

  /**
   * Sends a header field's text to the callback that matches its key, with surrounding whitespace
   * trimmed; an unmatched key is ignored. For example, typing " Ann " in the name field calls
   * onNameChanged("Ann").
   */
  inner class ItemTextWatcher(private var type: String) : TextWatcher {

    override fun beforeTextChanged(
      charSequence: CharSequence?,
      i: Int,
      i1: Int,
      i2: Int
    ) {

    }

    override fun onTextChanged(
      charSequence: CharSequence?,
      i: Int,
      i1: Int,
      i2: Int
    ) {

    }

    override fun afterTextChanged(editable: Editable?) {
      val text = editable.toString()
      val result = text.trim()

      if (type == getKeyUserName()) {
        listener?.onNameChanged(result)
      } else if (type == getKeyUserMobile()) {
        listener?.onMobileChanged(result)
      } else if (type == getKeyCompanyEmail()) {
        listener?.onEmailChanged(result)
      } else if (type == getKeyCompanyPosition()) {
        listener?.onPositionChanged(result)
      }
    }
  }

}
