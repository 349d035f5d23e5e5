/*
 * ViewPager whose swiping can be switched off through setScrollable; while it is off, or while the
 * pager is empty, its own touch handling is skipped.
 */
package com.xw.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both cases return false before the parent sees the event, so it is neither intercepted
        // nor consumed; current item 0 with no child views means no page exists to swipe.
        return !scrollable ? false : (getCurrentItem() == 0 && getChildCount() == 0) ? false :  super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollable ? false : (getCurrentItem() == 0 && getChildCount() == 0) ? false :  super.onTouchEvent(ev);
    }

    /**
     * 设置ViewPager是否可以滚动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
