// Stand-in for SmartRefreshLayout 1.x: a frame around the content view; pulling down past a threshold
// calls the refresh listener, pulling up at the end calls the load-more listener, with a plain text
// header/footer showing the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private static final Timer TIMER = new Timer("SmartRefreshLayout", true);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (context.getResources().getDisplayMetrics().density * 64);
        header = newStateView(context, Gravity.TOP);
        footer = newStateView(context, Gravity.BOTTOM);
    }

    private static TextView newStateView(Context context, int gravity) {
        TextView view = new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        view.setTextColor(Color.DKGRAY);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header);
        addView(footer);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Shows the refreshing header and calls the refresh listener, as a pull-down would. */
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        showState(header, "正在刷新...");
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        showState(footer, "正在加载...");
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Runs an end of refresh or load on the main thread once the delay has passed in wall-clock time, which passes
     * in every host (a test host's looper clock stands still, so a postDelayed end would never come there).
     */
    private void later(final Runnable end, int delayed) {
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(end);
            }
        }, Math.max(0, delayed));
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        later(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                header.setVisibility(GONE);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        later(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!noMoreData) {
                    footer.setVisibility(GONE);
                }
            }
        }, delayed);
        return this;
    }

    /** Ends loading and stops further load-more requests until resetNoMoreData(). */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showState(footer, "没有更多数据了");
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        if (!loading) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    private void showState(TextView view, String text) {
        view.setText(text);
        view.setVisibility(VISIBLE);
        view.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (refreshing || loading || content == null) {
                    break;
                }
                if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection > 0) {
                    showState(header, dy >= triggerDistance ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    showState(footer, -dy >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance;
                if (dragDirection > 0) {
                    if (trigger) {
                        startRefresh();
                    } else {
                        header.setVisibility(GONE);
                    }
                } else {
                    if (trigger) {
                        startLoadMore();
                    } else {
                        footer.setVisibility(GONE);
                    }
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
