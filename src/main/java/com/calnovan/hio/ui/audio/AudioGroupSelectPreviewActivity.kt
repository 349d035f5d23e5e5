/*
 * Lists the members the caller picked. It reads their ids from the selectIds extra, sets the title
 * to how many there are, and asks the presenter to look them up. The presenter answers through
 * showSelectedMembers, which refills the list the adapter was built over, or through showError.
 */
package com.calnovan.hio.ui.audio

import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.ui.audio.model.AudioSelectedItem
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.audio_group_select_preview_activity.*

/**
 * 语音/视频 群组选择界面 预览 会议/话题 选中的成员
 */
class AudioGroupSelectPreviewActivity : BaseActivity(), AudioGroupSelectPreviewView {

    private val mPresenter: AudioGroupSelectPreviewPresenter by lazy {
        AudioGroupSelectPreviewPresenter()
    }

    private val selectedMembers = ArrayList<AudioSelectedItem>()

    private lateinit var adapter: GroupSelectUserAdapter

    internal var selectedIds = ArrayList<String>()

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.audio_group_select_preview_activity
    }

    override fun initData() {
        super.initData()

        // The key read here is selectIds, not the selectedIds key that the member picker's intent
        // uses.
        selectedIds = intent.getStringArrayListExtra("selectIds")

        val count = selectedIds.size

        // The title count comes from the ids, so 4 ids show 4 even before the lookup finishes or
        // if it fails.
        mSelectTitleBar.setTitleText(resources.getString(R.string.audio_group_choose_selected_member, count))

        mPresenter.attachView(this)

        mPresenter.loadSelectedMembers(selectedIds)

        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = GroupSelectUserAdapter(selectedMembers)

        recyclerView.adapter = adapter

        mSelectTitleBar.setMenuTextListener(PreviewClickListener(this))
    }


    override fun showSelectedMembers(members: List<AudioSelectedItem>) {
        // Cleared and refilled in place, because the adapter keeps this same list instance.
        selectedMembers.clear()
        selectedMembers.addAll(members)
        adapter.notifyDataSetChanged()
    }


    override fun onDestroy() {
        super.onDestroy()

        mPresenter.detachView()
    }


    override fun showError(error: String) {
        showToast2(error)
    }


}
