/*
 * Feeds a RecyclerView with a flat list of search results. Each SearchItem becomes a title,
 * contact, group, chat-history, file or "more" row, and an empty list shows a single no-result
 * row. getItemCount and getItemViewType decide the rows, onCreateViewHolder inflates a holder for
 * each view type, and onBindViewHolder casts the holder and lets it read its item from datalist by
 * position. Every highlighted text uses the shared keyWord, so setKeyWord should run before rows
 * are bound. Clicks reach the optional OnItemClickListener, either directly or through separate
 * listener classes that receive the holder and the item.
 */
package com.calnovan.hio.ui.search

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.entity.SearchChatHistory
import com.calnovan.hio.data.entity.SearchContacts
import com.calnovan.hio.data.entity.SearchFile
import com.calnovan.hio.data.entity.SearchGroup
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchMoreData
import com.calnovan.hio.data.entity.SearchTitle
import com.calnovan.hio.widget.keyboard.EmojiconUtils
import kotlinx.android.synthetic.main.search_item_result_contacts.view.avatarHeader
import kotlinx.android.synthetic.main.search_item_result_contacts.view.tvBigText
import kotlinx.android.synthetic.main.search_item_result_contacts.view.tvSmallText
import kotlinx.android.synthetic.main.search_item_result_file.view.iamgeFileIcon
import kotlinx.android.synthetic.main.search_item_result_file.view.tvFileDetail
import kotlinx.android.synthetic.main.search_item_result_file.view.tvFileName
import kotlinx.android.synthetic.main.search_item_result_group.view.headerAvatar
import kotlinx.android.synthetic.main.search_item_result_group.view.tvGroupName
import kotlinx.android.synthetic.main.search_item_result_group.view.tvMemberName
import kotlinx.android.synthetic.main.search_item_result_more.view.tvMoreMsg
import kotlinx.android.synthetic.main.search_item_result_title.view.titleName
import kotlinx.android.synthetic.main.search_result_empty_view.view.tvSearchNoResultTips

class SearchResultAdapter(val datalist: List<SearchItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true and datalist is non-empty, one extra trailing row is counted and typed as
     * NO_MORE_VIEW_TYPE.
     */
    private var hasMore = false
    /**
     * Read at bind time by highlightText and by the empty view's message, so it must match the
     * query that produced datalist.
     */
    private var keyWord: String = ""
    /**
     * Nullable, so clicks that arrive before a listener is set are dropped by the safe calls.
     */
    internal var listener: SearchResultAdapter.OnItemClickListener? = null

    /**
     * Example: three items with hasMore gives 4 rows, three without gives 3, and an empty list
     * gives 1 so the no-result row can appear.
     */
    override fun getItemCount(): Int {

        var size = 0
        if (!datalist.isEmpty()) {
            size = datalist.size
            if (hasMore) {
                size += 1
            }
        } else {
            size = 1
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        // Checked first, so the single row of an empty list never indexes into datalist.
        if (datalist.isEmpty()) {
            return EMPTY_VIEW_TYPE
        }
        // The extra row sits at index datalist.size, one past the last item, e.g. position 3 for
        // three items.
        if (hasMore && position == datalist.size) {
            return NO_MORE_VIEW_TYPE
        }
        return datalist[position].getItemType()
    }

    // Item types: 0 title, 1 contacts, 2 group, 3 chat history, 4 file, 5 more
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's own view type, so each cast below relies on onCreateViewHolder having
        // built the matching holder class; NO_MORE_VIEW_TYPE has no branch and its row is left
        // unbound.
        val viewType = holder.itemViewType
        if (viewType == 1) {
            (holder as SearchResultAdapter.ContactViewHolder).bindContactOrChatHistory(position, 1)
        } else if (viewType == 3) {
            (holder as SearchResultAdapter.ContactViewHolder).bindContactOrChatHistory(position, 3)
        } else if (viewType == 2) {
            (holder as SearchResultAdapter.GroupViewHolder).bindData(position)
        } else if (viewType == 0) {
            (holder as SearchResultAdapter.TitleViewHolder).bindData(position)
        } else if (viewType == 4) {
            (holder as SearchResultAdapter.FileViewHolder).bindData(position)
        } else if (viewType == 5) {
            (holder as SearchResultAdapter.MoreViewHolder).bindData(position)
        } else if (viewType == EMPTY_VIEW_TYPE) {
            (holder as SearchResultAdapter.EmptyViewHolder).showNoResult()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 3 share ContactViewHolder and its layout; the else branch serves type 5 and
        // any type not listed.
        return when (viewType) {
            1 -> ContactViewHolder(inflateItemView(parent, R.layout.search_item_result_contacts))
            3 -> ContactViewHolder(inflateItemView(parent, R.layout.search_item_result_contacts))
            2 -> GroupViewHolder(inflateItemView(parent, R.layout.search_item_result_group))
            0 -> TitleViewHolder(inflateItemView(parent, R.layout.search_item_result_title))
            4 -> FileViewHolder(inflateItemView(parent, R.layout.search_item_result_file))
            NO_MORE_VIEW_TYPE -> NoMoreViewHolder(inflateItemView(parent, R.layout.search_item_result_nomore))
            // The negative companion values keep these two rows apart from the item types 0 to 5.
            EMPTY_VIEW_TYPE -> EmptyViewHolder(inflateItemView(parent, R.layout.search_result_empty_view))
            else -> MoreViewHolder(inflateItemView(parent, R.layout.search_item_result_more))
        }
    }

    /**
     * Only stores the value and triggers no refresh, so rows that are already bound keep their old
     * highlighting.
     */
    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }

    private fun inflateItemView(group: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(group.context).inflate(layoutId, group, false)
    }

    /**
     * A null text is replaced by an empty string before it is passed, with the current keyWord, to
     * EmojiconUtils.getSearchGroupText.
     */
    fun highlightText(itemView: View, text: String?): Spannable {
        return EmojiconUtils.getSearchGroupText(itemView.context, text ?: "", keyWord)
    }

    fun getStringFromRes(itemView: View, stringResId: Int): String {
        return itemView.context.resources.getString(stringResId)
    }

    fun setListener(listener: SearchResultAdapter.OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Serves both contact rows (type 1) and chat-history rows (type 3), which share one layout
     * with a large and a small text line.
     */
    internal inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the enclosing adapter instance to code that holds only the view holder.
         */
        val adapter: SearchResultAdapter get() = this@SearchResultAdapter


        fun bindContactOrChatHistory(position: Int, type: Int) {
            if (type == 1) {
                // Indexes datalist directly. This holds because type 1 only comes from
                // datalist[position].getItemType().
                val item = datalist[position] as SearchContacts
                val contacts = item
                // The avatar is loaded from the contact's header URL, with gender passed to the
                // default-avatar loader.
                AvatarLoader.loadDefaultAvatarUrl(itemView.context, itemView.avatarHeader, contacts.headerAvatar, contacts.gender)
                itemView.tvBigText.text = highlightText(itemView, contacts?.name)
                itemView.tvSmallText.text = highlightText(itemView, contacts?.relationValue)
                itemView.avatarHeader.setSencondDrawable(contacts.workStatus)
                // Contact clicks call the adapter's listener directly, unlike the other row kinds,
                // which use separate listener classes.
                itemView.setOnClickListener { listener?.onContactClicked(contacts) }
            } else if (type == 3) {
                // Safe only because type 3 comes from datalist[position].getItemType(), as with
                // type 1.
                val item = datalist[position] as SearchChatHistory
                // A conversation whose cid equals this fixed value shows a resource title and a
                // bundled icon instead of its own name and avatar.
                if (item.cid == "cchiowenjianzhushou") {
                    itemView.tvBigText.text = itemView.context.getString(R.string.home_file_helper)
                    AvatarLoader.loadResourceImage(itemView.context, itemView.avatarHeader, R.drawable.ic_conversation_msg_file_helper, R.drawable.ic_conversation_msg_file_helper)
                } else {
                    AvatarLoader.loadDefaultAvatarUrl(itemView.context, itemView.avatarHeader, item.iconUrl, item.gender)
                    itemView.tvBigText.text = highlightText(itemView, item?.name)
                }
                // The message count is formatted into a resource string and then highlighted, so
                // keyword matches in that line are marked too.
                itemView.tvSmallText.text = highlightText(itemView, itemView.context.resources.getString(R.string.search_relation_chat_record, item?.msgCount))
                itemView.setOnClickListener(ChatRecordClickListener(this, item))
            }
        }
    }

    internal inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: SearchResultAdapter get() = this@SearchResultAdapter

        fun bindData(position: Int) {
            // The cast relies on getItemType returning 2 only for SearchGroup items.
            val group = datalist[position] as SearchGroup

            val memberName = group.grouperName
            // Visibility is set in both branches because a recycled view may still be GONE from a
            // group without a grouper name.
            if (TextUtils.isEmpty(memberName)) {
                itemView.tvMemberName.visibility = View.GONE
            } else {
                itemView.tvMemberName.visibility = View.VISIBLE
                itemView.tvMemberName.text = highlightText(itemView, memberName)
            }
            // The group default drawable is shown as the placeholder while the avatar URL loads.
            AvatarLoader.loadImageWithPlaceholder(itemView.context, itemView.headerAvatar, group.groupAvatarUrl, R.drawable.ic_group_default)
            itemView.tvGroupName.text = highlightText(itemView, group.name)
            itemView.setOnClickListener(SearchGroupClickListener(this, group))
        }
    }

    internal inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            val title = datalist[position] as SearchTitle
            // The title's name is matched against SearchItem constants to pick a localized header;
            // any unmatched name falls back to search_all.
            itemView.titleName.text = if (title.name == SearchItem.RLEATION_WORKER) {
                getStringFromRes(itemView, R.string.search_colleague)
            } else if (title.name == SearchItem.RELATION_OUTER) {
                getStringFromRes(itemView, R.string.search_outer)
            } else if (title.name == SearchItem.RELATTION_FRIEND) {
                getStringFromRes(itemView, R.string.search_friend)
            } else if (title.name == SearchItem.SEARCH_TYPE_GROUP) {
                getStringFromRes(itemView, R.string.search_group)
            } else if (title.name == SearchItem.SEARCH_TYPE_CHAT_HISTORY) {
                getStringFromRes(itemView, R.string.search_chat_record)
            } else if (title.name == SearchItem.SEARCH_TYPE_FILE) {
                getStringFromRes(itemView, R.string.search_file)
            } else {
                getStringFromRes(itemView, R.string.search_all)
            }

        }
    }

    internal inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: SearchResultAdapter get() = this@SearchResultAdapter

        fun bindData(position: Int) {
            // The three relation types share one "more people" text, while groups, chat records
            // and files each get their own text.
            val item = datalist[position] as SearchMoreData
            val type = item.type
            if (type == SearchItem.RLEATION_WORKER) {
                itemView.tvMoreMsg.text = itemView.context.resources.getString(R.string.search_more_relation_person)
            } else if (type == SearchItem.RELATION_OUTER) {
                itemView.tvMoreMsg.text = itemView.context.resources.getString(R.string.search_more_relation_person)
            } else if (type == SearchItem.RELATTION_FRIEND) {
                itemView.tvMoreMsg.text = itemView.context.resources.getString(R.string.search_more_relation_person)
            } else if (type == SearchItem.SEARCH_TYPE_GROUP) {
                itemView.tvMoreMsg.text = itemView.context.resources.getString(R.string.search_more_relation_group)
            } else if (type == SearchItem.SEARCH_TYPE_CHAT_HISTORY) {
                itemView.tvMoreMsg.text = itemView.context.resources.getString(R.string.search_more_relation_chat_record)
            } else if (type == SearchItem.SEARCH_TYPE_FILE) {
                itemView.tvMoreMsg.text = itemView.context.resources.getString(R.string.search_more_relation_file)
            }
            // The click listener receives the holder and the SearchMoreData, whose type identifies
            // the section being expanded.
            itemView.setOnClickListener(SearchMoreClickListener(this, item))
        }
    }

    /**
     * Has no bind method; onBindViewHolder has no branch for its type, so it only shows its
     * inflated layout.
     */
    internal inner class NoMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: SearchResultAdapter get() = this@SearchResultAdapter


        @SuppressLint("SetTextI18n")
        fun bindData(position: Int) {
            val item = datalist[position] as SearchFile
            // The icon resource is chosen from the file name by FileUtils.FileIconUtils.
            val iconId = FileUtils.FileIconUtils.getFileIcon(item?.fileName)
            itemView.iamgeFileIcon.setImageResource(iconId)
            itemView.tvFileName.text = highlightText(itemView, item?.fileName)
            // The detail line formats the sender's fromName into a resource string and is not
            // highlighted.
            itemView.tvFileDetail.text = itemView.context.getString(R.string.work_file_send_user_name, item.fromName)
            itemView.setOnClickListener(SearchFileClickListener(this, item))
        }
    }

    internal inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showNoResult() {
            // The current keyWord is formatted into the no-result message, so setKeyWord must run
            // before this row binds.
            itemView.tvSearchNoResultTips.text = itemView.context.resources.getString(R.string.search_no_result, keyWord)
        }
    }

    /**
     * The contact branch calls onContactClicked directly; the other row kinds pass their holder
     * and item to separate click-listener classes.
     */
    interface OnItemClickListener {
        fun onContactClicked(contacts: SearchContacts)

        fun onGroupClicked(group: SearchGroup)

        fun onFileClicked(file: SearchFile)

        fun onChatHistoryClicked(chatHistory: SearchChatHistory)

        fun selectTab4()

        fun selectTab2()

        fun selectTab5()

        fun selectTab6()

        fun selectTab3()

        fun selectTab1()
    }

    companion object {
        /**
         * Negative so they never collide with the item types 0 to 5 that getItemType returns.
         */
        private var NO_MORE_VIEW_TYPE = -1
        private var EMPTY_VIEW_TYPE = -2
    }


}
