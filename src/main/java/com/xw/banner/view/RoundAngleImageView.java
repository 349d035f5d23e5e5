/*
 * ImageView that clips its drawing to a rectangle with 15-pixel rounded corners, using the width
 * and height saved in onLayout. Before the first layout both are 0, so nothing is clipped.
 */
package com.xw.banner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {

    float width;
    float height;

    public RoundAngleImageView(Context context) {
        this(context, null);
        // This constructor chains through the other two, so configureLayerType runs three times;
        // each run sets the same layer type.
        configureLayerType(context, null);
    }

    public RoundAngleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        configureLayerType(context, attrs);
    }

    public RoundAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureLayerType(context, attrs);
    }

    private void configureLayerType(Context context, AttributeSet attrs) {
        // Canvas.clipPath is not supported with hardware acceleration before API 18, so a software
        // layer is used on those versions.
        if (Build.VERSION.SDK_INT < 18) {//Android版本为低于4.3的版本
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100x60 view gets straight edges from 15 to 85 across and from 15 to 45 down;
        // each corner is a quadratic curve whose control point is that corner of the view.
        if(width >= 15 && height > 15) {
            Path path = new Path();
            path.moveTo(15, 0);
            path.lineTo(width - 15, 0);
            path.quadTo(width, 0, width, 15);//第一象限四分之一弧形
            path.lineTo(width, height - 15);
            path.quadTo(width, height, width - 15, height);//第二象限四分之一弧形
            path.lineTo(15, height);
            path.quadTo(0, height, 0, height - 15);//第三象限四分之一弧形
            path.lineTo(0, 15);
            path.quadTo(0, 0, 15, 0);//第四象限四分之一弧形
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = this.getWidth();
        height = this.getHeight();
    }
}
