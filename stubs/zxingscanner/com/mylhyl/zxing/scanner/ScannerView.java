// Stand-in for zxingscanner ScannerView: a camera preview (android.hardware.Camera) whose frames are
// decoded with ZXing; the first code found goes to the completion listener. A viewfinder (dimmed
// mask, frame corners, moving laser, tip text) is drawn over the preview.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

@SuppressWarnings("deprecation")
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnScannerCompletionListener listener;
    private ScannerOptions options = new ScannerOptions.Builder().build();
    private Camera camera;
    private boolean surfaceReady;
    private volatile boolean decoding;
    private boolean resumed;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(context);
        addView(viewfinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        viewfinderView.invalidate();
    }

    /** Opens the camera and starts scanning. */
    public void onResume() {
        resumed = true;
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        startPreview();
        viewfinderView.invalidate();
    }

    /** Stops scanning and releases the camera. */
    public void onPause() {
        resumed = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || !resumed) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            onPause();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (decoding || data == null || cam == null) {
            return;
        }
        Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        decoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    PlanarYUVLuminanceSource source =
                            new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                    result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException | IllegalArgumentException e) {
                    result = null;
                } finally {
                    reader.reset();
                }
                if (result == null) {
                    decoding = false;
                    return;
                }
                final Result found = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null) {
                            camera.setPreviewCallback(null);
                        }
                        if (listener != null) {
                            listener.onScannerCompletion(found, ResultParser.parseResult(found), (Bitmap) null);
                        }
                    }
                });
            }
        }, "qr-decode").start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /** Dims everything outside the centred frame, marks its corners, moves the laser and shows the tip. */
    private final class ViewfinderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int laserOffset;

        ViewfinderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (options.viewfinderHide) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            int frameWidth = Math.min(getWidth(), (int) (options.frameWidthDp * density));
            int frameHeight = Math.min(getHeight(), (int) (options.frameHeightDp * density));
            int left = (getWidth() - frameWidth) / 2;
            int top = (getHeight() - frameHeight) / 2;
            Rect frame = new Rect(left, top, left + frameWidth, top + frameHeight);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, getWidth(), frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);

            paint.setColor(options.frameCornerColor);
            int length = (int) (20 * density);
            int thick = (int) (3 * density);
            int out = options.frameCornerInside ? 0 : thick;
            int l = frame.left - out;
            int t = frame.top - out;
            int r = frame.right + out;
            int b = frame.bottom + out;
            canvas.drawRect(l, t, l + length, t + thick, paint);
            canvas.drawRect(l, t, l + thick, t + length, paint);
            canvas.drawRect(r - length, t, r, t + thick, paint);
            canvas.drawRect(r - thick, t, r, t + length, paint);
            canvas.drawRect(l, b - thick, l + length, b, paint);
            canvas.drawRect(l, b - length, l + thick, b, paint);
            canvas.drawRect(r - length, b - thick, r, b, paint);
            canvas.drawRect(r - thick, b - length, r, b, paint);

            int laserY = frame.top + laserOffset;
            Drawable laser = options.laserStyle == ScannerOptions.LaserStyle.RES_LINE && options.laserLineResId != 0
                    ? ContextCompat.getDrawable(getContext(), options.laserLineResId) : null;
            if (laser != null) {
                laser.setBounds(frame.left, laserY, frame.right, laserY + Math.max(thick, laser.getIntrinsicHeight()));
                laser.draw(canvas);
            } else {
                canvas.drawRect(frame.left, laserY, frame.right, laserY + thick, paint);
            }

            if (options.tipText != null && !options.tipText.isEmpty()) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(options.tipText, getWidth() / 2f, frame.bottom + 32 * density, paint);
            }

            if (resumed && frameHeight > 0) {
                laserOffset = (laserOffset + (int) (4 * density)) % frameHeight;
                postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
            }
        }
    }
}
