/*
 * Centered dialog that pages through questionnaire thumbnails, built from a
 * DialogQuestionnaireData that newInstance stores under the "DATA" argument. onViewCreated copies
 * the entries into questions and calls setupPager. That builds one inflated page per entry, loads
 * its thumbnail with Glide and wires its click by index. The fragment is registered with EventBus
 * while its view exists. A QuestionnaireEvent removes the matching entries and rebuilds the pager,
 * and an empty list dismisses the dialog.
 */
package com.calnovan.park.xinzhou.widget.dialog

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.event.QuestionnaireEvent
import com.calnovan.park.xinzhou.data.local.DialogQuestionnaireData
import com.calnovan.park.xinzhou.data.local.QuestionnaireList
import kotlinx.android.synthetic.main.main_activity_question_dialog.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionnaireDialog : CenterDialogFragment() {

    /**
     * Public so QuestionImageClickListener can read entries by index; indices match page order.
     */
    val questions: MutableList<QuestionnaireList> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Back press closes the dialog, while a touch outside it does not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        imageview_dismiss_dialog.setOnClickListener(DismissClickListener(this))
        val data = arguments?.getSerializable("DATA")
        // Missing or wrong-typed data closes the dialog at once; the state-loss variant avoids an
        // exception if state was already saved.
        if (data is DialogQuestionnaireData) {
            // Cleared first so that a second onViewCreated does not duplicate entries.
            questions.clear()
            questions.addAll(data.list)
            setupPager()
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun createPagerAdapter(): PagerAdapter {
        val list = mutableListOf<View>()
        for (i in 0 until questions.size) {
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, context?.resources?.displayMetrics).toInt()
            val params = LinearLayout.LayoutParams(px, px)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_question_item, null)
            val img = view.findViewById<View>(com.calnovan.hio.R.id.imageView) as ImageView
            loadThumbnail(i, img)
            // The index i is passed to the listener so a click opens the URL of this same entry.
            img.setOnClickListener(QuestionImageClickListener(this, i))
            list.add(view)
        }
        return AddClickListener(list)
    }

    private fun setupPager() {
        // Also reached after events remove entries, so the last removal closes the dialog.
        if (questions.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Setting a new adapter rebuilds every page from the current list; offscreenPageLimit
        // equal to the size keeps all pages alive.
        dialog_viewpager.adapter = createPagerAdapter()
        dialog_viewpager.offscreenPageLimit = questions.size
        dialog_viewpager.addOnPageChangeListener(
            LegendClickListener(
                context!!,
                dots_layout,
                questions.size
            )
        )
    }

    private fun loadThumbnail(position: Int, img: ImageView) {
        context?.let {
            Glide.with(it)
                .load(questions[position].thumbnailUrl)
                .into(img)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override val layoutId: Int
        get() = R.layout.main_activity_question_dialog

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: QuestionnaireEvent) {
        val id = event.questionnaireId
        // Iterator removal avoids a ConcurrentModificationException and drops every entry with
        // that id; e.g. ids [3, 5, 3] and event id 3 leave [5].
        val iterator = questions.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == id) {
                iterator.remove()
            }
        }
        setupPager()
    }

    companion object {
        fun newInstance(questionnaireData: DialogQuestionnaireData): QuestionnaireDialog {
            val bundle = Bundle()
            // The key must match the one read in onViewCreated, or the dialog dismisses itself.
            bundle.putSerializable("DATA", questionnaireData)
            val fragment = QuestionnaireDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

}
