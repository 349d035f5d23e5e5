/*
 * Font-size settings screen. A FontScaleRangeBar shows labels from a string array and starts at
 * the position of the saved font scale. A list below it shows sample chat rows, which
 * updateAdapter rebuilds in place.
 */
package com.calnovan.hio.ui.setting

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ChatTextSizeChangeVO
import com.calnovan.hio.widget.FontScaleRangeBar
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper

class FontSizeSettingActivity: BaseActivity() {

    private lateinit var fontScaleBar: FontScaleRangeBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ChatTextAdapter

    private val sizeItems = ArrayList<ChatTextSizeChangeVO>()
    val scaleLabels = ArrayList<String>()

    /**
     * Index into scaleLabels of the current scale; starts at 1 and is set from the saved scale in
     * initData.
     */
    private var selectedIndex = 1

    override fun getLayoutId(): Int = R.layout.setting_font_size_activity

    override fun initData() {
        super.initData()
        bindViews()
        // The labels must be loaded before the saved scale is looked up, because indexOf searches
        // this list.
        scaleLabels.addAll(resources.getStringArray(R.array.FontScaleArray))
        val fontScale = AccountHelper.getFontScale()
        var index = scaleLabels.indexOf(fontScale)
        // A saved scale not in the array gives -1, so the bar starts at the second label, index 1.
        if (index < 0) index = 1
        selectedIndex = index
        // toList hands the bar a separate copy, so later changes to scaleLabels do not reach it.
        fontScaleBar.setIndicatorArray(scaleLabels.toList(), index)

        recyclerView.layoutManager = LinearLayoutManager(this)
        // sizeItems is never reassigned; updateAdapter clears and refills this same list before
        // notifying.
        adapter = ChatTextAdapter(sizeItems)
        recyclerView.adapter = adapter
        // Must run after the adapter is assigned, because updateAdapter reads the lateinit adapter
        // and would throw if called earlier.
        updateAdapter()
    }

    internal fun updateAdapter() {
        sizeItems.clear()
        sizeItems.addAll(buildItems())
        adapter.notifyDataSetChanged()
    }

    /**
     * Always three fixed rows. The first is built from the user's own info with value 2; the other
     * two each use the same header image with value 1.
     */
    private fun buildItems(): List<ChatTextSizeChangeVO> {
        val list = ArrayList<ChatTextSizeChangeVO>()
        // loadMyInfo may give null, in which case gender and avatar are passed as null.
        val userInfo = BaseDataInit.getInstance().loadMyInfo()
        list.add(ChatTextSizeChangeVO(R.drawable.ic_male_default,
            resources.getString(R.string.setting_font_size_send_tips),
            2,
            userInfo?.gender?.toString(),
            userInfo?.avatarUrl))
        list.add(ChatTextSizeChangeVO(R.drawable.ic_app_font_change_header_olink,
            resources.getString(R.string.setting_font_size_receive_tip1),
            1))
        list.add(ChatTextSizeChangeVO(R.drawable.ic_app_font_change_header_olink,
            resources.getString(R.string.setting_font_size_receive_tip2),
            1))
        return list
    }

    private fun bindViews() {
        fontScaleBar = findViewById(R.id.font_scale_bar)
        recyclerView = findViewById(R.id.recycler_example)

        // Point results from the bar go to a FontSizePointListener that holds this activity.
        fontScaleBar.setOnPointResultListener(FontSizePointListener(this))
    }

    companion object FontSizeSettingLauncher {

        fun createIntent(context: Context): Intent {
            return Intent(context, FontSizeSettingActivity::class.java)
        }
    }
}
