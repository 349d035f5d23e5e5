/*
 * Carries one int; the constructor's status argument is returned by getCount.
 */
package com.valrezo.ui.event;

/**
 * 退出设置页面的事件
 */
public class ExitSetingFragmentEvent {
    private int count;

    public ExitSetingFragmentEvent(int status) {
        this.count = status;
    }

    public int getCount() {
        return count;
    }
}
