// Stand-in for zxingscanner QREncode: draws contents as a QR code bitmap with ZXing's QRCodeWriter.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public final class QREncode {

    private final String contents;
    private final int size;
    private final int color;
    private final int backgroundColor;

    private QREncode(Builder builder) {
        this.contents = builder.contents;
        this.size = builder.size;
        this.color = builder.color;
        this.backgroundColor = builder.backgroundColor;
    }

    /** The code as a size x size bitmap, or null when the contents cannot be encoded. */
    public Bitmap encodeAsBitmap() {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static final class Builder {
        private String contents;
        private int size = 400;
        private int color = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private ParsedResultType parsedResultType = ParsedResultType.TEXT;

        public Builder(Context context) {
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** What the contents are; TEXT and URI contents are encoded as they are. */
        public Builder setParsedResultType(ParsedResultType type) {
            this.parsedResultType = type;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        /** Side of the bitmap in pixels. */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
