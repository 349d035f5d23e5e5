/*
 * Hosts two child pages, news and activities, in a ViewPager tied to a TabLayout, and keeps the
 * selected page in step with a stored preference and EventBus events. Setup waits until
 * onLazyLoad: it registers for events, finds the tab bar and pager in the host activity, adds the
 * titled tabs and attaches a HomePagerAdapter. Whenever the fragment becomes visible again,
 * AccountPreferences.skipClickItem chooses page 0 or 1 and a matching event is posted. A sticky
 * TabSwitchEvent of type 2 can also move the pager; onDestroy removes that sticky event and
 * unregisters.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.helper.StatusBarHelper
import com.calnovan.park.xinzhou.interaction.event.InteractionTabEvent
import com.calnovan.park.xinzhou.interaction.event.MainTabEvent
import com.calnovan.park.xinzhou.interaction.event.TabSwitchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InteractionFragment : BaseFragment() {

    /**
     * Assigned only in onLazyLoad; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTabLayout: TabLayout
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Looked up in the host activity, not in this fragment's own view; stays null when the
     * activity has no such view, and every page switch is then skipped.
     */
    private var viewPager: ViewPager? = null
    /**
     * String resource ids for the two tab titles, in the same order as the fragments added in
     * tryLazyLoad.
     */
    private val tabTitles = arrayOf(R.string.main_interact_news, R.string.main_interact_activity)

    override fun getLayoutId(): Int = R.layout.main_fragment_interaction_layout

    /**
     * Builds a fresh adapter with the news page at index 0 and the activity page at index 1, and
     * attaches it only when the pager was found; offscreenPageLimit 2 keeps both pages from being
     * destroyed while swiping.
     */
    private fun tryLazyLoad() {
        val fragments = ArrayList<Fragment>()
        fragments.add(InterActionNewsFragment())
        fragments.add(InterActionActivityFragment())

        pagerAdapter = HomePagerAdapter(childFragmentManager)
        pagerAdapter?.setData(tabTitles, fragments)
        if (viewPager != null) {
            viewPager!!.adapter = pagerAdapter
            viewPager!!.offscreenPageLimit = 2
        }
        // setupWithViewPager rebuilds the tab list from the pager's adapter, so the tabs added in
        // setupTabs are replaced.
        mTabLayout.setupWithViewPager(viewPager)
    }

    private fun setupTabs() {
        // If the fragment has no context, getString is skipped and the tab text is null.
        mTabLayout.addTab(mTabLayout.newTab().setText(context?.getString(tabTitles[0])))
        mTabLayout.addTab(mTabLayout.newTab().setText(context?.getString(tabTitles[1])))
        TabLayoutHelper.setIndicatorOffset(mTabLayout, 0)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Registering delivers any pending sticky TabSwitchEvent to loadCurrentFragment at once,
        // before viewPager is looked up below.
        EventBus.getDefault().register(this)
        // The tab bar belongs to the host activity's layout; when it is missing, a detached
        // TabLayout is created so later calls on mTabLayout still work.
        var layout = activity?.findViewById<TabLayout>(R.id.tabOutsideContacts);
        if (layout == null) {
            layout = TabLayout(context)
        }
        mTabLayout = layout
        // context!! assumes the fragment is attached at this point and throws otherwise.
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(context!!.resources.getColor(R.color.white)))
        viewPager = activity?.findViewById(R.id.mInteractionVp)

        setupTabs()
        tryLazyLoad()
        // The cast throws if there is no activity; when StatusBarHelper says padding is needed,
        // the tab bar is pushed down by the status bar height.
        if (StatusBarHelper.needsPadding(activity as Activity)) {
            mTabLayout.setPadding(0, TabLayoutHelper.statusBarHeight(context!!), 0, 0)
        }
    }

    /**
     * Restores the page chosen by skipClickItem: 0 selects the news page and posts
     * MainTabEvent(0), 1 selects the activity page and posts InteractionTabEvent(1), and any other
     * value leaves the pager alone. For example, ServiceCallbackImpl type 4 stores 1, so page 1 is
     * shown here.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        TabLayoutHelper.setIndicatorOffset(mTabLayout, 0)

        when (AccountPreferences.skipClickItem) {
            0 -> {
                viewPager?.currentItem = 0
                EventBus.getDefault().post(MainTabEvent(0))
            }
            1 -> {
                viewPager?.currentItem = 1
                EventBus.getDefault().post(InteractionTabEvent(1))
            }
        }
    }

    /**
     * Only events whose type is 2 move the pager, to event.index; other types are ignored. Being
     * sticky, the last posted event also arrives at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loadCurrentFragment(event: TabSwitchEvent) {
        if (event.type == 2) {
            viewPager?.currentItem = event.index
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the sticky event stops a later instance from receiving this old page switch
        // when it registers.
        val event = EventBus.getDefault().getStickyEvent(TabSwitchEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Repeats the onUserVisible page restore when the fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            TabLayoutHelper.setIndicatorOffset(mTabLayout, 0)
            when (AccountPreferences.skipClickItem) {
                0 -> {
                    viewPager?.currentItem = 0
                    EventBus.getDefault().post(MainTabEvent(0))
                }
                1 -> {
                    viewPager?.currentItem = 1
                    EventBus.getDefault().post(InteractionTabEvent(1))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): InteractionFragment {
            val fragment = InteractionFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
