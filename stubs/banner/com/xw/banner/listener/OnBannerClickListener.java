// Stand-in for the banner library's OnBannerClickListener: a tap on the banner page at index i (from 0).
package com.xw.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int i);
}
