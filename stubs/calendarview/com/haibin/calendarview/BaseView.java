// Stand-in for haibin CalendarView's BaseView: the cell size, text baseline and paints that month and
// week views draw with, and the link to the CalendarView that owns the selection and scheme marks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mCurDayTextPaint = textPaint(0xFFEE5A24);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSelectedPaint = new Paint();

    CalendarView owner;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSchemeTextPaint, mSelectTextPaint}) {
            paint.setTextSize(textSize);
        }
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF3A8EF6);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    protected final boolean isSelected(Calendar calendar) {
        return owner != null && calendar.equals(owner.selected);
    }

    final boolean hasScheme(Calendar calendar) {
        return owner != null && owner.schemes.containsKey(calendar.dayKey());
    }

    /** Cell size: a seventh of the width, 48dp high; the baseline centres the day number. */
    void measureCells(int width) {
        mItemWidth = width / 7;
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    /** The day under a touch point, or null. */
    abstract Calendar calendarAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && owner != null) {
            Calendar calendar = calendarAt(event.getX(), event.getY());
            if (calendar != null) {
                owner.select(calendar, true);
            }
        }
        return true;
    }
}
