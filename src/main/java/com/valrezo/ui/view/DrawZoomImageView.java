package com.valrezo.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valrezo.MyWhiteboardService;
import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.bean.XyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared document page with its whiteboard strokes. Strokes are kept in page coordinates and
 * drawn scaled by the map ratio; while drawing is allowed a finger draws a stroke and hands it to
 * the whiteboard service, otherwise a fling turns the page and a tap toggles the controls. The
 * document's pager stays hidden behind it and is kept here for the page it shows.
 */
public class DrawZoomImageView extends ImageView {

    public interface IPageMoveListener {
        void OnSingleClick();

        void ToBack();

        void ToFront();

        void ToRefresh();

        void ToShowDeleteButton();
    }

    private static class Stroke {
        final List<float[]> points = new ArrayList<>();
        int color;
    }

    private final List<Stroke> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private IPageMoveListener mListener;
    private ViewPagerSlide mViewPager;
    private MyWhiteboardService mWhiteboardService;
    private Stroke mCurrent;
    private Rect mBitmapRect;
    private float mMapRatio = 1f;
    private float mSourceWidth;
    private float mSourceHeight;
    private boolean mCanDraw;
    private boolean mCanFlipping;
    private boolean mDrawing;

    public DrawZoomImageView(Context context) {
        this(context, null);
    }

    public DrawZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.OnSingleClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mCanFlipping || mListener == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX > 0) {
                    mListener.ToBack();
                } else {
                    mListener.ToFront();
                }
                return true;
            }
        });
    }

    public void setPageListener(IPageMoveListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPagerSlide viewPager) {
        mViewPager = viewPager;
    }

    public void setWhiteboardService(MyWhiteboardService service) {
        mWhiteboardService = service;
    }

    public void setCanDraw(boolean canDraw) {
        mCanDraw = canDraw;
    }

    public void setCanFlipping(boolean canFlipping) {
        mCanFlipping = canFlipping;
    }

    public void setDrawing(boolean drawing) {
        mDrawing = drawing;
        if (!drawing) {
            mCurrent = null;
        }
    }

    public void setMapRatio(float ratio) {
        mMapRatio = ratio;
    }

    public void setBitmapRect(Rect rect) {
        mBitmapRect = rect;
    }

    /** The page bitmap is shown as given; its source size is that size over the map ratio. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            mSourceWidth = bm.getWidth() / mMapRatio;
            mSourceHeight = bm.getHeight() / mMapRatio;
        }
    }

    public float getSourceWidth() {
        return mSourceWidth;
    }

    public float getSourceHeight() {
        return mSourceHeight;
    }

    /** Draws the page's strokes again at a new scale, e.g. after the screen turned. */
    public void refreshMap(float ratio) {
        mMapRatio = ratio;
        mBitmapRect = new Rect(0, 0, (int) (mSourceWidth * ratio), (int) (mSourceHeight * ratio));
        invalidate();
    }

    public void clearDraw() {
        mStrokes.clear();
        mCurrent = null;
        invalidate();
    }

    /** Replaces the strokes by the figures of the page, one list of points a stroke. */
    public void setDrawPaths(ArrayList<ArrayList<XyInfo>> paths) {
        mStrokes.clear();
        for (ArrayList<XyInfo> points : paths) {
            Stroke stroke = new Stroke();
            for (XyInfo info : points) {
                try {
                    stroke.points.add(new float[]{Float.parseFloat(info.getX()), Float.parseFloat(info.getY())});
                    stroke.color = Color.rgb(Integer.parseInt(info.getRcolor()), Integer.parseInt(info.getGcolor()),
                            Integer.parseInt(info.getBcolor()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            mStrokes.add(stroke);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDraw) {
            return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
        }
        int x = (int) (event.getX() / mMapRatio);
        int y = (int) (event.getY() / mMapRatio);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mBitmapRect != null && !mBitmapRect.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDrawing = true;
                mCurrent = new Stroke();
                mCurrent.color = MeetingActivity.mPenColor;
                mCurrent.points.add(new float[]{x, y});
                mStrokes.add(mCurrent);
                if (mWhiteboardService != null) {
                    mWhiteboardService.mouseDown(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing && mCurrent != null) {
                    mCurrent.points.add(new float[]{x, y});
                    if (mWhiteboardService != null) {
                        mWhiteboardService.mouseMove(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrawing && mCurrent != null) {
                    if (mWhiteboardService != null) {
                        mWhiteboardService.mouseUp(x, y);
                    }
                    mCurrent = null;
                    if (mListener != null) {
                        mListener.ToShowDeleteButton();
                        mListener.ToRefresh();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : mStrokes) {
            mPaint.setColor(stroke.color);
            Path path = new Path();
            for (int i = 0; i < stroke.points.size(); i++) {
                float[] p = stroke.points.get(i);
                if (i == 0) {
                    path.moveTo(p[0] * mMapRatio, p[1] * mMapRatio);
                } else {
                    path.lineTo(p[0] * mMapRatio, p[1] * mMapRatio);
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }
}
