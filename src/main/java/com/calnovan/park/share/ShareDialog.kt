/*
 * Shows the share-platform picker as a transparent dialog anchored to the bottom of the screen.
 * The platform keys are loaded from SharePlatforms when the dialog is constructed, turned into
 * icon-and-name rows in onViewCreated, and laid out in a four-column grid. A tap dismisses the
 * dialog and passes the chosen row's key, such as "WECHAT_FRIEND", to the listener set with
 * setListener, and ShareDialog2.share accepts exactly these keys. The cancel text only dismisses.
 */
package com.calnovan.park.share

import com.calnovan.park.base.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

class ShareDialog : DialogFragment() {
    /**
     * Copied once at construction, and its order decides the order of cells in the grid.
     */
    private val platforms: ArrayList<String> = ArrayList()

    private lateinit var shareRecycler: RecyclerView

    private lateinit var cancelView: TextView

    private var listener: OnPlatformSelectedListener? = null

    init {
        platforms.clear()
        platforms.addAll(SharePlatforms.getPlatformKeys())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features have to be requested before the dialog's content view is set, which is
        // why this runs here, ahead of the inflated layout being attached.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dims whatever lies behind the dialog to 35%, while the dialog's own background stays
        // transparent so only the layout's shapes are visible.
        dialog.window.setDimAmount(.35f)
        dialog.window.setWindowAnimations(R.style.BottomDialogAnimation)
        return inflater.inflate(R.layout.dialog_fragment_share, container)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied once the dialog and its window exist. MATCH_PARENT width with BOTTOM
        // gravity makes the dialog a full-width bottom sheet, and WRAP_CONTENT height lets it grow
        // with the grid.
        val window = dialog.window
        val windowParams = window.attributes
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.BOTTOM
        dialog.window.attributes = windowParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelView = view.findViewById(R.id.tvCancel) as TextView
        shareRecycler = view.findViewById(R.id.recyclerShare) as RecyclerView
        cancelView.setOnClickListener { dismiss() }
        // With the five default platforms, the grid shows four cells on the first row and one on
        // the second.
        shareRecycler.layoutManager = GridLayoutManager(view.context, 4)
        val list = SharePlatforms.buildPlatforms(platforms)
        val adapter = ShareAdapter(list, object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The dialog is dismissed before the listener is called, so when no listener is
                // set a tap just closes the dialog.
                dismiss()
                listener?.onPlatformSelected(list.get(position).plat)
            }

        })
        shareRecycler.adapter = adapter
    }

    /**
     * Returns the dialog itself so calls can be chained, for example newInstance().setListener(l).
     */
    fun setListener(listener: OnPlatformSelectedListener): ShareDialog {
        this.listener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object {

        fun newInstance(): ShareDialog {
            return ShareDialog()
        }
    }


    /**
     * The adapter's own listener parameter shadows the dialog's listener field, so row clicks
     * reach only the callback built in onViewCreated.
     */
    private inner class ShareAdapter(val dataList: List<SharePlatformVO>, val listener: OnItemClickListener) : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            holder.bindData(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            return ShareViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_recycle_item_share, parent, false))
        }

        inner class ShareViewHolder : RecyclerView.ViewHolder {
            private val icon: ImageView

            private val nameView: TextView

            private val container: ConstraintLayout

            constructor(itemView: View):super(itemView) {
                icon = itemView.findViewById(R.id.imagePlatformIcon) as ImageView
                nameView = itemView.findViewById(R.id.tvPlatformName) as TextView
                container = itemView.findViewById(R.id.itemContainer) as ConstraintLayout
            }

            /**
             * The click listener captures the position passed at bind time and reports it to the
             * adapter's callback.
             */
            fun bindData(position: Int) {
                val share = dataList.get(position)
                icon.setImageResource(share.platformIcon)
                nameView.text = itemView.resources.getString(share.platformName)
                container.setOnClickListener {
                    listener.onItemClick(position)
                }
            }
        }
    }

    interface OnPlatformSelectedListener {
        fun onPlatformSelected(platform: String)
    }
}
