/*
 * Shows contact search results in a RecyclerView as user rows, group rows, or a single no-results
 * row, picking the layout from each item's getItemType() value. The adapter holds the result list,
 * the keyWord used to highlight matches and fill the empty message, and an optional listener for
 * user actions. onCreateViewHolder inflates one layout per view type, and onBindViewHolder passes
 * the position to the matching holder. Each holder's bindData fills its views and attaches click
 * listener objects, which reach the listener through the holder's adapter property. selectMode and
 * addMode decide whether user rows show a checkbox or an add-friend button.
 */
package com.calnovan.hio.ui.search

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.entity.SearchGroup
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.widget.OrgAvatar
import com.calnovan.hio.widget.keyboard.EmojiconUtils

/**
 * selectMode 1 or 2 shows checkboxes on non-contact users; selectMode 0 with addMode 2 shows the
 * add-friend button; any other combination shows neither.
 */
class ContactsSearchAdapter(dataList: List<SearchItem>,
                            val selectMode: Int,
                            val addMode: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * UserAddClickListener chooses onFriendClick or onAddFriend for a button tap according to
     * user.isFriend.
     */
    interface ContactsSearchListener {
        /**
         * 点击用户item
         */
        fun onUserClick(usr: SearchUser)
        fun onFriendClick(usr: SearchUser, position: Int)
        /**
         * 点击群item
         */
        fun onGroupClick(group: SearchGroup)

        /**
         * 选中用户
         */
        fun onUserCheck(usr: SearchUser, position: Int, checked: Boolean)

        /*
        *查看用户详情
         */
        fun onUserDetail(usr: SearchUser, position: Int)

        fun onGroupLongClick(group: SearchGroup)

        fun onAddFriend(usr: SearchUser, position: Int)

        fun onEmptyAction()
    }

    companion object

    val data: List<SearchItem> = dataList
    /**
     * Rows read this when they are bound, so it must be set before binding. Changing it does not
     * redraw rows already on screen.
     */
    var keyWord = ""   //搜索关键字
    //模型数据变化监听器
    var listener: ContactsSearchListener? = null

    /**
     * An empty list reports type -1 for the placeholder row. Otherwise the item's own type is
     * used, where 1 means a user and 2 a group.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data.isEmpty()) -1 else data[position].getItemType()
    }

    /**
     * An empty result still counts one row so the no-results message appears: 0 results give 1
     * row, 3 results give 3 rows.
     */
    override fun getItemCount(): Int {
        return if (data.isEmpty()) 1 else data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType is the type the holder was created with, so the cast always matches the
        // holder made in onCreateViewHolder.
        when (holder.itemViewType) {
            -1 -> (holder as EmptyViewHolder).bindNoResultTips()
            1 -> (holder as UserViewHolder).bindData(position)
            2 -> (holder as GroupViewHolder).bindData(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than -1, 1 or 2 makes creation throw IllegalStateException.
        when (viewType) {
            -1 -> {
                val searchView = LayoutInflater.from(parent.context).inflate(
                        R.layout.search_result_empty_view, parent, false)
                holder = EmptyViewHolder(searchView)
            }
            1 -> {
                val userView = LayoutInflater.from(parent.context).inflate(
                        R.layout.search_item_result_contacts, parent, false)
                holder = UserViewHolder(userView)
            }
            2 -> {
                val groupView = LayoutInflater.from(parent.context).inflate(
                        R.layout.search_item_result_group, parent, false)
                holder = GroupViewHolder(groupView)
            }
            else -> throw IllegalStateException("SearchContactsAdapter no such item type")
        }
        return holder
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets click listener classes outside this adapter reach its listener and state.
         */
        val adapter: ContactsSearchAdapter get() = this@ContactsSearchAdapter

        fun bindData(position: Int) {
            val group = data[position] as SearchGroup
            val memberName = group.grouperName
            //判断是否显示成员名称
            if (TextUtils.isEmpty(memberName)) { //不显示成员名称
                itemView.findViewById<TextView>(R.id.tvMemberName)
                        .visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvMemberName).apply {
                    visibility = View.VISIBLE
                    text = buildSearchGroupText(itemView, memberName)
                }
            }
            //群名称
            itemView.findViewById<TextView>(R.id.tvGroupName).text =
                    buildSearchGroupText(itemView, group.name)
            AvatarLoader.loadAvatar(itemView.context, itemView.findViewById(R.id.headerAvatar),
                    group.groupAvatarUrl, R.drawable.ic_group_default)
            //添加监听器
            itemView.setOnClickListener(SearchGroupClickListener2(this, group))
        }
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindData(position: Int) {
            val user = data[position] as SearchUser
            val checkState = user.checkState
            //设置checkbox状态
            val view = itemView.findViewById<ImageView>(R.id.checkboxOrg)
            setCheckboxState(view, checkState)
            // For example, selectMode 1 and a user whose relationShip is RALATION_CONTACTS gives a
            // hidden checkbox.
            if (selectMode == 1 || selectMode == 2) {
                if (user.relationShip == (SearchItem.RALATION_CONTACTS))
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.GONE
                else
                    itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.checkboxOrg).visibility = View.GONE
            }
            AvatarLoader.loadDefaultAvatar(itemView.context, itemView.findViewById(R.id.avatarHeader), user.avatarUrl, user.gender)
            //usr name
            itemView.findViewById<TextView>(R.id.tvBigText).text = buildSearchGroupText(itemView, user.name)

            when (user.relationShip) {
                SearchItem.RALATION_CONTACTS -> {
                    itemView.findViewById<TextView>(R.id.tvSmallText).text = user.mobile
                }
                SearchItem.RELATTION_FRIEND -> {
                    itemView.findViewById<TextView>(R.id.tvSmallText).text =
                            itemView.context.resources.getString(R.string.search_friend)
                }
                SearchItem.RELATION_OUTER,
                SearchItem.RLEATION_WORKER,
                SearchItem.RELATION_PARTNER -> {
                    // The workName part is highlighted after the header from search_contacts_name,
                    // which is not highlighted. Only these three relations also get a second
                    // drawable from workStatus.
                    itemView.findViewById<TextView>(R.id.tvSmallText).text =
                            buildSearchGroupText(itemView, user.workName, itemView.context.resources.getString(R.string.search_contacts_name))
                    itemView.findViewById<OrgAvatar>(R.id.avatarHeader).setSencondDrawable(user.workStatus)
                }
            }
            //仅在此模式下显示添加好友按钮
            if (selectMode == 0 && addMode == 2) {
                val btn = itemView.findViewById<Button>(R.id.btnAddFriends)
                btn.visibility = View.VISIBLE
                // Friends get no background and the "added" text in a fixed blue; others get the
                // selector background and white "add" text. Both branches set all three properties
                // so a recycled row does not keep the other style.
                if (user.isFriend) {
                    itemView.findViewById<Button>(R.id.btnAddFriends).background = null
                    itemView.findViewById<Button>(R.id.btnAddFriends).text = itemView.resources.getString(R.string.contacts_added)
                    itemView.findViewById<Button>(R.id.btnAddFriends).setTextColor(ContextCompat.getColor(itemView.context, R.color.color_009EFF))
                } else {
                    itemView.findViewById<Button>(R.id.btnAddFriends).setBackgroundResource(R.drawable.bg_friend_add_selector)
                    itemView.findViewById<Button>(R.id.btnAddFriends).text = itemView.resources.getString(R.string.contacts_add)
                    itemView.findViewById<Button>(R.id.btnAddFriends).setTextColor(ContextCompat.getColor(itemView.context, R.color.app_white))
                }
            } else {
                val btn = itemView.findViewById<Button>(R.id.btnAddFriends)
                btn.visibility = View.GONE
            }

            // The click handler is attached even when the button is GONE, and it uses the user and
            // position from this bind.
            itemView.findViewById<Button>(R.id.btnAddFriends).setOnClickListener(
                    UserAddClickListener(this, user, position))

            // checkState is captured as it was at bind time and passed with the user and position.
            itemView.setOnClickListener(SearchUserClickListener(this, user, checkState, position))

        }

        val adapter: ContactsSearchAdapter
            get() = this@ContactsSearchAdapter

    }

    /**
     * checkState 2, 3 and 4 each map to their own drawable; any other value, null included, shows
     * checkbox_bg_nomal. For example, 1 gives the normal box.
     */
    fun setCheckboxState(imageView: ImageView, checkState: Int?) {
        when (checkState) {
            2 -> imageView.setImageResource(R.drawable.checkbox_bg_checked)
            3 -> imageView.setImageResource(R.drawable.checkbox_bg_already_checked)
            4 -> imageView.setImageResource(R.drawable.checkbox_bg_unavailableble)
            else -> imageView.setImageResource(R.drawable.checkbox_bg_nomal)
        }
    }

    inner class EmptyViewHolder(emptyView: View) : RecyclerView.ViewHolder(emptyView) {
        fun bindNoResultTips() {
            // The current keyWord is used as the format argument of search_no_result.
            itemView.findViewById<TextView>(R.id.tvSearchNoResultTips)
                    .text = itemView.context.resources.getString(R.string.search_no_result, keyWord)
        }
    }

    /**
     * Builds highlighted search result into [TextView].
     *
     * @param headerText Header text which does not need highlighted,
     * like contacts name.
     */

    fun buildSearchGroupText(itemView: View, innerText: String?, headerText: String? = null) =
            EmojiconUtils.getSearchGroupTextHasNormalHeader(itemView.context, innerText
                    ?: "", keyWord, headerText ?: "")

}
