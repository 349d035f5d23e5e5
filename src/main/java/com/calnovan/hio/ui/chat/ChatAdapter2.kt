/*
 * Renders a chat conversation in a RecyclerView. getItemViewType maps each IMMessage's msgType and
 * direction, and for text its moduleType, to one of the TYPE_ codes. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands the message and position to that holder's bind.
 * Each bind looks up its views by id and calls shared private helpers that fill those views and
 * attach click listeners carrying this adapter. Across rows the adapter shares the message list, a
 * per-sender user cache, image size bounds computed once from the screen width, the optional
 * itemListener and playingMsgId. The list is only read here, so callers change it and notify the
 * adapter themselves.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.os.Build
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.ImageUtils2
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.msg.attachment.AddFriendAttachment
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.GroupAnnouncementAttachment
import com.calnovan.hio.data.msg.attachment.GroupChangeOwnerAttachment
import com.calnovan.hio.data.msg.attachment.GroupExitAttachment
import com.calnovan.hio.data.msg.attachment.GroupJoinAttachment
import com.calnovan.hio.data.msg.attachment.GroupNameAttachment
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.attachment.LocationAttachment
import com.calnovan.hio.data.msg.attachment.MeetingAttachment
import com.calnovan.hio.data.msg.attachment.VideoAttachment
import com.calnovan.hio.data.msg.attachment.VoiceAttachment
import com.calnovan.hio.data.msg.attachment.WithdrawAttachment
import com.calnovan.hio.data.msg.constant.AttachStatusEnum
import com.calnovan.hio.data.msg.constant.AttachThumbStatusEnum
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.user.User
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.widget.AvatarItem
import com.calnovan.hio.widget.MyLinkConsumableTextView
import com.calnovan.park.base.utils.AccountHelper
import java.io.File

/**
 * mList is kept by reference, so changes the caller makes to the backing list are seen by
 * getItemCount and the next bind. That is also why positions passed to bind index straight into
 * it.
 */
class ChatAdapter2(val context: Context, mList: List<IMMessage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder; each
     * send/receive pair picks its own layout, and a value with no branch there falls through to
     * NotSupportedViewHolder.
     */
    companion object {
        const val TYPE_SEND_TEXT_FROM = 1
        const val TYPE_RECEIVE_TEXT_FROM = 2
        const val TYPE_SEND_VOICE_FROM = 3
        const val TYPE_RECEIVE_VOICE_FROM = 4
        const val TYPE_SEND_IMAGE_FROM = 5
        const val TYPE_RECEIVE_IMAGE_FROM = 6
        const val TYPE_SEND_LOCATION_FROM = 7
        const val TYPE_RECEIVE_LOCATION_FROM = 8
        const val TYPE_SEND_FILE_FROM = 9
        const val TYPE_RECEIVE_FILE_FROM = 10
        const val TYPE_SEND_VIDEO_FROM = 11
        const val TYPE_RECEIVE_VIDEO_FROM = 12
        const val TYPE_RECEIVE_TIPS = 13
        const val TYPE_SEND_NOT_SUPPORT = 14
        const val TYPE_RECEIVE_NOT_SUPPORT = 15
        /**
         * Returned for message types getItemViewType doesn't map; onCreateViewHolder has no branch
         * for 16, so it reaches the else branch and gets the plain not-supported layout.
         */
        const val TYPE_NOT_SUPPORT_FROM = 16

        /**
         * Lets code outside the adapter read its internal itemListener as
         * ChatAdapter2.getItemListener(adapter); the result is null until setItemListener runs.
         */
        fun getItemListener(adapter: ChatAdapter2) = adapter.itemListener
    }

    private val messages: List<IMMessage> = mList
    /**
     * Maps sender id to User so bindAvatar asks RLMUserHelper at most once per sender; nothing in
     * this class removes or refreshes entries, so a changed name or avatar appears only with a new
     * adapter.
     */
    private val userCache = HashMap<String, User>()
    /**
     * Bounds in pixels handed to ImageUtils2.calculateDisplaySize by bindImage; both are set once
     * in init from the screen width and not recomputed afterwards.
     */
    private var maxImageWidth: Float = 0F
    private var minImageSize: Float = 0F
    /**
     * Receives file-row clicks and long clicks; the ?. calls in the file holders just drop those
     * events while it is null.
     */
    internal var itemListener: MessageActionListener? = null
    /**
     * Internal so listeners that are handed this adapter can read and set it; nothing in this
     * class assigns it.
     */
    internal var playingMsgId: String? = null

    init {
        val width = DisplayUtils.getScreenWidth(context)
        // On a 1080 px wide screen this gives maxImageWidth = 1080 * 0.515625 = 556.875 and
        // minImageSize = 1080 * 0.2375 = 256.5, which bindImage truncates to a 256 x 256 fallback
        // square.
        maxImageWidth = width * 0.515625f
        minImageSize = width * 0.2375f
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Text messages go through getTextViewType so moduleType can turn them into tips or
     * not-supported rows; every other type is matched on msgType and direction together.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        val msgType = message.msgType
        val direct = message.direct
        if (msgType == MsgTypeEnum.TXT) {
            return getTextViewType(message.moduleType, direct)
        }
        if (msgType == MsgTypeEnum.VOICE && direct == MsgDirectionEnum.RECEIVE) {
            return TYPE_RECEIVE_VOICE_FROM
        }
        if (msgType == MsgTypeEnum.VOICE && direct == MsgDirectionEnum.SEND) {
            return TYPE_SEND_VOICE_FROM
        }
        if (msgType == MsgTypeEnum.IMAGE && direct == MsgDirectionEnum.RECEIVE) {
            return TYPE_RECEIVE_IMAGE_FROM
        }
        if (msgType == MsgTypeEnum.IMAGE && direct == MsgDirectionEnum.SEND) {
            return TYPE_SEND_IMAGE_FROM
        }
        if (msgType == MsgTypeEnum.FILE && direct == MsgDirectionEnum.RECEIVE) {
            return TYPE_RECEIVE_FILE_FROM
        }
        if (msgType == MsgTypeEnum.FILE && direct == MsgDirectionEnum.SEND) {
            return TYPE_SEND_FILE_FROM
        }
        if (msgType == MsgTypeEnum.VIDEO && direct == MsgDirectionEnum.RECEIVE) {
            return TYPE_RECEIVE_VIDEO_FROM
        }
        if (msgType == MsgTypeEnum.VIDEO && direct == MsgDirectionEnum.SEND) {
            return TYPE_SEND_VIDEO_FROM
        }
        if (msgType == MsgTypeEnum.LOCATION && direct == MsgDirectionEnum.RECEIVE) {
            return TYPE_RECEIVE_LOCATION_FROM
        }
        if (msgType == MsgTypeEnum.LOCATION && direct == MsgDirectionEnum.SEND) {
            return TYPE_SEND_LOCATION_FROM
        }
        // Reached for any msgType other than TXT, VOICE, IMAGE, FILE, VIDEO and LOCATION, or when
        // one of those has a direction that is neither SEND nor RECEIVE.
        return TYPE_NOT_SUPPORT_FROM
    }

    /**
     * Dispatches on the holder's class, not the view type. No listed holder class extends another,
     * so branch order doesn't matter, and NotSupportedViewHolder matches no branch, leaving those
     * rows unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReceiveTextViewHolder -> holder.bind(messages[position], position)
            is SendTextViewHolder -> holder.bind(messages[position], position)
            is SendImageViewHolder -> holder.bind(messages[position], position)
            is ReceiveImageViewHolder -> holder.bind(messages[position], position)
            is SendFileViewHolder -> holder.bind(messages[position], position)
            is ReceiveFileViewHolder -> holder.bind(messages[position], position)
            is SendLocationViewHolder -> holder.bind(messages[position], position)
            is ReceiveLocationViewHolder -> holder.bind(messages[position], position)
            is SendVideoViewHolder -> holder.bind(messages[position], position)
            is ReceiveVideoViewHolder -> holder.bind(messages[position], position)
            is SendVoiceViewHolder -> holder.bind(messages[position], position)
            is ReceiveVoiceViewHolder -> holder.bind(messages[position], position)
            is SendNotSupportedViewHolder -> holder.bind(messages[position], position)
            is ReceiveNotSupportedViewHolder -> holder.bind(messages[position], position)
            is ReceiveTipsViewHolder -> holder.bind(messages[position], position)
        }
    }

    /**
     * Each layout is inflated with attachToRoot false, as RecyclerView requires, because
     * RecyclerView attaches item views itself. The two not-supported types reuse the text layouts,
     * which is why their holders look up the text view ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_SEND_TEXT_FROM -> return SendTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_text_item, parent, false))
            TYPE_RECEIVE_TEXT_FROM -> return ReceiveTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_text_item, parent, false))
            TYPE_SEND_VOICE_FROM -> return SendVoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_voice_item, parent, false))
            TYPE_RECEIVE_VOICE_FROM -> return ReceiveVoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_voice_item, parent, false))
            TYPE_SEND_IMAGE_FROM -> return SendImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_image_item, parent, false))
            TYPE_RECEIVE_IMAGE_FROM -> return ReceiveImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_image_item, parent, false))
            TYPE_SEND_LOCATION_FROM -> return SendLocationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_location_item, parent, false))
            TYPE_RECEIVE_LOCATION_FROM -> return ReceiveLocationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_location_item, parent, false))
            TYPE_SEND_FILE_FROM -> return SendFileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_file_item, parent, false))
            TYPE_RECEIVE_FILE_FROM -> return ReceiveFileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_file_item, parent, false))
            TYPE_SEND_VIDEO_FROM -> return SendVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_video_item, parent, false))
            TYPE_RECEIVE_VIDEO_FROM -> return ReceiveVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_video_item, parent, false))
            TYPE_RECEIVE_TIPS -> return ReceiveTipsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_tips_item, parent, false))
            TYPE_SEND_NOT_SUPPORT -> return SendNotSupportedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_send_text_item, parent, false))
            TYPE_RECEIVE_NOT_SUPPORT -> return ReceiveNotSupportedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_receive_text_item, parent, false))
            else -> return NotSupportedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_not_support_item, parent, false))
        }
    }

    private fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * ContextCompat resolves the color resource through the same call on every API level.
     */
    private fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Used both for layout decisions and for whether a read receipt may be sent.
     */
    internal fun isReceived(message: IMMessage): Boolean {
        return message.direct == MsgDirectionEnum.RECEIVE
    }

    /**
     * Reads the dimensions stored in an ImageAttachment and returns null when either is zero, so
     * callers fall back to decoding the file. The cast assumes IMAGE messages carry an
     * ImageAttachment; any other attachment would throw ClassCastException. Video and all other
     * types return null.
     */
    private fun getImageSize(message: IMMessage): IntArray? {
        if (message.msgType == MsgTypeEnum.IMAGE) {
            val attachment = message.attachment as ImageAttachment
            val w = attachment.width.toInt()
            val h = attachment.height.toInt()
            return if (w == 0 || h == 0) {
                null
            } else intArrayOf(w, h)
        } else if (message.msgType == MsgTypeEnum.VIDEO) {
            return null
        }
        return null
    }

    private fun getImageSizeFromPath(path: String?): IntArray? {
        // A null path makes the let yield null, and == true turns that into false, so null and
        // missing files both return null without decoding.
        return if (path?.let { File(it).exists() } == true) {
            ImageUtils2.decodeImageSize(path)
        } else {
            null
        }
    }

    /**
     * A null or empty moduleType marks ordinary text and picks the text layout by direction. The
     * listed codes become tip rows whatever the direction. Any other non-empty code falls to the
     * not-supported layouts, e.g. a SEND message with moduleType "3006" gets TYPE_SEND_NOT_SUPPORT
     * (14).
     */
    private fun getTextViewType(s: String?, mde: MsgDirectionEnum): Int {
        return if (TextUtils.isEmpty(s)) {
            if (mde == MsgDirectionEnum.SEND) TYPE_SEND_TEXT_FROM else TYPE_RECEIVE_TEXT_FROM
        } else when {
            // Codes listed here must each have a branch in ReceiveTipsViewHolder.bind; a code
            // listed here without one there yields a tip row whose text is never set.
            s == "3001" || s == "3002" || s == "3003" || s == "3004" || s == "3005" -> TYPE_RECEIVE_TIPS
            s == "3007" || s == "3008" || s == "3009" || s == "3010" -> TYPE_RECEIVE_TIPS
            mde == MsgDirectionEnum.SEND -> TYPE_SEND_NOT_SUPPORT
            else -> TYPE_RECEIVE_NOT_SUPPORT
        }
    }

    fun setItemListener(itemListener: MessageActionListener) {
        this.itemListener = itemListener
    }

    /**
     * Takes source dimensions from the attachment first, then from the file at path, and lets
     * calculateDisplaySize scale them between the two bounds. With no size at all the view becomes
     * a minImageSize square, 256 x 256 on a 1080 px screen.
     */
    private fun bindImage(iv: ImageView, path: String?, message: IMMessage) {
        var size: IntArray?
        if (isReceived(message)) {
            size = getImageSize(message)
            if (size == null) {
                size = getImageSizeFromPath(path)
            }
        } else {
            size = getImageSize(message)
            // getImageSize already returns null for a zero width or height, so this extra check
            // leads to the same file fallback as the received branch.
            if (size == null || size[0] == 0 || size[1] == 0) {
                size = getImageSizeFromPath(path)
            }
        }
        if (size != null) {
            val sizes = ImageUtils2.calculateDisplaySize(size[0], size[1], maxImageWidth, minImageSize)
            setViewSize(sizes.width, sizes.height, iv)
        } else {
            setViewSize(minImageSize.toInt(), minImageSize.toInt(), iv)
        }
    }

    /**
     * Writes into each view's existing LayoutParams and assigns them back, which makes the view
     * request a new layout. It assumes each view already has LayoutParams, as views inflated
     * against a parent do.
     */
    private fun setViewSize(width: Int, height: Int, vararg views: View) {
        for (v in views) {
            val para = v.layoutParams
            para.width = width
            para.height = height
            v.layoutParams = para
        }
    }

    /**
     * Sends a receipt only for one-to-one chats whose message is not yet acked. It is called on
     * every bind of received text and location rows, and from bindAttachment, so the isAcked guard
     * is what keeps rebinds from resending; this class never sets isAcked itself.
     */
    internal fun sendReadReceipt(message: IMMessage) {
        // 单聊 & 没有发过已读回执
        if (message.chatType == SessionTypeEnum.CHAT && !message.isAcked) {
            // The elvis returns leave the method without a call when fromId or msgId is null.
            ChatMessageSender.ackMessageRead2(message.fromId ?: return, message.msgId ?: return, MessageAckCallback(message))
        }
    }

    /**
     * CREATE and IN_PROGRESS show the spinner, SUCCESS hides both views, and FAIL shows the error
     * icon wired to MessageClickListener2 for this message and position. The empty listeners
     * replace a handler a recycled row may still hold from a failed message; any other status
     * leaves both views as the previous binding left them.
     */
    private fun bindSendStatus(message: IMMessage, position: Int, pbSend: ProgressBar, ivSendError: ImageView) {
        when (message.status) {
            MsgStatusEnum.CREATE -> {
                pbSend.visibility = View.VISIBLE
                ivSendError.visibility = View.GONE
                ivSendError.setOnClickListener { }
            }
            MsgStatusEnum.IN_PROGRESS -> {
                pbSend.visibility = View.VISIBLE
                ivSendError.visibility = View.GONE
                ivSendError.setOnClickListener { }
            }
            MsgStatusEnum.SUCCESS -> {
                pbSend.visibility = View.GONE
                ivSendError.visibility = View.GONE
                ivSendError.setOnClickListener { }
            }
            MsgStatusEnum.FAIL -> {
                pbSend.visibility = View.GONE
                ivSendError.visibility = View.VISIBLE
                ivSendError.setOnClickListener(MessageClickListener2(this, message, position))
            }
            else -> {
            }
        }
    }

    /**
     * BufferType.SPANNABLE keeps the text open to spans, which LinkBuilder then adds. A null
     * sequence clears the view and skips link building.
     */
    private fun bindTextContent(contentView: TextView, sequence: CharSequence?) {
        contentView.setText(sequence, TextView.BufferType.SPANNABLE)
        sequence?.also {
            linkify(contentView)
        }
    }

    /**
     * Wraps each match of CipherUtils.getUrlPattern() in a link drawn in the view's current text
     * color, so links keep the bubble's color, and sends taps to OpenUrlAction with this adapter.
     * LinkBuilder works on the text the view already holds, which is why bindTextContent calls
     * this after setText.
     */
    private fun linkify(contentView: TextView) {
        val builder = LinkBuilder.on(contentView)
        val link = Link(CipherUtils.getUrlPattern())
        link.setTextColor(contentView.currentTextColor)
        link.setOnClickListener(OpenUrlAction(this@ChatAdapter2))
        builder.addLink(link)
        builder.build()
    }

    /**
     * Row 0 always shows its time. Later rows show it only when DateUtils.isCloseTime reports this
     * message and the one above as not close, so a run of close messages shares one header. The
     * previous entry is compared whatever its row type.
     */
    private fun bindTime(view: TextView, message: IMMessage, position: Int) {
        if (position == 0) {
            view.text = DateUtils.formatChatTime(view.context, message.serverTime)
            view.visibility = View.VISIBLE
        } else {
            val back = messages[position - 1]
            if (DateUtils.isCloseTime(message.serverTime, back.serverTime)) {
                view.visibility = View.GONE
            } else {
                view.text = DateUtils.formatChatTime(view.context, message.serverTime)
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Used by both image and video rows, and anything that isn't IMAGE is cast to VideoAttachment.
     * Video rows get an empty localUrl, so they can only reach the thumbnail branch or later. A
     * full local file wins over a thumbnail; with neither on disk, the attachment and thumbnail
     * statuses choose an error, loading or tap-to-download state.
     */
    private fun bindAttachment(pbView: ProgressBar, contentView: ImageView, message: IMMessage) {
        val localUrl: String?
        val thumbnailLocalPath: String?
        val displayName: String?
        val isImage: Boolean

        val attachStatus = message.attachStatus
        if (message.msgType == MsgTypeEnum.IMAGE) {
            isImage = true
            val image = message.attachment as ImageAttachment
            localUrl = image.localUrl
            thumbnailLocalPath = image.thumbnailLocalPath
            displayName = image.displayName
        } else {
            isImage = false
            localUrl = ""
            thumbnailLocalPath = (message.attachment as VideoAttachment).thumbnailLocalPath
            displayName = (message.attachment as VideoAttachment).displayName
        }
        val attachThumbStatus = message.attachThumbStatus

        // Hidden first so a recycled row doesn't keep a spinner; only the loading branch below
        // shows it again.
        setProgressVisible(pbView, false)
        // For received images the read receipt is sent only here, once the full file is on disk.
        // Video rows never reach this branch, so received videos send no receipt from this class.
        if (!TextUtils.isEmpty(localUrl) && File(localUrl!!).exists()) {
            bindImage(contentView, localUrl, message)
            if (isReceived(message)) {
                sendReadReceipt(message)
            }
            AvatarLoader.loadImage(context, contentView, localUrl, displayName, isReceived(message))
            contentView.setOnClickListener(ChatImageClickListener(this, isImage, displayName, message))
        } else if (!TextUtils.isEmpty(thumbnailLocalPath) && File(thumbnailLocalPath!!).exists()) {
            bindImage(contentView, thumbnailLocalPath, message)
            AvatarLoader.loadImage(context, contentView, thumbnailLocalPath, displayName, isReceived(message))
            contentView.setOnClickListener(MediaClickListener(this, isImage, displayName, message))
        } else {
            // With a null path, bindImage sizes the view from the attachment's stored dimensions
            // or falls back to the minImageSize square.
            bindImage(contentView, null, message)
            // FAILED on either status takes priority, e.g. a failed thumbnail with a pending full
            // file still shows the error image, and a tap goes to ResendMessageListener.
            if (attachThumbStatus == AttachThumbStatusEnum.FAILED || attachStatus == AttachStatusEnum.FAILED) {
                contentView.setImageResource(R.drawable.ic_image_error_default)
                contentView.setOnClickListener(ResendMessageListener(this, message))
            } else if (attachThumbStatus == AttachThumbStatusEnum.DOWNLOADING || attachThumbStatus == AttachThumbStatusEnum.PENDING || attachStatus == AttachStatusEnum.PENDING || attachStatus == AttachStatusEnum.DOWNLOADING) {
                setProgressVisible(pbView, true)
                contentView.setImageResource(R.drawable.ic_image_default)
                contentView.setOnClickListener { } // 加载中不处理事件
            } else {
                contentView.setImageResource(R.drawable.ic_image_error_default)
                contentView.setOnClickListener { fetchAttachment(message) }
            }
        }
    }

    /**
     * Starts a download through ChatMessageSender with a MessageSendTask built from the message;
     * isImage defaults to false and is passed to both the task and the download call.
     */
    internal fun fetchAttachment(message: IMMessage, isImage: Boolean = false) {
        ChatMessageSender.downloadAttachment(message, MessageSendTask(message, isImage, message, isImage), isImage)
    }

    private fun setProgressVisible(pbView: ProgressBar, visible: Boolean) {
        if (visible) {
            pbView.visibility = View.VISIBLE
        } else {
            pbView.visibility = View.GONE
        }
    }

    /**
     * Shows the name, the size formatted by CipherUtils and an icon picked from the file name. If
     * the attachment is not a FileAttachment the views are left as the previous binding set them.
     */
    private fun bindFile(nameView: TextView, sizeView: TextView, iconView: ImageView, message: IMMessage) {
        val attachment = message.attachment
        if (attachment is FileAttachment) {
            val fileName = attachment.displayName
            nameView.text = fileName
            sizeView.text = CipherUtils.formatFileSize(attachment.fileLength)
            iconView.setImageResource(FileUtils.getFileIconRes(fileName))
        }
    }

    /**
     * Only LocationAttachment messages are filled. isReceived is passed through to loadMapImage,
     * and the click listener gets just the coordinates, not the message.
     */
    private fun bindLocation(imageView: ImageView, addressView: TextView, message: IMMessage, isReceived: Boolean) {
        val attachment = message.attachment
        if (attachment is LocationAttachment) {
            val latitude = attachment.latitude
            val longitude = attachment.longitude

            addressView.text = attachment.address
            AvatarLoader.loadMapImage(context, imageView, latitude, longitude, isReceived)
            imageView.setOnClickListener(LocationClickListener(this, latitude, longitude))
        }
    }

    /**
     * A duration of 0 or less hides the label. The bubble width comes from
     * DisplayUtils.getGridItemSize for that duration.
     */
    private fun bindVoice(durationView: TextView, contentLayout: LinearLayout, voiceView: ImageView, message: IMMessage, unreadView: ImageView? = null) {
        val attachment = message.attachment
        // The cast assumes VOICE messages carry a VoiceAttachment; any other attachment throws
        // ClassCastException.
        val voice = attachment as VoiceAttachment

        val localUrl = voice.localUrl
        val duration = voice.duration

        if (duration <= 0) {
            durationView.visibility = View.GONE
        } else {
            durationView.text = context.getString(R.string.chat_duration, duration)
            durationView.visibility = View.VISIBLE
        }

        // Only received rows touch the unread dot; sent rows pass no unreadView, and the ?. calls
        // skip a null one.
        if (isReceived(message)) {
            if (message.isListened) {
                unreadView?.visibility = View.GONE
            } else {
                unreadView?.visibility = View.VISIBLE
            }
        }

        // Unlike setViewSize, this edits the width without assigning the params back, so it relies
        // on the layout pass that follows binding rather than requesting one.
        contentLayout.layoutParams.width = DisplayUtils.getGridItemSize(context, duration)

        // A playable local file gets VoicePlayClickListener with the icon and unread dot it may
        // update; a FAILED attachment gets MessageClickListener; anything else gets
        // VoiceDownloadClickListener. For enums === gives the same result as ==.
        if (!TextUtils.isEmpty(localUrl) && File(localUrl!!).exists()) {
            contentLayout.setOnClickListener(VoicePlayClickListener(this, localUrl, message, unreadView, voiceView))
        } else if (message.attachStatus === AttachStatusEnum.FAILED) {
            contentLayout.setOnClickListener(MessageClickListener(this, message))
        } else {
            contentLayout.setOnClickListener(VoiceDownloadClickListener(this))
        }
    }

    /**
     * Looks the sender up in userCache and queries RLMUserHelper only on a miss, storing the
     * result. The name view, when passed, is shown only for received messages in group chats and
     * hidden otherwise.
     */
    private fun bindAvatar(item: AvatarItem, message: IMMessage, position: Int, nameView: TextView? = null) {
        val userId = message.fromId
        val user: User
        if (userCache.containsKey(userId)) {
            user = userCache[userId] as User
        } else {
            user = RLMUserHelper.getInstance().getUserByIM(message.fromId)
            userCache[userId] = user
        }
        AvatarLoader.loadAvatar(context, item, user.avatarUrl, user.gender)
        if (nameView != null) {
            if (message.chatType == SessionTypeEnum.GROUP_CHAT) {
                if (message.direct == MsgDirectionEnum.SEND) {
                    nameView.visibility = View.GONE
                } else {
                    nameView.visibility = View.VISIBLE
                    nameView.text = user.name
                }
            } else {
                nameView.visibility = View.GONE
            }
        }

        // Both the click and the long click get the resolved User and the row position.
        item.setOnClickListener(UserClickListener(this, user, position))

        // The long press is consumed so no click follows it.
        item.setOnLongClickListener(UserLongClickListener(this, user, position))
    }

    /**
     * Shows a read or unread label only for successfully sent messages in one-to-one chats whose
     * conversationId does not contain the fixed marker string. A null conversationId makes
     * contains yield null, and != true counts that as not containing it. Any other case hides the
     * label.
     */
    private fun bindReadStatus(view: TextView, message: IMMessage) {
        if (message.status == MsgStatusEnum.SUCCESS &&
                message.chatType == SessionTypeEnum.CHAT &&
                message.conversationId?.contains("cchiowenjianzhushou") != true) {
            view.visibility = View.VISIBLE
            if (message.isAcked) { // 已读
                view.setTextColor(getColor(R.color.color_A3A5A8))
                view.text = getString(R.string.chat_read)
            } else { // 未读
                view.setTextColor(getColor(R.color.app_blue))
                view.text = getString(R.string.chat_unread)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Binds time, avatar without a name, read label, send status and linkified text. Taps on the
     * text go to MessageForwardClickListener and long presses to MessageOptionLongClickListener,
     * each given this holder, the message and its position.
     */
    inner class SendTextViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendTextView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarSendTextView)
            bindAvatar(avatarItem, item, position)

            val readView = itemView.findViewById<TextView>(R.id.mReadSendTextView)
            bindReadStatus(readView, item)

            val pbSend = itemView.findViewById<ProgressBar>(R.id.mProgressSendTextView)
            val ivSendError = itemView.findViewById<ImageView>(R.id.mErrorSendTextView)
            bindSendStatus(item, position, pbSend, ivSendError)

            val contentView = itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentSendTextView)
            bindTextContent(contentView, item.contentCharSequence)

            itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentSendTextView).setOnLongClickListener(MessageOptionLongClickListener(this, item, position))

            itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentSendTextView).setOnClickListener(MessageForwardClickListener(this, item, position))
        }
    }

    /**
     * Passes the name view so group chats show the sender. The receipt call runs on every bind and
     * relies on the isAcked guard in sendReadReceipt to avoid repeats.
     */
    inner class ReceiveTextViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveTextView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarReceiveTextView)
            bindAvatar(avatarItem, item, position, itemView.findViewById<TextView>(R.id.mNameReceiveTextView))

            val contentView = itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentReceiveTextView)
            bindTextContent(contentView, item.contentCharSequence)

            itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentReceiveTextView).setOnLongClickListener(FileLongClickListener(this, item, position))

            itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentReceiveTextView).setOnClickListener(MessageRetryClickListener(this, item, position))
            sendReadReceipt(item) // 发送已读回执
        }
    }

    /**
     * The attachment spinner mSendProgressImageView and the send-status spinner
     * mProgressSendImageView are separate views; bindAttachment drives the first and the status
     * when below the second.
     */
    inner class SendImageViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendImageView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarSendImageView)
            bindAvatar(avatarItem, item, position, itemView.findViewById(R.id.mNameReceiveTextView))

            val readView = itemView.findViewById<TextView>(R.id.mReadSendImageView)
            bindReadStatus(readView, item)

            val pbProgress = itemView.findViewById<ProgressBar>(R.id.mSendProgressImageView)
            val ivContent = itemView.findViewById<ImageView>(R.id.mImageSendImageView)
            bindAttachment(pbProgress, ivContent, item)

            // Unlike bindSendStatus, every status other than SUCCESS and FAIL shows the spinner
            // here, and only FAIL attaches a listener, AdapterClickListener.
            when (item.status) {
                MsgStatusEnum.SUCCESS -> {
                    itemView.findViewById<ProgressBar>(R.id.mProgressSendImageView).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.mErrorSendImageView).visibility = View.GONE
                }
                MsgStatusEnum.FAIL -> {
                    itemView.findViewById<ProgressBar>(R.id.mProgressSendImageView).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.mErrorSendImageView).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.mErrorSendImageView).setOnClickListener(AdapterClickListener(this, item, position))
                }
                else -> {
                    itemView.findViewById<ProgressBar>(R.id.mProgressSendImageView).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.mErrorSendImageView).visibility = View.GONE
                }
            }

            // Only the long press is set here, so the tap handler bindAttachment chose for the
            // image stays in place.
            itemView.findViewById<ImageView>(R.id.mImageSendImageView).setOnLongClickListener(ChatMessageLongClickListener(this, item, position))
        }
    }

    /**
     * Makes no receipt call of its own; bindAttachment sends it once the full image is on disk.
     */
    inner class ReceiveImageViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveImageView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarReceiveImageView)
            bindAvatar(avatarItem, item, position, itemView.findViewById(R.id.mNameReceiveImageView))

            val pbProgress = itemView.findViewById<ProgressBar>(R.id.mReceiveProgressImageView)
            val ivContent = itemView.findViewById<ImageView>(R.id.mImageReceiveImageView)
            bindAttachment(pbProgress, ivContent, item)

            itemView.findViewById<ImageView>(R.id.mImageReceiveImageView).setOnLongClickListener(AdapterLongClickListener(this, item, position))
        }
    }

    /**
     * Clicks and long clicks go to itemListener. moduleType "3006" shows the cloud icon and any
     * other value hides it, so a recycled row always resets it.
     */
    inner class SendFileViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendFileView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarSendFileView)
            bindAvatar(avatarItem, item, position)

            val readView = itemView.findViewById<TextView>(R.id.mReadSendFileView)
            bindReadStatus(readView, item)

            val pbSend = itemView.findViewById<ProgressBar>(R.id.mProgressSendFileView)
            val ivSendError = itemView.findViewById<ImageView>(R.id.mErrorSendFileView)
            bindSendStatus(item, position, pbSend, ivSendError)

            val fileName = itemView.findViewById<TextView>(R.id.mFileNameSendFileView)
            val fileSize = itemView.findViewById<TextView>(R.id.mSizeSendFileView)
            val fileIcon = itemView.findViewById<ImageView>(R.id.mImageSendFileView)
            bindFile(fileName, fileSize, fileIcon, item)

            itemView.findViewById<RelativeLayout>(R.id.mContentSendFileView).setOnLongClickListener { view ->
                itemListener?.onFileMessageLongClick(view, item, position)
                // Returning true consumes the long press even while itemListener is null, so no
                // click follows it.
                true
            }

            itemView.findViewById<RelativeLayout>(R.id.mContentSendFileView).setOnClickListener { view ->
                itemListener?.onFileMessageClick(view, item, position)
            }

            if (item.moduleType == "3006") {
                itemView.findViewById<ImageView>(R.id.mCloudSendFileView).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.mCloudSendFileView).visibility = View.GONE
            }
        }
    }

    /**
     * Same as the sent file row without the read label and send status. No read receipt is sent
     * for received files in this class.
     */
    inner class ReceiveFileViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveFileView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarReceiveFileView)
            bindAvatar(avatarItem, item, position, itemView.findViewById(R.id.mNameReceiveFileView))

            val fileName = itemView.findViewById<TextView>(R.id.mFileNameReceiveFileView)
            val fileSize = itemView.findViewById<TextView>(R.id.mSizeReceiveFileView)
            val fileIcon = itemView.findViewById<ImageView>(R.id.mImageReceiveFileView)
            bindFile(fileName, fileSize, fileIcon, item)

            itemView.findViewById<RelativeLayout>(R.id.mContentReceiveFileView).setOnLongClickListener { view ->
                itemListener?.onFileMessageLongClick(view, item, position)
                true
            }

            itemView.findViewById<RelativeLayout>(R.id.mContentReceiveFileView).setOnClickListener { view ->
                itemListener?.onFileMessageClick(view, item, position)
            }
            if (item.moduleType == "3006") {
                itemView.findViewById<ImageView>(R.id.mCloudReceiveFileView).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.mCloudReceiveFileView).visibility = View.GONE
            }
        }
    }

    /**
     * bindLocation runs after the long press is set; it only adds the click listener, so both
     * handlers stay on the map image.
     */
    inner class SendLocationViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendLocationView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarSendLocationView)
            bindAvatar(avatarItem, item, position)

            val readView = itemView.findViewById<TextView>(R.id.mReadSendLocationView)
            bindReadStatus(readView, item)

            val pbSend = itemView.findViewById<ProgressBar>(R.id.mProgressSendLocationView)
            val ivSendError = itemView.findViewById<ImageView>(R.id.mErrorSendLocationView)
            bindSendStatus(item, position, pbSend, ivSendError)

            itemView.findViewById<ImageView>(R.id.mContentSendLocationView).setOnLongClickListener(ImageLongClickListener(this, item, position))

            val ivContent = itemView.findViewById<ImageView>(R.id.mContentSendLocationView)
            val addressView = itemView.findViewById<TextView>(R.id.mAddressSendLocationView)
            bindLocation(ivContent, addressView, item, false)
        }
    }

    /**
     * Unlike received image rows, which wait for the full image, a received location sends its
     * receipt on every bind.
     */
    inner class ReceiveLocationViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveLocationView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarReceiveLocationView)
            bindAvatar(avatarItem, item, position, itemView.findViewById(R.id.mNameReceiveLocationView))

            itemView.findViewById<ImageView>(R.id.mContentReceiveLocationView).setOnLongClickListener(ChatFileLongClickListener(this, item, position))

            val ivContent = itemView.findViewById<ImageView>(R.id.mContentReceiveLocationView)
            val addressView = itemView.findViewById<TextView>(R.id.mAddressReceiveLocationView)
            bindLocation(ivContent, addressView, item, true)
            sendReadReceipt(item) //发送已读回执
        }
    }

    /**
     * Video rows have no localUrl, so bindAttachment shows the thumbnail or a placeholder.
     * Spinners and error icon follow the same status rules as the sent image row, with
     * UMessageClickListener on failure.
     */
    inner class SendVideoViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendVideoView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarSendVideoView)
            bindAvatar(avatarItem, item, position, itemView.findViewById<TextView>(R.id.mNameReceiveTextView))

            val readView = itemView.findViewById<TextView>(R.id.mReadSendVideoView)
            bindReadStatus(readView, item)

            val pbProgress = itemView.findViewById<ProgressBar>(R.id.mSendProgressVideoView)
            val ivContent = itemView.findViewById<ImageView>(R.id.mImageSendVideoView)
            bindAttachment(pbProgress, ivContent, item)

            when (item.status) {
                MsgStatusEnum.SUCCESS -> {
                    itemView.findViewById<ProgressBar>(R.id.mProgressSendVideoView).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.mErrorSendVideoView).visibility = View.GONE
                }
                MsgStatusEnum.FAIL -> {
                    itemView.findViewById<ProgressBar>(R.id.mProgressSendVideoView).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.mErrorSendVideoView).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.mErrorSendVideoView).setOnClickListener(UMessageClickListener(this, item, position))
                }
                else -> {
                    itemView.findViewById<ProgressBar>(R.id.mProgressSendVideoView).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.mErrorSendVideoView).visibility = View.GONE
                }
            }

            itemView.findViewById<ImageView>(R.id.mImageSendVideoView).setOnLongClickListener(UMessageLongClickListener(this, item, position))

            itemView.findViewById<ImageView>(R.id.mSendVideoPlayVideoView).setOnClickListener(VideoItemClickListener(itemView.findViewById<ImageView>(R.id.mSendVideoPlayVideoView), this, item, position))

            // setOnClickListener keeps only the last listener, so this replaces the thumbnail
            // click bindAttachment set; the play icon has its own listener above.
            itemView.findViewById<ImageView>(R.id.mImageSendVideoView).setOnClickListener(VideoThumbClickListener(itemView.findViewById<ImageView>(R.id.mImageSendVideoView), this, item, position))
        }
    }

    /**
     * The thumbnail click set last replaces the one from bindAttachment, as in the sent video row.
     * No read receipt is sent for received videos in this class.
     */
    inner class ReceiveVideoViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveVideoView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarReceiveVideoView)
            bindAvatar(avatarItem, item, position, itemView.findViewById(R.id.mNameReceiveVideoView))

            val pbProgress = itemView.findViewById<ProgressBar>(R.id.mReceiveProgressVideoView)
            val ivContent = itemView.findViewById<ImageView>(R.id.mImageReceiveVideoView)
            bindAttachment(pbProgress, ivContent, item)

            itemView.findViewById<ImageView>(R.id.mImageReceiveVideoView).setOnLongClickListener(MessageLongClickListener8(this, item, position))

            itemView.findViewById<ImageView>(R.id.mReceiveVideoPlayVideoView).setOnClickListener(PlayVideoClickListener2(itemView.findViewById<ImageView>(R.id.mReceiveVideoPlayVideoView), this, item, position))

            itemView.findViewById<ImageView>(R.id.mImageReceiveVideoView).setOnClickListener(WatchVideoClickListener(itemView.findViewById<ImageView>(R.id.mImageReceiveVideoView), this, item, position))
        }
    }

    /**
     * bindVoice gets no unreadView, so the unread-dot step is skipped. The long press is set
     * before bindVoice adds the click, and both stay on the content layout.
     */
    inner class SendVoiceViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendVoiceView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarSendVoiceView)
            bindAvatar(avatarItem, item, position)

            val readView = itemView.findViewById<TextView>(R.id.mReadSendVoiceView)
            bindReadStatus(readView, item)

            val pbSend = itemView.findViewById<ProgressBar>(R.id.mProgressSendVoiceView)
            val ivSendError = itemView.findViewById<ImageView>(R.id.mErrorSendVoiceView)
            bindSendStatus(item, position, pbSend, ivSendError)

            itemView.findViewById<LinearLayout>(R.id.mContentSendVoiceView).setOnLongClickListener(MessageLongClickListener9(this, item, position))

            val durationView = itemView.findViewById<TextView>(R.id.mDurationSendVoiceView)
            val contentLayout = itemView.findViewById<LinearLayout>(R.id.mContentSendVoiceView)
            val voiceView = itemView.findViewById<ImageView>(R.id.mVoiceSendVoiceView)
            bindVoice(durationView, contentLayout, voiceView, item)
        }
    }

    /**
     * Passes the unread dot so bindVoice can show it until the message is marked listened. No read
     * receipt is sent here.
     */
    inner class ReceiveVoiceViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveVoiceView)
            bindTime(textView, item, position)

            val avatarItem = itemView.findViewById<AvatarItem>(R.id.mAvatarReceiveVoiceView)
            bindAvatar(avatarItem, item, position, itemView.findViewById(R.id.mNameReceiveVoiceView))

            itemView.findViewById<LinearLayout>(R.id.mContentReceiveVoiceView).setOnLongClickListener(UPanelLongClickListener(this, item, position))

            val durationView = itemView.findViewById<TextView>(R.id.mDurationReceiveVoiceView)
            val contentLayout = itemView.findViewById<LinearLayout>(R.id.mContentReceiveVoiceView)
            val voiceView = itemView.findViewById<ImageView>(R.id.mVoiceReceiveVoiceView)
            val unreadView = itemView.findViewById<ImageView>(R.id.mReadReceiveVoiceView)
            bindVoice(durationView, contentLayout, voiceView, item, unreadView)
        }
    }

    /**
     * Reuses the send text layout but binds only the time and a fixed string. Holders are recycled
     * only within their own view type, so avatar, read and status views show their layout
     * defaults.
     */
    inner class SendNotSupportedViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeSendTextView)
            bindTime(textView, item, position)
            val contentView = itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentSendTextView)
            contentView.text = context.getString(R.string.chat_msg_send_not_support)
        }
    }

    /**
     * Same as the sent variant over the receive text layout; no avatar, name or read receipt is
     * bound.
     */
    inner class ReceiveNotSupportedViewHolder(rootView: View) : ViewHolder(rootView) {
        fun bind(item: IMMessage, position: Int) {
            val textView = itemView.findViewById<TextView>(R.id.mTimeReceiveTextView)
            bindTime(textView, item, position)
            val contentView = itemView.findViewById<MyLinkConsumableTextView>(R.id.mContentReceiveTextView)
            contentView.text = context.getString(R.string.chat_msg_receive_not_support)
        }
    }

    /**
     * Fills the single tip text view by moduleType, and only when the attachment has the class
     * that code expects; a mismatch or an unlisted code leaves the text as it was. All these codes
     * share one view type and recycle into each other, and listeners or movementMethod set for one
     * code are not cleared for the others.
     */
    inner class ReceiveTipsViewHolder(rootView: View) : ViewHolder(rootView) {

        fun bind(item: IMMessage, position: Int) {
            val mTimeReceiveTipsView = itemView.findViewById<TextView>(R.id.mTimeReceiveTipsView)
            bindTime(mTimeReceiveTipsView, item, position)
            val moduleType = item.moduleType
            val attachment = item.attachment

            // Local helper shared by both meeting codes; it reads the attachment captured from the
            // enclosing bind.
            fun bindMeetingDesc() {
                if (attachment is MeetingAttachment) {
                    itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = attachment.desc
                }
            }

            when (moduleType) {
                // 撤回
                "3001" -> {
                    if (attachment is WithdrawAttachment) {
                        // Compares the withdrawer's userId with AccountHelper.getCurrentUserId()
                        // to choose the own-message string over the one naming
                        // attachment.userName.
                        if (attachment.userId == AccountHelper.getCurrentUserId()) {
                            itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = itemView.context.getString(R.string.chat_mine_withdraw_msg)
                        } else {
                            itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = itemView.context.getString(R.string.chat_someone_withdraw_msg,
                                    attachment.userName)
                        }
                    }
                }
                // 群主修改群名称
                "3002" -> {
                    if (attachment is GroupNameAttachment) {
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = itemView.context.getString(R.string.chat_modify_group_name,
                                attachment.managerName, attachment.groupName)
                    }
                }
                // xx离开了群组
                "3003" -> {
                    if (attachment is GroupExitAttachment) {
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = itemView.context.getString(R.string.chat_someone_exit_group,
                                attachment.userName)
                    }
                }
                // xx加入了群组
                "3004" -> {
                    if (attachment is GroupJoinAttachment) {
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = itemView.context.getString(R.string.chat_someone_join_group,
                                attachment.userName)
                    }
                }
                // 群公告
                "3005" -> {
                    if (attachment is GroupAnnouncementAttachment) {
                        // Html.fromHtml(String) is deprecated from API 24, so N and later use the
                        // overload with flags; FROM_HTML_MODE_COMPACT separates block elements
                        // with single line breaks.
                        val messageText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(itemView.context.getString(R.string.chat_publish_announcement),
                                    Html.FROM_HTML_MODE_COMPACT)
                        } else {
                            Html.fromHtml(itemView.context.getString(R.string.chat_publish_announcement))
                        }
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = messageText
                        // The announcement tip is the only code that sets a plain click listener
                        // on the tip view; AnnouncementClickListener gets the item view, holder,
                        // message and position.
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).setOnClickListener(AnnouncementClickListener(itemView, this, item, position))
                    }
                }
                // 群主转让
                "3007" -> {
                    if (attachment is GroupChangeOwnerAttachment) {
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = itemView.context.getString(R.string.chat_change_owner_tips,
                                attachment.newOwnerName)
                    }
                }
                // 添加好友
                "3008" -> {
                    if (attachment is AddFriendAttachment) {
                        val messageText = SpannableString(itemView.context.getString(R.string.chat_tips_add_friend))
                        // The span covers characters 2 to 5 of chat_tips_add_friend, since the end
                        // index 6 is exclusive, so every translation must keep the clickable words
                        // at those offsets. A string shorter than 6 characters makes setSpan throw
                        // IndexOutOfBoundsException.
                        val startIndex = 2
                        val endIndex = 6
                        val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        messageText.setSpan(AddFriendClickableSpan(itemView, attachment), startIndex, endIndex, flag)
                        // LinkMovementMethod is what routes taps to the ClickableSpan; without it
                        // the span draws but does not respond.
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).movementMethod = LinkMovementMethod.getInstance()
                        itemView.findViewById<TextView>(R.id.mContentReceiveTipsView).text = messageText
                    }
                }
                // 会议通知
                "3009", "3010" -> bindMeetingDesc()
            }
        }
    }

    /**
     * Base for every holder. As an inner class it reaches the adapter's private helpers, and
     * adapter and chatAdapter both return this same adapter for listeners that receive the holder.
     */
    open inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val adapter: ChatAdapter2 get() = this@ChatAdapter2
        val chatAdapter: ChatAdapter2 get() = this@ChatAdapter2
    }

    /**
     * Created for TYPE_NOT_SUPPORT_FROM and any unknown view type; it has no bind, so
     * onBindViewHolder leaves it as inflated.
     */
    inner class NotSupportedViewHolder(rootView: View) : ViewHolder(rootView)
}
