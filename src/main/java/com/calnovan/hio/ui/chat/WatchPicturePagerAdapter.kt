/*
 * Supplies the picture viewer's pages: one page per entry in the activity's image message list,
 * each with a black background and a zoomable image view.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.hio.R
import com.calnovan.widget.zoomimage.MultiTouchZoomableImageView

class WatchPicturePagerAdapter(
  private val activity: WatchPictureActivity
) : PagerAdapter() {

  /**
   * The zoomable image is cleared before its page is removed from the container.
   */
  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    val pageView = `object` as View
    val img = pageView.findViewById<View>(R.id.watch_image_view) as MultiTouchZoomableImageView
    img.clear()
    container.removeView(pageView)
  }

  /**
   * The size is read from the activity on each call, so a changed list appears after
   * notifyDataSetChanged.
   */
  override fun getCount(): Int = activity.imageMsgList.size

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val pageView = LayoutInflater.from(activity).inflate(R.layout.chat_watch_picture_layout, null) as ViewGroup
    pageView.setBackgroundColor(Color.BLACK)
    container.addView(pageView)
    // Each page is tagged with its position. Only the page at the current index triggers
    // onPageSelected.
    pageView.tag = position
    if (position == activity.currentIndex) {
      activity.onPageSelected(position)
    }
    return pageView
  }

  /**
   * The page view itself is the key object returned by instantiateItem.
   */
  override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

  /**
   * POSITION_NONE makes ViewPager destroy and rebuild every page on each notifyDataSetChanged, not
   * only the pages that changed.
   */
  override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
