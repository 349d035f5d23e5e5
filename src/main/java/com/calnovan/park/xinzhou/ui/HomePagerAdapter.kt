/*
 * Pages a ViewPager over the fragments handed to setData, with tab titles given as string resource
 * ids that are resolved through the application at display time.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.calnovan.park.xinzhou.BaseAppDataInit

class HomePagerAdapter(private val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private var fragments: List<Fragment>? = null

    private lateinit var titles: Array<Int>

    private val tabTitles = arrayOf("新闻", "活动", "企业")

    /**
     * Call this before titles are shown: titles is lateinit, and it is indexed by the same
     * position as fragments, so it needs at least as many entries.
     */
    fun setData(titles: Array<Int>, fragments: List<Fragment>) {
        this.titles = titles
        this.fragments = fragments
    }

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getItem(i: Int): Fragment {
        return if (fragments != null) fragments!![i] else Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        val application = BaseAppDataInit.instance
        val title = application.getString(titles[position])
        return title ?: " "
    }
}
