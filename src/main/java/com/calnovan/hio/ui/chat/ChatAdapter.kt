/*
 * Renders a list of IMMessage objects as system and business notification cards in a RecyclerView.
 * getItemViewType turns each message's moduleType string into one of thirteen integer view types.
 * onCreateViewHolder inflates the layout and inner holder for that type, and onBindViewHolder
 * passes the holder its position and whether it is the last row. Each holder reads its message
 * straight from the adapter's shared messages list, fills text, icons and colours from the message
 * and its typed attachment, installs click and long-click handlers, and gives only the last row a
 * bottom margin. Callers register listeners through the setters, and the companion getters return
 * them to code that holds only an adapter reference.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.common.utils.FontManager
import com.calnovan.hio.data.msg.attachment.AttendanceAttachment
import com.calnovan.hio.data.msg.attachment.CrmAttachment
import com.calnovan.hio.data.msg.attachment.LikeAttachment
import com.calnovan.hio.data.msg.attachment.MeettingAttachment
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.attachment.NewsAttachment
import com.calnovan.hio.data.msg.attachment.PendAttachment
import com.calnovan.hio.data.msg.attachment.ProjectAttachment
import com.calnovan.hio.data.msg.attachment.SchedulerAttachment
import com.calnovan.hio.data.msg.attachment.SportRankingAttachment
import com.calnovan.hio.data.msg.attachment.TaskAttachment
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * 聊天页面适配器
 *
 */
class ChatAdapter(dataList: List<IMMessage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter keeps the caller's list object itself rather than a copy, so getItemCount and
     * every bind read whatever the list holds at that moment. Any change to the list must be
     * followed by the matching RecyclerView notify call so that row positions and view types stay
     * in step with it.
     */
    private val messages: List<IMMessage> = dataList
    /**
     * Bottom margin in pixels, given only to the last row. It is converted from 20dp once, when
     * the adapter is built, using the application context rather than any row's context, so it
     * does not follow later display changes.
     */
    private val margin =
            DisplayUtils.dp2px(BaseDataInit.getAppContext(), 20f)
    /**
     * All three listener slots stay null until their setter runs, and the companion getters return
     * them as they stand, null included.
     */
    internal var moduleListener: OnModuleActionListener? = null
    internal var msgListener: OnMsgActionListener? = null
    internal var itemListener: OnItemClickListener? = null

    /**
     * The row count is exactly the list size, so an empty list shows no rows and no bind runs.
     */
    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Listed codes are matched first, and anything not listed falls through to viewTypeFor.
     * Example: "10006_3" gives TYPE_TASK. "10028_2" is not listed, so it reaches viewTypeFor,
     * which returns TYPE_PRAISE. "10003_0" is not listed either and becomes TYPE_SYS_CMD there.
     * Several codes share one type, and the holder for that type tells them apart again by
     * moduleType.
     */
    override fun getItemViewType(position : Int): Int {
        val moduleType = messages[position].moduleType
        return when (moduleType) {
            "10010" -> TYPE_MODULE
            "10011" -> TYPE_MODULE
            "10014" -> TYPE_SPORT_RANKING
            "10020" -> TYPE_SYS_CMD
            "10024" -> TYPE_PROJECT
            "10025" -> TYPE_SYS_CMD
            "10027" -> TYPE_MODULE
            "10029" -> TYPE_CRM
            "10030" -> TYPE_MODULE
            "10048" -> TYPE_MODULE
            "10001_0" -> TYPE_PENDING
            "10001_1" -> TYPE_PENDING
            "10002_0" -> TYPE_PENDING
            "10002_1" -> TYPE_PENDING
            "10002_2" -> TYPE_PENDING
            "10002_3" -> TYPE_PENDING
            "10002_4" -> TYPE_PENDING
            "10003_1" -> TYPE_ATTENDANCE_REMIND
            "10003_2" -> TYPE_ATTENDANCE_REMIND
            "10003_3" -> TYPE_ATTENDANCE_REMIND
            "10005_1" -> TYPE_MEETING
            "10005_2" -> TYPE_MEETING
            "10005_3" -> TYPE_MEETING
            "10005_4" -> TYPE_MEETING
            "10006_1" -> TYPE_TASK
            "10006_2" -> TYPE_TASK
            "10006_3" -> TYPE_TASK
            "10006_4" -> TYPE_TASK
            "10015_0" -> TYPE_NEWS
            else -> viewTypeFor(moduleType)
        }
    }

    /**
     * last is true only for the final index; with 5 messages only position 4 gets it. Dispatch
     * goes by holder.itemViewType, which RecyclerView takes from getItemViewType, so the holder
     * class tested here must match the one onCreateViewHolder built for that type.
     * TYPE_SPORT_RANKING pairs with ScheduleViewHolder and TYPE_SPORT_FAIL with
     * SportRankingViewHolder, in both methods alike. TYPE_UNSUPPORTED has no branch, so its rows
     * are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val last = messages.size - 1 == position
        val type = holder.itemViewType
        // TYPE_MODULE uses a plain cast, which throws ClassCastException for a holder of any other
        // class. The remaining branches use as?, so a mismatched holder is skipped without
        // binding.
        if (type == TYPE_MODULE) {
            (holder as  ModuleViewHolder).bind(position, last)
        } else if (type == TYPE_SPORT_RANKING) {
            (holder as? ScheduleViewHolder)?.bind(position, last)
        } else if(type == TYPE_NEWS) {
            (holder as? NewsViewHolder)?.bind(position, last)
        } else if (type == TYPE_PRAISE) {
            (holder as? LikeViewHolder)?.bind(position, last)
        } else if (type == TYPE_SPORT_FAIL) {
                (holder as? SportRankingViewHolder)?.bind(position, last)
        } else if (type == TYPE_PROJECT) {
            (holder as? ProjectViewHolder)?.bind(position, last)
        } else if (type == TYPE_TASK) {
            (holder as? TaskViewHolder)?.bind(position, last)
        } else if (type == TYPE_ATTENDANCE_REMIND) {
            (holder as? AttendanceRemindViewHolder)?.bind(position, last)
        } else if (type == TYPE_MEETING) {
            (holder as? MeetingViewHolder)?.bind(position, last)
        } else if (type == TYPE_CRM) {
            (holder as? CrmViewHolder)?.bind(position, last)
        } else if (type == TYPE_PENDING) {
            (holder as? PendViewHolder)?.bind(position, last)
        } else if (type == TYPE_SYS_CMD) {
            (holder as? SysCmdViewHolder)?.bind(position, last)
        }

    }

    /**
     * Each type inflates its own layout, except TYPE_MODULE and TYPE_SYS_CMD, which both inflate
     * chat_sys_cmd_item and so share its view ids. Inflating with attachToRoot false lets
     * RecyclerView attach the row itself while the parent still supplies the layout params. Any
     * type not listed here, TYPE_UNSUPPORTED included, gets chat_not_support_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MODULE) {
            // Module rows reuse the system-command layout. ModuleViewHolder then shows or hides
            // the confirm button and divider inside it, depending on moduleType.
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_sys_cmd_item, parent, false)
            ModuleViewHolder(inflate)
        } else if (viewType == TYPE_SYS_CMD) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_sys_cmd_item, parent, false)
            SysCmdViewHolder(inflate)
        } else if (viewType == TYPE_SPORT_RANKING) {
            // TYPE_SPORT_RANKING is reached only from code "10014" and is drawn with the schedule
            // layout. It is then bound against SchedulerAttachment, not SportRankingAttachment.
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_schedule_item, parent, false)
            ScheduleViewHolder(inflate)
        } else if ((viewType == TYPE_NEWS)) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_news_item, parent, false)
            NewsViewHolder(inflate)
        } else if (viewType == TYPE_SPORT_FAIL) {
            // TYPE_SPORT_FAIL comes from code "10028_1" through viewTypeFor, and it is the type
            // that receives SportRankingViewHolder.
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_sport_fail_item, parent, false)
            SportRankingViewHolder(inflate)
        } else if (viewType == TYPE_PRAISE) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_praise, parent, false)
            LikeViewHolder(inflate)
        } else if (viewType == TYPE_PROJECT) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_project, parent, false)
            ProjectViewHolder(inflate)
        } else if (viewType == TYPE_TASK) {
            // Task rows use the task-attendance layout, whose detail lines TaskViewHolder shows or
            // hides according to the task code.
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_task_attendance_item, parent, false)
            TaskViewHolder(inflate)
        } else if (viewType == TYPE_ATTENDANCE_REMIND) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_attendance_reminding_item, parent, false)
            AttendanceRemindViewHolder(inflate)
        } else if (viewType == TYPE_MEETING) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_meeting_attendace_item, parent, false)
            MeetingViewHolder(inflate)
        } else if (viewType == TYPE_CRM) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_crm, parent, false)
            CrmViewHolder(inflate)
        } else if (viewType == TYPE_PENDING) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_msg_pending_item, parent, false)
            PendViewHolder(inflate)
        } else {
            // TYPE_UNSUPPORTED also lands here. This holder has no bind method, so the row shows
            // the layout exactly as inflated.
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_not_support_item, parent, false)
            UnsupportedViewHolder(inflate)
        }
    }

    /**
     * Fallback for codes that getItemViewType does not list. An empty string yields
     * TYPE_UNSUPPORTED. "10028_1" and "10028_2" select the sport-fail and praise cards. Every
     * other non-empty code, known or not, becomes a generic system-command card that shows its
     * module name and content.
     */
    private fun viewTypeFor(moduleType: String): Int {

        return if (moduleType.isNotEmpty()) {
            when (moduleType) {
                "10028_1" -> return TYPE_SPORT_FAIL
                "10028_2" -> return TYPE_PRAISE
                else -> return TYPE_SYS_CMD
            }
        } else {
            TYPE_UNSUPPORTED
        }

    }

    /**
     * 格式化服务器时间
     */
    private fun formatServerTime(context: Context, message: IMMessage): String {
        // Shared helper for the server timestamp. Holders that call DateUtils.formatTime directly
        // with serverTime get the same text.
        return DateUtils.formatTime(context, message.serverTime)
    }

    /**
     * Binds rows for codes "10010", "10011", "10027", "10030" and "10048" onto the shared
     * chat_sys_cmd_item layout, using ModuleAttachment.
     */
    inner class ModuleViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * Texts, the button and the listeners are written only when the attachment is a
         * ModuleAttachment. For any other attachment, only the bottom margin below changes, and
         * the row keeps what the layout or an earlier bind left in it.
         */
        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is ModuleAttachment) {
                itemView.findViewById<TextView>(R.id.tvTime).text = DateUtils.formatTime(itemView.context, model.serverTime)
                itemView.findViewById<TextView>(R.id.tvActionName).text = model.moduleName
                // The body text comes from attachment.msg here, whereas SysCmdViewHolder fills the
                // same tvContent from model.content.
                itemView.findViewById<TextView>(R.id.tvContent).text = attachment.msg
                val moduleType = model.moduleType
                // Only these three codes show the confirm button and divider. "10027" and "10030"
                // hide both, so for example a "10030" row ends with its content text.
                if (moduleType == "10010" || moduleType == "10011" || moduleType == "10048") {
                    // inviteState may be null. The ?.equals(...) == true form makes null count as
                    // neither expired nor added, so a null state falls to the enabled branch.
                    val confirm = attachment.inviteState
                    // Each branch sets the enabled state, text and colour together, so a recycled
                    // row that showed an expired or added invite is fully restored when it binds a
                    // fresh one. Example: inviteState "CONTACTS_INVITE_FRIEND_ADDED" gives a
                    // disabled button that reads contacts_has_added in color_666666.
                    if (confirm?.equals("CONTACTS_INVITE_FRIEND_EXPIRED") == true) {
                        val tvBtnConfim = itemView.findViewById<TextView>(R.id.tvBtnConfim)
                        tvBtnConfim.isEnabled = false
                        tvBtnConfim.text = itemView.resources.getString(R.string.contacts_has_expired)
                        tvBtnConfim.setTextColor(ContextCompat.getColor(tvBtnConfim.context, R.color.color_666666))
                    } else if (confirm?.equals("CONTACTS_INVITE_FRIEND_ADDED") == true) {
                        val tvBtnConfim = itemView.findViewById<TextView>(R.id.tvBtnConfim)
                        tvBtnConfim.isEnabled = false
                        tvBtnConfim.text = itemView.resources.getString(R.string.contacts_has_added)
                        tvBtnConfim.setTextColor(ContextCompat.getColor(tvBtnConfim.context, R.color.color_666666))
                    } else {
                        val tvBtnConfim = itemView.findViewById<TextView>(R.id.tvBtnConfim)
                        tvBtnConfim.setTextColor(ContextCompat.getColor(tvBtnConfim.context, R.color.color_009EFF))
                        tvBtnConfim.isEnabled = true
                        tvBtnConfim.text = itemView.resources.getString(R.string.chat_confirm_inter)
                    }
                    // Visibility is set after the three branches, so each of them leaves the
                    // button and divider shown.
                    itemView.findViewById<TextView>(R.id.tvBtnConfim).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.mImageDivider).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tvBtnConfim).visibility = View.GONE
                    itemView.findViewById<View>(R.id.mImageDivider).visibility = View.GONE
                }
                // Both handlers receive this holder, the position and the model. The button
                // handler also receives moduleType and the typed attachment. It is attached for
                // every module code, including "10027" and "10030", where the button is GONE.
                itemView.setOnLongClickListener(KbMessageLongClickListener(this, position, model))
                itemView.findViewById<TextView>(R.id.tvBtnConfim).setOnClickListener(KbAttachmentClickListener(this, moduleType, position, attachment, model))
            }
            // The margin is reset to 0 for rows that are not last because a recycled holder may
            // last have been the final row; without the reset, a gap would stay under a row in the
            // middle. The cast assumes mSysCmdLayout sits in a LinearLayout parent, and any other
            // parent type throws ClassCastException.
            val mSysCmdLayout = itemView.findViewById<LinearLayout>(R.id.mSysCmdLayout)
            val layoutParams = mSysCmdLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Binds "10015_0" rows carrying NewsAttachment: title, body, publish time, publisher and
     * column.
     */
    inner class NewsViewHolder(rootview: View) : ViewHolder(rootview) {
        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is NewsAttachment) {
                itemView.findViewById<TextView>(R.id.mNewsTime).text = formatServerTime(itemView.context, model)
                // The tendName line is written only when conversationId contains "cchioout". A
                // null conversationId counts as not containing it. Otherwise mNewsName keeps the
                // layout's text or an earlier bind's text. Example: tendName "Ops" shows as "-
                // Ops".
                if (model.conversationId?.contains("cchioout") == true) {
                    itemView.findViewById<TextView>(R.id.mNewsName).text = "- ${attachment.tendName}"
                }
                itemView.findViewById<TextView>(R.id.mNewsTitle).text = model.moduleName
                itemView.findViewById<TextView>(R.id.mNewsContent).text = model.content
                // These three labels are format strings with one argument each, filled from
                // publishTime, publishUser and typeName.
                itemView.findViewById<TextView>(R.id.mNewsPublishTime).text = itemView.resources.getString(R.string.chat_msg_publisher_time, attachment.publishTime)
                itemView.findViewById<TextView>(R.id.mNewPublisher).text = itemView.resources.getString(R.string.chat_msg_publisher, attachment.publishUser)
                itemView.findViewById<TextView>(R.id.mNewColumn).text = itemView.resources.getString(R.string.chat_msg_column, attachment.typeName)
                // The handlers get the model, this holder, the position and isLast as they stand
                // at bind time. They stay accurate only until the list shifts and the row is bound
                // again.
                itemView.setOnLongClickListener(ActionMenuLongClickListener(model, this, position, isLast))
                itemView.setOnClickListener(AttachmentOpenClickListener2(model, attachment, this, position, isLast))

            }

            // Example: with 10 rows, only position 9 gets the 20dp margin under mNewsLayout, and
            // positions 0 to 8 get 0.
            val mNewsLayout = itemView.findViewById<LinearLayout>(R.id.mNewsLayout)
            val layoutParams = mNewsLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Binds TYPE_SPORT_FAIL rows, that is moduleType "10028_1", carrying SportRankingAttachment.
     */
    inner class SportRankingViewHolder(rootView: View) : ViewHolder(rootView) {

        fun bind(position: Int, isLast: Boolean) {
            // The typeface is fetched from FontManager on every bind and applied below to the step
            // count and ranking numbers.
            val typeface = FontManager.getDinTypeface(BaseDataInit.getAppContext())
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is SportRankingAttachment) {
                // runningResultType picks the icon, one colour shared by the status, step and
                // ranking texts, and its own pair of handler classes. The mapping is: 2 is
                // color_2cafff, 3 is color_ff8f1b, and 4 is color_FF5151. Any other value,
                // including 0 or 1, gets the not-reached icon with color_191919. Every branch sets
                // all three colours and both handlers, so a recycled row never keeps another
                // result's styling.
                when (attachment.runningResultType) {
                    2 -> {
                        itemView.findViewById<ImageView>(R.id.mAvatar)
                            .setImageResource(R.drawable.ic_sports_reach_the_standard)
                        itemView.findViewById<TextView>(R.id.mRankingStatus).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_2cafff
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mStepCount).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_2cafff
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mRankingPosition)
                            .setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_2cafff
                                )
                            )
                        // Unlike most cards, these sport handlers also receive the typeface,
                        // alongside the model, holder, position and isLast.
                        itemView.setOnLongClickListener(
                            AttachmentLongClickListener(
                                model,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )
                        itemView.setOnClickListener(
                            AttachmentOpenClickListener3(
                                model,
                                attachment,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )
                    }
                    3 -> {
                        itemView.findViewById<ImageView>(R.id.mAvatar)
                            .setImageResource(R.drawable.ic_sports_very_good)
                        itemView.findViewById<TextView>(R.id.mRankingStatus).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_ff8f1b
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mStepCount).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_ff8f1b
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mRankingPosition)
                            .setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_ff8f1b
                                )
                            )
                        itemView.setOnLongClickListener(
                            MessageAttachLongClickListener(
                                model,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )
                        itemView.setOnClickListener(
                            AttachmentOpenTapListener(
                                model,
                                attachment,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )

                    }
                    // Example: a champion result, runningResultType 4, shows ic_sports_champion
                    // and turns all three texts color_FF5151.
                    4 -> {
                        itemView.findViewById<ImageView>(R.id.mAvatar)
                            .setImageResource(R.drawable.ic_sports_champion)
                        itemView.findViewById<TextView>(R.id.mRankingStatus).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_FF5151
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mStepCount).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_FF5151
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mRankingPosition)
                            .setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_FF5151
                                )
                            )
                        itemView.setOnLongClickListener(
                            MessageLongClickListener7(
                                model,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )
                        itemView.setOnClickListener(
                            MediaDownloadClickListener(
                                model,
                                attachment,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )

                    }
                    else -> {
                        itemView.findViewById<ImageView>(R.id.mAvatar)
                            .setImageResource(R.drawable.ic_sports_not_reached)
                        itemView.findViewById<TextView>(R.id.mRankingStatus).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_191919
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mStepCount).setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.color_191919
                            )
                        )
                        itemView.findViewById<TextView>(R.id.mRankingPosition)
                            .setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_191919
                                )
                            )
                        itemView.setOnLongClickListener(
                            MessageMenuLongClickListener2(
                                model,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )
                        itemView.setOnClickListener(
                            MediaOpenClickListener(
                                model,
                                attachment,
                                this,
                                position,
                                typeface,
                                isLast
                            )
                        )
                    }
                }

                // The texts are filled after the branch, so they apply to every result type.
                // runSteps and runRanking share the typeface, so both numbers render in the same
                // font.
                itemView.findViewById<TextView>(R.id.mRankingStatus).text = attachment.subject
                itemView.findViewById<TextView>(R.id.mShowTime).text = attachment.sendTime
                itemView.findViewById<TextView>(R.id.mStepCount).apply {
                    text = attachment.runSteps
                    setTypeface(typeface)
                }
                itemView.findViewById<TextView>(R.id.mRankingPosition).apply {
                    text = attachment.runRanking
                    setTypeface(typeface)
                }
                itemView.findViewById<TextView>(R.id.mRankingReachedStep).text =
                    attachment.standardSteps
            }


            // mSportsRankingLayout is a ConstraintLayout, but the type of its layout params
            // follows its parent. This cast therefore holds only while that parent is a
            // LinearLayout.
            val mSportsRankingLayout = itemView.findViewById<ConstraintLayout>(R.id.mSportsRankingLayout)
            val layoutParams = mSportsRankingLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }

            // These two lines run outside the attachment check, so the champion text and the time
            // are written for every row of this type, whatever its attachment.
            itemView.findViewById<TextView>(R.id.mChampionText).text = model.content
            itemView.findViewById<TextView>(R.id.mSportFailTime).text =
                DateUtils.formatTime(itemView.context, model.serverTime)

        }
    }


    /**
     * Binds the seven pending codes "10001_0", "10001_1" and "10002_0" to "10002_4", using
     * PendAttachment for the detail lines.
     */
    inner class PendViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is PendAttachment) {
                itemView.findViewById<TextView>(R.id.mPendRemindContent).text = attachment.instanceName
                // As in the news card, the "- tendName" line is written only for conversation ids
                // containing "cchioout"; otherwise mPendName keeps its earlier text.
                if (model.conversationId?.contains("cchioout") == true) {
                    itemView.findViewById<TextView>(R.id.mPendName).text = "- ${attachment.tendName}"
                }
                // An empty field hides its line with GONE. The non-empty branch sets the text and
                // shows the line again.
                if (attachment.flowStarter.isNotEmpty()) {
                    // The view ids do not match their content: mPendRemindAdress holds the
                    // flowStarter line, mPendRemindTime the department, and mPendRemindHost the
                    // start time, each through a one-argument format string.
                    itemView.findViewById<TextView>(R.id.mPendRemindAdress).text = itemView.resources.getString(R.string.chat_msg_applicants, attachment.flowStarter)
                    itemView.findViewById<TextView>(R.id.mPendRemindAdress).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.mPendRemindAdress).visibility = View.GONE
                }
                if (attachment.flowStarterDept.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.mPendRemindTime).text = itemView.resources.getString(R.string.chat_msg_applicants_dep, attachment.flowStarterDept)
                    itemView.findViewById<TextView>(R.id.mPendRemindTime).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.mPendRemindTime).visibility = View.GONE
                }
                if (attachment.flowStartTime.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.mPendRemindHost).text = itemView.resources.getString(R.string.chat_msg_applicants_time, attachment.flowStartTime)
                    itemView.findViewById<TextView>(R.id.mPendRemindHost).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.mPendRemindHost).visibility = View.GONE
                }
            }
            // The title and the icon are set outside the attachment check, so they follow
            // moduleType even when the attachment is not a PendAttachment.
            val mPendTitle = itemView.findViewById<TextView>(R.id.mPendTitle)
            mPendTitle.text = model.moduleName
            val moduleType = model.moduleType
            // No else branch is needed here. getItemViewType sends only these seven codes to
            // TYPE_PENDING, and each one has a case, so every bind sets both the icon and the
            // title colour. Example: "10002_2" shows ic_sm_reject with an app_red title.
            when(moduleType) {
                "10001_0", "10001_1" -> {
                    itemView.findViewById<ImageView>(R.id.mPendRemindingIv).setImageResource(R.drawable.ic_sm_daishen)
                    mPendTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.app_blue))
                }
                "10002_0" -> {
                    itemView.findViewById<ImageView>(R.id.mPendRemindingIv).setImageResource(R.drawable.ic_sm_daiyue)
                    mPendTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_0EC7DD))
                }
                "10002_1" -> {
                    itemView.findViewById<ImageView>(R.id.mPendRemindingIv).setImageResource(R.drawable.ic_sm_pass)
                    mPendTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_0ABF86))
                }
                "10002_2" -> {
                    itemView.findViewById<ImageView>(R.id.mPendRemindingIv).setImageResource(R.drawable.ic_sm_reject)
                    mPendTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.app_red))
                }
                "10002_3" -> {
                    itemView.findViewById<ImageView>(R.id.mPendRemindingIv).setImageResource(R.drawable.ic_sm_skip)
                    mPendTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_A877FF))
                }
                "10002_4" -> {
                    itemView.findViewById<ImageView>(R.id.mPendRemindingIv).setImageResource(R.drawable.ic_sm_return)
                    mPendTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_FFA40C))
                }
            }

            // Both handlers are installed for every row. The click handler receives
            // model.attachment without a type check, whether or not it is a PendAttachment.
            itemView.setOnLongClickListener(SecondaryMenuLongClickListener(model, this, position, isLast))
            itemView.setOnClickListener(AttachmentClickListener2(model, attachment, this, position, isLast))

            // The row time always comes from the message's serverTime, not from flowStartTime.
            itemView.findViewById<TextView>(R.id.mPendTime).text =
                DateUtils.formatTime(itemView.context, model.serverTime)

            // Example: in a list of one, position 0 is both first and last, so mPendLayout gets
            // the 20dp margin.
            val mPendLayout = itemView.findViewById<LinearLayout>(R.id.mPendLayout)
            val layoutParams = mPendLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }

    }

    /**
     * Generic card for "10020", "10025" and every non-empty code without its own type. Binding
     * needs no particular attachment type, because it shows only the module name, model.content
     * and the time.
     */
    inner class SysCmdViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            // The shared layout also holds ModuleViewHolder's confirm button and divider. They are
            // hidden on every bind so that system-command rows never show them.
            itemView.findViewById<TextView>(R.id.tvBtnConfim).visibility = View.GONE
            itemView.findViewById<View>(R.id.mImageDivider).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvTime).text = DateUtils.formatTime(itemView.context, model.serverTime)
            itemView.findViewById<TextView>(R.id.tvActionName).text = model.moduleName
            itemView.findViewById<TextView>(R.id.tvContent).text = model.content
            itemView.setOnLongClickListener(SysCmdLongClickListener(this, position, model))
            // AttachmentClickListener receives the attachment as it is, of whatever type the
            // message carries, together with the model and position.
            itemView.setOnClickListener(AttachmentClickListener(this, attachment, model, position))

            val mSysCmdLayout = itemView.findViewById<LinearLayout>(R.id.mSysCmdLayout)
            val layoutParams = mSysCmdLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Despite its name, this holder is created for TYPE_SPORT_RANKING, that is code "10014". It
     * fills its fields only when the attachment is a SchedulerAttachment.
     */
    inner class ScheduleViewHolder(rootview : View) : ViewHolder(rootview) {
        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is SchedulerAttachment) {
                itemView.findViewById<TextView>(R.id.mScheduleTime).text = formatServerTime(itemView.context, model)
                itemView.findViewById<TextView>(R.id.mScheduleTitle).text = model.moduleName
                itemView.findViewById<TextView>(R.id.mScheduleContent).text = model.content
                // The start line reuses the meeting start-time string and the end line the
                // schedule end-time string, each with one argument.
                itemView.findViewById<TextView>(R.id.mScheduleStartTime).text = itemView.resources.getString(R.string.chat_msg_meeting_start_time, attachment.beginTime)
                itemView.findViewById<TextView>(R.id.mScheduleEndTime).text = itemView.resources.getString(R.string.chat_msg_schedule_end_time, attachment.endTime)
                itemView.findViewById<TextView>(R.id.mScheduleFounder).text = itemView.resources.getString(R.string.chat_msg_schedule_create_person, attachment.createPersonName)

                itemView.setOnLongClickListener(ForwardMessageLongClickListener(model, this, position, isLast))
                itemView.setOnClickListener(AttachmentClickListener3(model, attachment, this, position, isLast))

            }

            // The local is named mSysCmdLayout, but the view it finds is mScheduleLayout; only the
            // last row gets the margin.
            val mSysCmdLayout = itemView.findViewById<LinearLayout>(R.id.mScheduleLayout)
            val layoutParams = mSysCmdLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Binds "10006_1" to "10006_4" carrying TaskAttachment. Each code chooses which detail lines
     * show and installs its own pair of handlers.
     */
    inner class  TaskViewHolder(rootView: View) : ViewHolder(rootView) {

        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is TaskAttachment) {
                itemView.findViewById<TextView>(R.id.mTaskTime).text = formatServerTime(itemView.context, model)
                itemView.findViewById<TextView>(R.id.mTaskTitle).text = model.moduleName
                // The "- tendName" line follows the same "cchioout" conversation-id test as the
                // news, pending and project cards.
                if (model.conversationId?.contains("cchioout") == true) {
                    itemView.findViewById<TextView>(R.id.mTaskName).text = "- ${attachment.tendName}"
                }
                itemView.findViewById<TextView>(R.id.mTaskContent).text = model.content
                val moduleType = model.moduleType
                // The cases are as follows. "10006_1" shows the info block with the liable person
                // and begin and end dates. "10006_2" shows the liable person and end date but
                // hides the start line. "10006_3" and "10006_4" hide those three lines and show
                // updatePersonName and updateDate in the change lines. "10006_4" also hides the
                // whole mTaskInfo block.
                when (moduleType) {
                    "10006_1" -> {
                        itemView.findViewById<RelativeLayout>(R.id.mTaskInfo).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChargeName).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskStartTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskEndTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChargeName).text = itemView.resources.getString(R.string.chat_msg_project_charge_name, attachment.taskLiableName)
                        itemView.findViewById<TextView>(R.id.mTaskStartTime).text = itemView.resources.getString(R.string.chat_msg_task_start_time, attachment.beginDate)
                        itemView.findViewById<TextView>(R.id.mTaskEndTime).text = itemView.resources.getString(R.string.chat_msg_task_end_time, attachment.endDate)
                        itemView.setOnLongClickListener(KbPanelLongClickListener(model, this, position, isLast))
                        itemView.setOnClickListener(KbAttachmentOpenClickListener(model, attachment, this, position, isLast))
                    }
                    "10006_2" -> {
                        itemView.findViewById<TextView>(R.id.mTaskChargeName).text = itemView.resources.getString(R.string.chat_msg_project_charge_name, attachment.taskLiableName)
                        // The end date here uses chat_msg_schedule_end_time rather than the
                        // chat_msg_task_end_time string used by "10006_1".
                        itemView.findViewById<TextView>(R.id.mTaskEndTime).text = itemView.resources.getString(R.string.chat_msg_schedule_end_time, attachment.endDate)
                        itemView.findViewById<TextView>(R.id.mTaskStartTime).visibility = View.GONE
                        itemView.setOnLongClickListener(MsgLongPressListener(model, this, position, isLast))
                        itemView.setOnClickListener(AttachmentClickListener4(model, attachment, this, position, isLast))
                    }
                    "10006_3" -> {
                        itemView.findViewById<TextView>(R.id.mTaskContentChange).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChargeName).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mTaskStartTime).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mTaskEndTime).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mTaskChangeChargeName).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChangeEndTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChangeChargeName).text = itemView.resources.getString(R.string.chat_msg_task_operate_person, attachment.updatePersonName)
                        itemView.findViewById<TextView>(R.id.mTaskChangeEndTime).text = itemView.resources.getString(R.string.chat_msg_task_operate_time, attachment.updateDate)
                        itemView.setOnLongClickListener(MsgOptionLongClickListener(model, this, position, isLast))
                        itemView.setOnClickListener(AttachmentTapListener(model, attachment, this, position, isLast))
                    }
                    "10006_4" -> {
                        itemView.findViewById<TextView>(R.id.mTaskContentChange).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChargeName).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mTaskStartTime).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mTaskEndTime).visibility = View.GONE
                        itemView.findViewById<RelativeLayout>(R.id.mTaskInfo).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mTaskChangeChargeName).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChangeEndTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mTaskChangeChargeName).text = itemView.resources.getString(R.string.chat_msg_task_operate_person, attachment.updatePersonName)
                        itemView.findViewById<TextView>(R.id.mTaskChangeEndTime).text = itemView.resources.getString(R.string.chat_msg_task_operate_time, attachment.updateDate)
                        itemView.setOnLongClickListener(KbPanelMessageLongClickListener(model, this, position, isLast))
                        // This click handler is built from the model alone, with no holder,
                        // position or attachment.
                        itemView.setOnClickListener(MsgOpenStatusClickListener(model))
                    }
                }

            }

            // Example: with 2 rows, position 1 gets the margin and position 0 is reset to 0, even
            // if it was last before a row was appended.
            val mTasklayout = itemView.findViewById<LinearLayout>(R.id.mTasklayout)
            val layoutParams = mTasklayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Binds "10024" rows carrying ProjectAttachment: the responsible person, the project start and
     * end, and the tendName line for matching conversation ids.
     */
    inner class ProjectViewHolder(rootview : View) : ViewHolder(rootview) {

        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is ProjectAttachment) {
                if (model.conversationId?.contains("cchioout") == true) {
                    itemView.findViewById<TextView>(R.id.mProjectName).text = "- ${attachment.tendName}"
                }
                itemView.findViewById<TextView>(R.id.mProjectTime).text = formatServerTime(itemView.context, model)
                itemView.findViewById<TextView>(R.id.mProjectContent).text = model.content
                itemView.findViewById<TextView>(R.id.mProjectChargeName).text = itemView.resources.getString(R.string.chat_msg_project_charge_name, attachment.projectResponsiblePersonName)
                // The start label reuses the meeting start-time string and the end label the
                // schedule end-time string.
                itemView.findViewById<TextView>(R.id.mProjectStartTime).text = itemView.resources.getString(R.string.chat_msg_meeting_start_time, attachment.projectStart)
                itemView.findViewById<TextView>(R.id.mProjectEndTime).text = itemView.resources.getString(R.string.chat_msg_schedule_end_time, attachment.projectEnd)
                itemView.setOnLongClickListener(ThirdMenuLongClickListener(model, this, position, isLast))
                itemView.setOnClickListener(ThirdAttachmentClickListener(model, attachment, this, position, isLast))

            }

            val mProjectLayout = itemView.findViewById<LinearLayout>(R.id.mProjectLayout)
            val layoutParams = mProjectLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Binds "10003_1" to "10003_3", attendance reminders whose body is the message content.
     */
    inner class AttendanceRemindViewHolder(rootview: View) : ViewHolder(rootview) {

        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            // The time and title are written before the attachment check, so they appear even when
            // the attachment is not an AttendanceAttachment.
            itemView.findViewById<TextView>(R.id.mAttendanceRemindTime).text = formatServerTime(itemView.context, model)
            itemView.findViewById<TextView>(R.id.mAttendanceRemindTitle).text = model.moduleName
            if (attachment is AttendanceAttachment) {
                // Types 1, 2 and 3 all put model.content into the same view. Any other type leaves
                // mAttendanceRemindContent as the layout or an earlier bind left it, though the
                // handlers below are still installed.
                when (attachment.type) {
                    1 -> {
                        itemView.findViewById<TextView>(R.id.mAttendanceRemindContent).text = model.content
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.mAttendanceRemindContent).text = model.content
                    }
                    3 -> {
                        itemView.findViewById<TextView>(R.id.mAttendanceRemindContent).text = model.content
                    }
                }
                itemView.setOnLongClickListener(MessageLongClickListener(model, this, position, isLast))
                itemView.setOnClickListener(MessageAttachmentClickListener(model, attachment, this, position, isLast))

            }

            val mAttendanceLayout = itemView.findViewById<LinearLayout>(R.id.mAttendanceLayout)
            val layoutParams = mAttendanceLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }

    }


    /**
     * Binds "10029" rows carrying CrmAttachment.
     */
    inner class CrmViewHolder(rootview: View) : ViewHolder(rootview) {
        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is CrmAttachment) {
                itemView.findViewById<TextView>(R.id.mCrmTime).text = formatServerTime(itemView.context, model)
                itemView.findViewById<TextView>(R.id.mCrmContent).text = model.content
                // The ids differ from their content here too: mCrmFounder shows custName,
                // mCrmStartTime the assigning person, and mCrmEndTime the assign time, each
                // through a one-argument format string.
                itemView.findViewById<TextView>(R.id.mCrmFounder).text = itemView.resources.getString(R.string.chat_msg_crm_name, attachment.custName)
                itemView.findViewById<TextView>(R.id.mCrmStartTime).text = itemView.resources.getString(R.string.chat_msg_crm_publisher, attachment.assignPerson)
                itemView.findViewById<TextView>(R.id.mCrmEndTime).text = itemView.resources.getString(R.string.chat_msg_crm_publish_time, attachment.assignTime)
                // Both handlers are installed only for CrmAttachment rows, with the model, holder,
                // position and isLast captured at bind time.
                itemView.setOnLongClickListener(MessageLongClickListener3(model, this, position, isLast))
                itemView.setOnClickListener(FileClickListener(model, attachment, this, position, isLast))
            }
            val mCrmLayout = itemView.findViewById<LinearLayout>(R.id.mCrmLayout)
            val layoutParams = mCrmLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Binds "10028_2" rows carrying LikeAttachment: the sender's avatar, the like text and the
     * time.
     */
    inner class LikeViewHolder(rootview: View) : ViewHolder(rootview) {

        fun bind(position: Int, isLast: Boolean) {
            val typeface = FontManager.getDinTypeface(BaseDataInit.getAppContext())
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is LikeAttachment) {
                // AvatarLoader receives the row context, the image view, the sender's head URL and
                // the gender.
                AvatarLoader.load(itemView.context, itemView.findViewById(R.id.mLikeAvatar), attachment.fromUserHeadUrl, attachment.gender)
                itemView.findViewById<TextView>(R.id.mNameAndLike).text = model.content
                itemView.setOnLongClickListener(VideoLongClickListener(model, this, position, isLast))
                itemView.setOnClickListener(AttachmentOpenListener(model, attachment, this, position, isLast))
                // Unlike most cards, the time here is written only inside the attachment check, so
                // non-LikeAttachment rows keep their previous time text.
                itemView.findViewById<TextView>(R.id.mPraiseTime).text = DateUtils.formatTime(itemView.context, model.serverTime)
            }

            val mSportsLikeLayout = itemView.findViewById<LinearLayout>(R.id.mSportsLikeLayout)
            val layoutParams = mSportsLikeLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }


        }
    }

    /**
     * Binds "10005_1" to "10005_4" carrying MeettingAttachment. The variant is chosen by the
     * attachment's meetingType, not by moduleType.
     */
    inner class MeetingViewHolder(rootview: View) : ViewHolder(rootview) {

        fun bind(position: Int, isLast: Boolean) {
            val model = messages[position]
            val attachment = model.attachment
            if (attachment is MeettingAttachment) {
                itemView.findViewById<TextView>(R.id.mMeetingAttendanceContent).text = model.content
                itemView.findViewById<TextView>(R.id.mMeetingAttendanceTitle).text = model.moduleName
                // Cases 1 and 2 show the place, start and end. Case 3 hides the info block and the
                // end line, and puts operationUser in mMeetingStartTime and operationTime in
                // mMeetingAdd. Case 4 keeps the info block but hides the end line, with
                // summaryUser in mMeetingAdd and summaryTime in mMeetingStartTime. Other values
                // set only the content, title and time.
                when (attachment.meetingType) {
                    1 -> {
                        itemView.findViewById<RelativeLayout>(R.id.mMeetingInfo).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mMeetingEndTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mMeetingAdd).text = itemView.resources.getString(R.string.chat_msg_meeting_add, attachment.meetingPlace)
                        itemView.findViewById<TextView>(R.id.mMeetingStartTime).text = itemView.resources.getString(R.string.chat_msg_meeting_start_time, attachment.meetingStartTime)
                        itemView.findViewById<TextView>(R.id.mMeetingEndTime).text = itemView.resources.getString(R.string.chat_msg_schedule_end_time, attachment.meetingEndTime)
                        itemView.setOnLongClickListener(MessageLongClickListener4(model, this, position, isLast))
                        itemView.setOnClickListener(MsgAttachmentClickListener(model, attachment, this, position, isLast))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.mMeetingAttendanceContent).visibility = View.VISIBLE
                        itemView.findViewById<RelativeLayout>(R.id.mMeetingInfo).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mMeetingEndTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mMeetingAdd).text = itemView.resources.getString(R.string.chat_msg_meeting_add, attachment.meetingPlace)
                        itemView.findViewById<TextView>(R.id.mMeetingStartTime).text = itemView.resources.getString(R.string.chat_msg_meeting_start_time, attachment.meetingStartTime)
                        itemView.findViewById<TextView>(R.id.mMeetingEndTime).text = itemView.resources.getString(R.string.chat_msg_schedule_end_time, attachment.meetingEndTime)
                        itemView.setOnLongClickListener(MessageLongClickListenerB(model, this, position, isLast))
                        itemView.setOnClickListener(MsgAttachmentClickListenerC(model, attachment, this, position, isLast))
                    }
                    3 -> {
                        itemView.findViewById<TextView>(R.id.mMeetingAttendanceContent).visibility = View.VISIBLE
                        itemView.findViewById<RelativeLayout>(R.id.mMeetingInfo).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mMeetingEndTime).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mMeetingStartTime).text = itemView.resources.getString(R.string.chat_msg_task_operate_person, attachment.operationUser)
                        itemView.findViewById<TextView>(R.id.mMeetingAdd).text = itemView.resources.getString(R.string.chat_msg_task_operate_time, attachment.operationTime)
                        itemView.setOnLongClickListener(MessageLongClickListenerD(model, this, position, isLast))
                        itemView.setOnClickListener(AttachmentOpenClickListener(model, attachment, this, position, isLast))

                    }
                    4 -> {
                        itemView.findViewById<TextView>(R.id.mMeetingAttendanceContent).visibility = View.VISIBLE
                        itemView.findViewById<RelativeLayout>(R.id.mMeetingInfo).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.mMeetingEndTime).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.mMeetingAdd).text = itemView.resources.getString(R.string.chat_msg_meeting_note_person, attachment.summaryUser)
                        itemView.findViewById<TextView>(R.id.mMeetingStartTime).text = itemView.resources.getString(R.string.chat_msg_meeting_note_time, attachment.summaryTime)
                        itemView.setOnLongClickListener(MeetingMessageLongClickListener(model, this, position, isLast))
                        itemView.setOnClickListener(ImageOpenClickListener(model, attachment, this, position, isLast))
                    }
                }

                // The time is written after the switch, so it appears for every meetingType as
                // long as the attachment matches.
                itemView.findViewById<TextView>(R.id.mMeetingAttendanceTime).text = formatServerTime(itemView.context, model)

            }

            // Example: with 3 rows, position 2 gets the margin under mMeetingLayout, and positions
            // 0 and 1 get 0.
            val mMeetingLayout = itemView.findViewById<LinearLayout>(R.id.mMeetingLayout)
            val layoutParams = mMeetingLayout.layoutParams as LinearLayout.LayoutParams
            if (isLast) {
                layoutParams.bottomMargin = margin
            } else {
                layoutParams.bottomMargin = 0
            }
        }
    }

    /**
     * Base class for every card holder. Both properties return the enclosing adapter instance, so
     * code given any of these holders can reach the adapter and, through the companion getters,
     * its listeners.
     */
    open inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val adapter: ChatAdapter get() = this@ChatAdapter
        val chatAdapter: ChatAdapter get() = this@ChatAdapter
    }

    /**
     * Holder for TYPE_UNSUPPORTED and any unlisted type. onBindViewHolder has no branch for it, so
     * its row never changes after inflation.
     */
    inner class UnsupportedViewHolder(rootView: View) : ViewHolder(rootView) {

    }

    companion object {
        /**
         * Each getter returns the adapter's field as it is at call time, which is null until the
         * matching setter has run.
         */
        fun getItemListener(adapter: ChatAdapter) = adapter.itemListener
        fun getModuleListener(adapter: ChatAdapter) = adapter.moduleListener
        fun getMsgListener(adapter: ChatAdapter) = adapter.msgListener

        /**
         * View types must be distinct integers because RecyclerView pools recycled holders by
         * type, and a holder built for one type is reused only for rows that report that same
         * type. The values run from 1 to 13.
         */
        private var TYPE_MODULE = 1
        private var TYPE_SPORT_RANKING = 2
        private var TYPE_NEWS = 3
        private var TYPE_SPORT_FAIL = 4
        private var TYPE_PRAISE = 5
        private var TYPE_PROJECT = 6
        private var TYPE_TASK = 7
        private var TYPE_ATTENDANCE_REMIND = 8
        private var TYPE_MEETING = 9
        private var TYPE_CRM = 10
        private var TYPE_PENDING = 11
        private var TYPE_SYS_CMD = 12
        private var TYPE_UNSUPPORTED = 13
    }

    /**
     * Returns the very list the adapter renders, not a copy, so changes made through it affect
     * what the rows show.
     */
    fun getMessages():List<IMMessage> {
        return messages
    }

    /**
     * Replaces any earlier listener. The parameter is non-null, so this setter cannot clear the
     * slot.
     */
    fun setModuleListener(moduleListener : OnModuleActionListener) {
        this.moduleListener = moduleListener
    }

    /**
     * Callback contract carrying the position, the typed ModuleAttachment and the moduleType. The
     * adapter itself never calls these methods; they are reached only through the moduleListener
     * field.
     */
    interface OnModuleActionListener {
        fun onModuleClick(position: Int, attachment: ModuleAttachment, moduleType: String)

        fun onModuleLongClick(position: Int, attachment: ModuleAttachment, moduleType: String)

        fun onModuleConfirm(position: Int, attachment: ModuleAttachment, moduleType: String)
    }

    /**
     * Replaces any earlier message listener with a non-null one.
     */
    fun setMsgListener(msgListener : OnMsgActionListener) {
        this.msgListener = msgListener
    }

    /**
     * Message callbacks. onMsgClick carries a position and a MsgAttachment, and onMsgStringAction
     * a bare action string. Neither is called from within the adapter.
     */
    interface OnMsgActionListener {
        fun onMsgClick(position: Int, attachment: MsgAttachment)

        fun onMsgStringAction(action: String)
    }

    /**
     * Row-level callback with the position and the message model. It is reachable only through the
     * itemListener field or its companion getter.
     */
    interface OnItemClickListener {
        fun onMessageClick(position: Int, model: IMMessage)
    }

    /**
     * Replaces any earlier item listener, and like the other setters it accepts only a non-null
     * value.
     */
    fun setItemListener(itemListener: OnItemClickListener) {
        this.itemListener = itemListener
    }

}
