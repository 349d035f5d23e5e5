// Stand-in for haibin CalendarView's WeekView: one row with the week of the selected day (Sunday first);
// the subclass draws the selection, scheme marks and day text of each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureCells(width);
        setMeasuredDimension(width, mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null || mItemWidth == 0) {
            return;
        }
        onPreviewHook();
        List<Calendar> cells = owner.weekCells();
        for (int i = 0; i < cells.size(); i++) {
            Calendar calendar = owner.withScheme(cells.get(i));
            int x = i * mItemWidth;
            boolean hasScheme = hasScheme(calendar);
            boolean selected = isSelected(calendar);
            if (selected) {
                if (onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, selected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        if (owner == null || mItemWidth == 0) {
            return null;
        }
        int index = (int) (x / mItemWidth);
        List<Calendar> cells = owner.weekCells();
        return index >= 0 && index < cells.size() ? cells.get(index) : null;
    }
}
