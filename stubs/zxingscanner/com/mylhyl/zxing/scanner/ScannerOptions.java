// Stand-in for zxingscanner ScannerOptions: how the viewfinder of a ScannerView looks.
package com.mylhyl.zxing.scanner;

public final class ScannerOptions {

    public enum LaserStyle {
        COLOR_LINE, RES_LINE
    }

    LaserStyle laserStyle = LaserStyle.COLOR_LINE;
    int laserLineResId;
    int frameCornerColor = 0xFF06C1AE;
    boolean frameCornerInside;
    String tipText = "";
    int frameWidthDp = 256;
    int frameHeightDp = 256;
    boolean viewfinderHide;

    private ScannerOptions() {
    }

    public static final class Builder {
        private final ScannerOptions options = new ScannerOptions();

        /** RES_LINE: the laser is the drawable resId moving down the frame. */
        public Builder setLaserStyle(LaserStyle style, int resId) {
            options.laserStyle = style;
            options.laserLineResId = resId;
            return this;
        }

        public Builder setFrameCornerColor(int color) {
            options.frameCornerColor = color;
            return this;
        }

        /** True: the corner marks are drawn inside the frame, false: around it. */
        public Builder setFrameCornerInside(boolean inside) {
            options.frameCornerInside = inside;
            return this;
        }

        /** Text shown below the frame. */
        public Builder setTipText(String text) {
            options.tipText = text;
            return this;
        }

        /** Size of the scanning frame in dp. */
        public Builder setFrameSize(int width, int height) {
            options.frameWidthDp = width;
            options.frameHeightDp = height;
            return this;
        }

        /** True: no frame, mask, laser or tip is drawn over the preview. */
        public Builder setViewfinderHide(boolean hide) {
            options.viewfinderHide = hide;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
